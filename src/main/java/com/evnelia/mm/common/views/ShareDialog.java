/*
 * Shows a centered share pop-up with five targets and routes each tap to share() with a type from
 * 1 to 5. Types 1, 2 and 5 load the image off the main thread through ShareImageThread, which
 * passes a bitmap back to the UI thread. Types 3 and 4 go straight to qqHelper with the image url.
 * show() must run before share(), because it stores the title and image url and creates the dialog
 * that share() dismisses.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;

public class ShareDialog {
    Context context;
    private AlertDialog shareDialog;
    /**
     * ShareImageRunnable repeats this text and url as its own literals, so a change to these
     * fields alone affects only types 3 and 4.
     */
    private final String shareText = "哇！在示例商城看到好东西，必须拿出来分享！";
    private final String shareUrl    = "http://helper.shop.example/page/1";
    String shareTitle;
    String shareImageUrl;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void show(final String shareTitle, final String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareImageUrl = shareImageUrl;

        shareDialog = new AlertDialog.Builder(context).create();
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        window.setContentView(R.layout.show_share_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0, 0, 0)));

        View weChatShare = window.findViewById(R.id.weixin_share);
        View weChatMomentShare = window.findViewById(R.id.weixin_zoom_share);
        View qqShare = window.findViewById(R.id.qq_share);
        View qqZoneShare = window.findViewById(R.id.qq_zoom_share);
        View weiboShare = window.findViewById(R.id.sina_share);

        weChatShare.setOnClickListener(new ShareWeixinListener(this));
        weChatMomentShare.setOnClickListener(new ShareWeixinZoomListener(this));
        qqShare.setOnClickListener(new ShareQqListener(this));
        qqZoneShare.setOnClickListener(new ShareQqZoomListener(this));
        weiboShare.setOnClickListener(new ShareSinaListener(this));

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The context must be a MyActivity, because both branches cast it.
     */
    final void share(int shareType) {
        // 1, 2: WeChat and 5: Weibo share a loaded bitmap; 3, 4: QQ shares the image url
        if(shareType == 1 ||
                shareType == 2 ||
                shareType == 5){
            ((MyActivity)context).showWaitingDialog(true);
            new ShareImageThread(this, shareType).start();
        }else if(shareType == 3 ||
                shareType == 4){
            // shareType - 2 maps 3 to 1 and 4 to 2 for qqHelper.
            MyApplication.qqHelper.share((MyActivity)context, shareUrl, shareText, shareTitle,
                    shareImageUrl, shareType - 2);
        }
        // The dialog closes at once, before any image load finishes; an unknown type only closes
        // it.
        shareDialog.dismiss();
    }

}
