/*
 * Tests the share dialog opened from the detail screen of period 402. Weibo's answer returns as an
 * intent to the same activity and is delivered through newIntent. QQ and Qzone end in a toast, the
 * WeChat targets start WXEntryActivity, and the WeChat helper must leave a caller's bitmap
 * unrecycled.
 */
package com.evnelia.mm.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareDialogTest extends AppTest {
    /**
     * Kept so a test can reach the same activity again, for example to hand it a new intent.
     * AppTest destroys it after each test.
     */
    private ActivityController<ProductDetailActivity> controller;

    /** The period detail's share button, once the period has loaded, opens the dialog. */
    private Dialog openDialog() {
        controller = open(ProductDetailActivity.class, new Intent().putExtra("period_id", 402));
        View root = controller.get().getWindow().getDecorView();
        // Waiting for the product title ensures the period has loaded before the share button is
        // pressed.
        waitUntil(() -> texts(root).contains("移动电源 10000mAh"));
        controller.get().findViewById(R.id.share).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharesToWeiboWithTheProductsPicture() {
        openDialog().findViewById(R.id.sina_share).performClick();
        Intent[] answer = new Intent[1];
        // A one-slot array lets the lambda store the polled intent, since it cannot assign a local
        // variable.
        waitUntil(() -> (answer[0] = nextStarted()) != null);
        assertEquals(ProductDetailActivity.class.getName(), answer[0].getComponent().getClassName());
        controller.newIntent(answer[0]);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesToQqQzoneWeChatAndMoments() {
        openDialog().findViewById(R.id.qq_share).performClick();
        waitUntil(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the QQ toast so that the next wait, which checks the same text, passes only on
        // the Qzone share's own toast.
        ShadowToast.reset();
        controller.get().findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_zoom_share).performClick();
        waitUntil(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));

        for (int target : new int[] {R.id.weixin_share, R.id.weixin_zoom_share}) {
            controller.get().findViewById(R.id.share).performClick();
            ShadowDialog.getLatestDialog().findViewById(target).performClick();
            Intent[] request = new Intent[1];
            waitUntil(() -> (request[0] = nextStarted()) != null);
            assertEquals(WXEntryActivity.class.getName(), request[0].getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weChatShareLeavesTheCallersIconOfThumbSizeUsable() {
        Bitmap icon = Bitmap.createBitmap(new int[120 * 120], 120, 120, Bitmap.Config.ARGB_8888);
        MyApplication.wxHelper.share(start(ProductDetailActivity.class, new Intent().putExtra("period_id", 402)),
                "http://helper.shop.example/page/1", "移动电源 10000mAh", "", icon, 1);
        assertFalse(icon.isRecycled());
    }
}
