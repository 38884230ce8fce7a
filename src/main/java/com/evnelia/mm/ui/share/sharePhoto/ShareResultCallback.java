/*
 * Handles the server's reply to the share post: on success it closes the share screen, on a false
 * result it reports a repeated share, and on a request error it restores the send button.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.ShareEntity;

import okhttp3.Call;

class ShareResultCallback extends TypedJsonCallback<ShareEntity> {
    final SharePhotoActivity activity;

    ShareResultCallback(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ShareEntity response) {
        handleResult(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtils.show(activity, "晒单失败，请检查网络！");
        // Puts the send button back and hides the sending view so the user can try again.
        activity.resetSendState();
    }

    public void handleResult(ShareEntity shareInfo) {
        if (shareInfo.result) {
            ToastUtils.show(activity, "晒单成功！");
            activity.progressDialog.dismiss();
            activity.finish();
        } else {
            activity.progressDialog.dismiss();
            ToastUtils.show(activity,"不能重复晒单！");
        }
    }
}
