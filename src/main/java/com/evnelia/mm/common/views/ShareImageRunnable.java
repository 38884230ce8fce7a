/*
 * Runs on the UI thread after the share image has loaded. It hides the waiting dialog, then gives
 * the bitmap, the fixed share link and text, and the dialog's title to weiboHelper for type 5, or
 * to wxHelper for types 1 and 2, passing the type through.
 */
package com.evnelia.mm.common.views;

import android.graphics.Bitmap;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.MyApplication;

class ShareImageRunnable implements Runnable {

    final ShareImageThread task;
    final Bitmap bitmap;

    ShareImageRunnable(ShareImageThread task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ((MyActivity)task.owner.context).showWaitingDialog(false);
        if(task.shareType == 5){
            MyApplication.weiboHelper.share((MyActivity)task.owner.context, "http://helper.shop.example/page/1",
                    "哇！在示例商城看到好东西，必须拿出来分享！", task.owner.shareTitle, bitmap);
        }else{
            MyApplication.wxHelper.share((MyActivity)task.owner.context, "http://helper.shop.example/page/1",
                    "哇！在示例商城看到好东西，必须拿出来分享！", task.owner.shareTitle, bitmap, task.shareType);
        }
    }
}
