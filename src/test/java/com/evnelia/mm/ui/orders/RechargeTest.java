/*
 * Tests of TransactionRechargeActivity. open() starts it and waits for the channel list, which
 * shows once the system settings are in. A chosen or typed amount is sent to Pingpp as a charge.
 * Tests read that charge with Pingpp.lastCharge, and without an answer set through
 * answerNextPaymentWith the payment ends with the 支付取消！ toast. A paid recharge raises the balance
 * only after server.payCharge, and the system settings decide which channels and buttons show.
 */
package com.evnelia.mm.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.persional.billFlow.BillFlowActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RechargeTest extends AppTest {
    /** The recharge screen (its callers put no extras), once the system settings are in. */
    private TransactionRechargeActivity open() {
        TransactionRechargeActivity screen = start(TransactionRechargeActivity.class, null);
        // chanle becomes visible once the settings have arrived, so the tests act only after that.
        waitUntil(() -> screen.findViewById(R.id.chanle).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Polls instead of asserting once, because the toast comes after asynchronous network and
     * payment steps.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChosenAmountGoesToPingppWhichLeavesItUnpaid() {
        loginAs(1001);
        TransactionRechargeActivity screen = open();
        // bn_50 picks 50, which the charge carries in cents: 50 × 100 = 5000.
        screen.findViewById(R.id.bn_50).performClick();
        screen.findViewById(R.id.submit).performClick();

        waitForToast("支付取消！");
        assertTrue(Pingpp.lastCharge().contains("\"amount\":5000"));
        // The latest dialog must be closed again once the payment is cancelled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Reloading user 1001 shows the balance still at 500, so a cancelled charge adds nothing.
        assertEquals(500, loginAs(1001).balance);
    }

    @Test
    public void aPaidRechargeShowsTheSuccessDialogAndReloadsTheBalance() {
        loginAs(1001);
        start(MainActivity.class, new Intent().putExtra("type", 10005));
        TransactionRechargeActivity screen = open();
        screen.findViewById(R.id.bn_100).performClick();
        Pingpp.answerNextPaymentWith("success");
        screen.findViewById(R.id.submit).performClick();

        // Each poll sends the charge notice and idles 500 ms. Repeating both covers the screen's
        // wait and the reload, until the balance goes from 500 to 500 + 100 = 600.
        waitUntil(() -> {
            // Ping++'s notice to the backend once the charge exists; the screen waits 1.5 s
            server.payCharge(Pingpp.lastCharge());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return MyApplication.getCurrentUser().balance == 600;
        });
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.tv_recharge).performClick();
        Intent bills = nextStarted();
        assertEquals(BillFlowActivity.class.getName(), bills.getComponent().getClassName());
        // The bills screen opens with type 20006, and the recharge screen finishes.
        assertEquals(20006, bills.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTypedAmountMustBeAWholeNumberAboveZeroOfAtMostEightDigits() {
        loginAs(1001);
        TransactionRechargeActivity screen = open();
        EditText other = (EditText) screen.findViewById(R.id.bn_other);
        long t = SystemClock.uptimeMillis();
        // A touch-down, not a click, selects the typed-amount field; it then holds 0, which submit
        // rejects with a toast.
        other.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("0", other.getText().toString());

        // Nine digits are one over the eight allowed, so the field is cleared at once and a toast
        // shows.
        other.setText("123456789");
        assertEquals("您输入的数字过大，已清空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", other.getText().toString());
        other.setText("35");
        // Picks WeChat Pay, which must appear as channel wx in the charge.
        screen.findViewById(R.id.rl_weixinpay).performClick();
        screen.findViewById(R.id.submit).performClick();
        waitForToast("支付取消！");
        // The typed 35 becomes 35 × 100 = 3500 in the charge.
        assertTrue(Pingpp.lastCharge().contains("\"amount\":3500"));
        assertTrue(Pingpp.lastCharge().contains("\"channel\":\"wx\""));
    }

    @Test
    public void systemSettingsChooseTheChannelsAndOpenRecharging() {
        // A 0 turns each setting off: alipay and wx hide their rows and the line between them, and
        // transStatus 0 swaps submit for bn_err. The union-pay row stays because none of these
        // settings turns it off.
        server.setSetting("alipay", "0");
        server.setSetting("wx", "0");
        server.setSetting("transStatus", "0");
        loginAs(1001);
        TransactionRechargeActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_weixinpay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.weixinpay_line).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_yinlianpay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.submit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bn_err).getVisibility());
    }
}
