/*
 * Drives the lottery record screen as user 1001 and follows two row actions to the screens they
 * open. Redeeming a prize is checked by reading the store addresses and decoding the QR code
 * image. Buying an item back is checked by the offered price, the toast and the list's new status,
 * and then by a second request for the same record failing. tapOnRecord leaves the record list
 * open but paused in the shared field, so the buy-back test can resume it afterwards.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.ScreenTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RedeemAndBuyBackTest extends ScreenTest {
    /**
     * Set by tapOnRecord and kept so a test can resume the list after the next screen has
     * finished.
     */
    private ActivityController<LotteryRecordActivity> records;

    private void tapOnRecord(String title, String action) {
        loginAs(1001);
        records = open(LotteryRecordActivity.class, new Intent());
        tap(row(listOf(root(records.get()), LotteryRecordAdapter.class), title), action);
        // The list is paused as it would be once another screen covers it; the buy-back test
        // resumes it later to check the changed status.
        records.pause();
    }

    @Test
    public void redeemShowsTheQrCodeOfThePrizeAndTheMerchants() throws Exception {
        tapOnRecord("电影兑换券 2张", "到店兑奖");
        GetPrizeActivity activity = openNext(GetPrizeActivity.class);
        int lotteryId = activity.getIntent().getIntExtra("lotteryId", 0);
        waitFor(root(activity), "广州市天河区天河路208号5楼 星光影城（天河店）");
        assertTrue(texts(root(activity)).contains("广州市海珠区江南大道中188号 星光影城（海珠店）"));

        // The bitmap's pixels are copied row by row, with the stride equal to the width, and
        // passed to ZXing, which binarizes them and decodes the text they encode.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The encoded text carries the intent's lotteryId, the logged-in user 1001 and the prize's
        // product id 7.
        assertEquals("http://api.lottery.example/1/user/prize?lotteryId=" + lotteryId + "&userId=1001&productId=7", link);
    }

    @Test
    public void buyBackOffersSixtyFivePercentOnce() {
        tapOnRecord("移动电源 10000mAh", "申请回购");
        BuyBackActivity activity = openNext(BuyBackActivity.class);
        assertEquals("6", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        tap(root(activity), "确认回购");
        waitUntil(() -> "恭喜你，申请成功".equals(toast()));
        assertTrue(activity.isFinishing());
        records.resume();
        waitFor(root(records.get()), "已申请回购");

        // Reopening with the same intent asks again for the same record; this time the failure
        // toast shows and the screen stays open.
        BuyBackActivity again = open(BuyBackActivity.class, activity.getIntent()).get();
        tap(root(again), "确认回购");
        waitUntil(() -> "对不起，可能因网络问题，申请失败".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
