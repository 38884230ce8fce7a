/*
 * Tests of SubmitOrdersActivity opened from the cart. buyFromCart inserts rows, opens MainActivity
 * on the cart tab (type 10004), clicks buy, and opens the started intent through a controller kept
 * in order. The balance pays up to the order total, shown as caiBi, and Pingpp takes the rest. The
 * tests check that split, the charge amount and channel, the cart and balance afterwards, and what
 * the system settings hide.
 */
package com.evnelia.mm.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.MainActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SubmitOrdersTest extends AppTest {
    /**
     * The shared cart storage; tests read its count, and cleanUp empties it.
     */
    private final CartItemRepository cart = CartItemRepositoryProvider.getRepository();
    /**
     * The controller of the last order screen, kept so the settings test can pause and resume it.
     */
    private ActivityController<SubmitOrdersActivity> order;

    @After
    public void cleanUp() {
        // The cart tab saves its rows as it pauses: close the screens before emptying the cart.
        closeOpened();
        // Leaves the next test an empty cart, so buyFromCart's inserted rows are the whole order.
        cart.deleteAll();
    }

    /** Taps "buy" on the cart tab holding the given rows and opens the order screen it starts. */
    private SubmitOrdersActivity buyFromCart(CartItem... rows) {
        for (CartItem row : rows) {
            cart.insert(row);
        }
        // The rows are inserted first because the cart tab reads them as it opens; buy_now then
        // starts the order screen.
        start(MainActivity.class, new Intent().putExtra("type", 10004)).getLocalActivityManager().getCurrentActivity().findViewById(R.id.buy_now).performClick();
        order = open(SubmitOrdersActivity.class, nextStarted());
        SubmitOrdersActivity screen = order.get();
        // Waits for the channel list, which shows once the system settings are in.
        waitUntil(() -> screen.findViewById(R.id.chanle).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String text(SubmitOrdersActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderTheBalanceCoversIsPaidLeavesTheCartAndReloadsTheUser() {
        loginAs(1001);
        SubmitOrdersActivity screen = buyFromCart(new CartItem(2L, "无线蓝牙耳机", "", 20, 0, 3, 203, 0, 1, false, 5));
        // caiBi is the part the balance pays, the smaller of balance and total: with balance 500
        // and total 5 it is 5, and ￥0 is left for another channel.
        assertEquals("5", text(screen, R.id.caiBi));
        assertEquals("￥0", text(screen, R.id.other_pay_monkey));

        screen.findViewById(R.id.submit).performClick();
        // The balance drops from 500 to 500 − 5 = 495 without any Pingpp charge.
        waitUntil(() -> MyApplication.getCurrentUser().balance == 495);
        assertEquals(OrderPayResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The paid rows leave the cart.
        assertEquals(0, cart.count());
    }

    @Test
    public void anOrderTheBalanceDoesNotCoverGoesToPingppAndStaysUnpaid() {
        loginAs(1002);
        SubmitOrdersActivity screen = buyFromCart(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 0, 2, 102, 0, 1, false, 100));
        // Balance 80 against total 100 gives 80 from the balance and ￥20 left, which the charge
        // carries as 2000 cents.
        assertEquals("80", text(screen, R.id.caiBi));
        assertEquals("￥20", text(screen, R.id.other_pay_monkey));

        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pingpp.lastCharge().contains("\"amount\":2000"));
        assertTrue(Pingpp.lastCharge().contains("\"channel\":\"alipay\""));
        // A cancelled payment starts no result screen, keeps the cart row and leaves the balance
        // at 80.
        assertEquals(null, nextStarted());
        assertEquals(1, cart.count());
        assertEquals(80, loginAs(1002).balance);
    }

    @Test
    public void anOrderPaidThroughPingppReachesTheBackendOnceTheChargeIsPaid() {
        loginAs(1002);
        // The total is 100 + 5 = 105, and after the 80 balance 25 is left, sent as 2500.
        SubmitOrdersActivity screen = buyFromCart(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 0, 2, 102, 0, 1, false, 100),
                new CartItem(2L, "无线蓝牙耳机", "", 20, 0, 3, 203, 0, 1, false, 5));
        Pingpp.answerNextPaymentWith("success");
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(OrderPayResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(Pingpp.lastCharge().contains("\"amount\":2500"));

        // payCharge must succeed, and only then does the backend apply the order: the balance goes
        // to 0, period 102 shows soldNum 120, and user 1002's join list holds period 102.
        assertTrue(server.payCharge(Pingpp.lastCharge()));
        assertEquals(0, loginAs(1002).balance);
        assertTrue(backend("api.mall.example", "/1/product/period?periodId=102", null).contains("\"soldNum\":120"));
        assertTrue(backend("api.shop.example", "/1/user/join?userId=1002&offset=0", null).contains("\"periodId\":102"));
    }

    @Test
    public void withoutTheBalanceTheWholeOrderGoesToTheChosenChannel() {
        loginAs(1001);
        SubmitOrdersActivity screen = buyFromCart(new CartItem(2L, "无线蓝牙耳机", "", 20, 0, 3, 203, 0, 1, false, 5));
        // Turning off the balance puts the whole 5 on the channel, that is 500 cents, and caiBi
        // drops to 0.
        screen.findViewById(R.id.iv_check).performClick();
        assertEquals("0", text(screen, R.id.caiBi));
        assertEquals("￥5", text(screen, R.id.other_pay_monkey));
        // Picks union pay, which must appear as channel upacp in the charge.
        screen.findViewById(R.id.rl_yinlianpay).performClick();

        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pingpp.lastCharge().contains("\"amount\":500"));
        assertTrue(Pingpp.lastCharge().contains("\"channel\":\"upacp\""));
        assertEquals(500, loginAs(1001).balance);
    }

    @Test
    public void systemSettingsChooseTheChannelsAndOpenOrdering() {
        server.setSetting("transStatus", "0");
        server.setSetting("alipay", "0");
        loginAs(1003);
        SubmitOrdersActivity screen = buyFromCart(new CartItem(2L, "无线蓝牙耳机", "", 20, 0, 3, 203, 0, 1, false, 5));
        // With transStatus 0, the balance switch and submit are hidden and bn_err shows; with
        // alipay 0, its row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.submit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bn_err).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_alipay).getVisibility());

        server.setSetting("transStatus", "1");
        // Pausing and resuming makes the screen read the settings again, so the submit button
        // returns once transStatus is 1.
        order.pause().resume();
        waitUntil(() -> screen.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.submit).performClick();
        waitUntil(() -> "支付取消！".equals(ShadowToast.getTextOfLatestToast()));
        // With alipay turned off, the charge goes to wx.
        assertTrue(Pingpp.lastCharge().contains("\"channel\":\"wx\""));
    }
}
