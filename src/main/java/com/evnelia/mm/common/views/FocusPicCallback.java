/*
 * Receives the home banner list from a typed JSON request and applies it to the HomeFocusPicView's
 * list, progress bar and error view. A failed request and a null list both show the error view
 * only while no banners are held, so a list from an earlier success stays on screen.
 */
package com.evnelia.mm.common.views;

import android.view.View;

import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.FocusPicListEntity;

import java.util.List;

import okhttp3.Call;

class FocusPicCallback extends TypedJsonCallback<List<FocusPicListEntity>> {

    final HomeFocusPicView view;

    FocusPicCallback(HomeFocusPicView view) {
        this.view = view;
    }

    @Override
    public void onResponse(List<FocusPicListEntity> response) {
        showPics(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (view.focusPics.size() == 0) {
            view.errorView.setVisibility(View.VISIBLE);
            view.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list is stored and hides the whole banner view. A non-empty list is stored before
     * showPics(), so the view reads the new list.
     */
    public void showPics(List<FocusPicListEntity> focusPics) {
        if (focusPics == null) {
            if (view.focusPics.size() == 0) {
                view.errorView.setVisibility(View.VISIBLE);
                view.progressBar.setVisibility(View.GONE);
            }
        } else {
            if(focusPics.size() == 0){
                view.focusPics = focusPics;
                view.setVisibility(View.GONE);
            }else{
                view.focusPics = focusPics;
                view.showPics();
                view.progressBar.setVisibility(View.GONE);
                view.errorView.setVisibility(View.GONE);
            }
        }
    }

}
