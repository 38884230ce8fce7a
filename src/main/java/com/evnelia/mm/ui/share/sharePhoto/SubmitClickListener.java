/*
 * Validates the share form when send is tapped and, only if every check passes, opens a progress
 * dialog and requests an upload token. Checks run in order and stop at the first failure with a
 * toast: the trimmed title must be non-empty and at most 20 characters, the trimmed content at
 * least 10 characters, then the required screenshots in SharePhotoUtil.photos must be present.
 */
package com.evnelia.mm.ui.share.sharePhoto;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.ui.share.sharePhoto.util.SharePhotoUtil;

class SubmitClickListener implements View.OnClickListener {

    final SharePhotoActivity activity;

    SubmitClickListener(SharePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleText = activity.titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.titleText)) {
            ToastUtils.show(activity, "标题不能为空！");
            return;
        }
        if (activity.titleText.length() > 20) {
            ToastUtils.show(activity, "标题不能超过20个字！");
            return;
        }
        activity.contentText = activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.contentText) || activity.contentText.length() < 10) {
            ToastUtils.show(activity, "内容最少10个字！");
            return;
        }
        // Virtual prizes need bitmaps in slots 0 and 1; otherwise slots 0, 1 and 2 are required.
        // The list must already hold that many entries, since get throws on a missing index.
        // getBitmap decodes from the stored path on first access, so an item with a path but no
        // cached bitmap still passes.
        if (activity.isVirtual) {
            if (SharePhotoUtil.photos.get(0).getBitmap() == null) {
                activity.showToast("请选择一张获奖记录截图！");
                return;
            }
            if (SharePhotoUtil.photos.get(1).getBitmap() == null) {
                activity.showToast("请选择一张充值到帐截图！");
                return;
            }
        } else {
            if (SharePhotoUtil.photos.get(0).getBitmap() == null) {
                activity.showToast("请选择一张获奖记录截图！");
                return;
            }
            if (SharePhotoUtil.photos.get(1).getBitmap() == null) {
                activity.showToast("请选择一张奖品包装图！");
                return;
            }
            if (SharePhotoUtil.photos.get(2).getBitmap() == null) {
                activity.showToast("请选择一张奖品正面图！");
                return;
            }
        }
        // The dialog is indeterminate and created non-cancelable, then switched so the back key
        // can cancel it while touches outside it still cannot.
        activity.progressDialog = ProgressDialog.show(activity, null, "上传图片...", true,
                false);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.fetchUploadToken();
        activity.uploading = true;
        activity.sendingView.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.GONE);
    }
}
