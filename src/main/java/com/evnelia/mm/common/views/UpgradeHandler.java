/*
 * Applies download events from UpgradeDialog's worker thread on the given looper. Message 1 copies
 * progressPercent to the bar and label, 2 starts the install, and 3 or 4 close the progress
 * dialog, show an error toast and bring the upgrade dialog back. Other codes are ignored.
 */
package com.evnelia.mm.common.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvirel.common.utils.ToastUtils;

class UpgradeHandler extends Handler {

    final UpgradeDialog owner;

    UpgradeHandler(UpgradeDialog owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 更新 进度条
                owner.progressBar.setProgress(owner.progressPercent);
                owner.progressText.setText(owner.progressPercent + "%");
                break;
            case 2:
                // 下载完成
                owner.installApk();
                break;
            case 3:
                // 网络异常
                owner.progressDialog.dismiss();
                ToastUtils.show(owner.context, "网络异常，更新失败！");
                owner.show();
                break;
            case 4:
                // 找不到sd卡
                owner.progressDialog.dismiss();
                ToastUtils.show(owner.context, "找不到sd卡，更新失败！");
                owner.show();
                break;
        }
    }
}
