/*
 * Handles one finished image upload and chains the next, so photos upload one at a time in index
 * order. Success stores the returned key on photos[index], then uploads index + 1 or, after the
 * last item, shows a toast and hands the whole list to submitShare. A failed response, or a reply
 * without a key string, dismisses the dialog, shows the failure toast and resets the send state.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.util.Log;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {

    final SharePhotoActivity activity;
    final int index;

    UploadCompletionHandler(SharePhotoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
        if (info.isOK()) {
            try {
                SharePhotoUtil.photos.get(index).key = response.getString("key");
                // Example: with 3 photos, indexes 0 and 1 continue the chain and index 2 ends it
                // by submitting.
                if (index < SharePhotoUtil.photos.size() - 1) {
                    activity.uploadImage(index + 1);
                } else {
                    ToastUtils.show(activity, "晒单中……！");
                    activity.submitShare(SharePhotoUtil.photos);
                }
            } catch (JSONException e) {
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
