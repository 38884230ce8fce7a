/*
 * Receives the upload-token response and either starts the image upload chain or returns the
 * activity to its unsent state. A usable token stores the domain into activity.folder and the
 * token into activity.uploadToken, then calls uploadImage(0) so uploading begins at the first
 * photo. A network error, a false result flag or an empty token each dismiss the progress dialog,
 * show the same upload-failed toast and call resetSendState.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.text.TextUtils;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.PhotoTokenEntity;

import okhttp3.Call;

class PhotoTokenCallback extends TypedJsonCallback<PhotoTokenEntity> {

    final SharePhotoActivity activity;

    PhotoTokenCallback(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PhotoTokenEntity entity) {
        handleTokenEntity(entity);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtils.show(activity, "图片上传失败，请检查网络！");
        activity.resetSendState();
    }

    public void handleTokenEntity(PhotoTokenEntity entity) {
        if (entity.result) {
            // A null token counts as empty here too, so it takes the failure branch.
            if (!TextUtils.isEmpty(entity.token)) {
                activity.folder = entity.domain;
                activity.uploadToken = entity.token;
                activity.uploadImage(0);
            } else {
                activity.progressDialog.dismiss();
                ToastUtils.show(activity, "图片上传失败，请检查网络！");
                activity.resetSendState();
            }
        } else {
            activity.progressDialog.dismiss();
            ToastUtils.show(activity, "图片上传失败，请检查网络！");
            activity.resetSendState();
        }
    }
}
