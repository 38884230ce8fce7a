/*
 * Robolectric tests of the shopping cart screen, seeded through the app's CartItemRepository and
 * emptied after each test. openTab opens MainActivity on a tab by its type extra and keeps the
 * controller in main, so a test can pause and resume it. Rows are read from the pull-to-refresh
 * list by position. Dialog answers are clicked and the main looper is then idled, so the screen's
 * follow-up has run before the next assertion.
 */
package com.evnelia.mm.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.Event.SubmitOrderEntity;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.orders.SubmitOrdersActivity;
import com.daimajia.swipe.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CartTest extends AppTest {
    /**
     * Rows written here are what the cart screen reads; cleanUp deletes them all after each test.
     */
    private final CartItemRepository cart = CartItemRepositoryProvider.getRepository();
    /**
     * Set by openTab so a test can pause and resume the host activity.
     */
    private ActivityController<MainActivity> main;

    @After
    public void cleanUp() {
        // The cart screens save their rows as they pause: close them before emptying the cart.
        closeOpened();
        cart.deleteAll();
    }

    /** MainActivity opened on the given tab type, as the app's callers open it. */
    private Activity openTab(int type) {
        main = open(MainActivity.class, new Intent().putExtra("type", type));
        return main.get().getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Position counts the list's current child views, so it only reaches rows that are laid out.
     */
    private static View row(Activity screen, int position) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView().getChildAt(position);
    }

    /**
     * Clicks the given button of the latest dialog, then idles the main looper so anything the
     * click posted has run.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTabShowsTheStoredRowsKeepsEditedAmountsAndBuysThemAll() {
        // The last constructor argument is the amount in the cart; the total reads 3 + 20 = 23.
        cart.insert(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 150, 2, 102, 0, 1, false, 3));
        cart.insert(new CartItem(3L, "轻薄笔记本电脑 14英寸", "", 500, 50, 1, 301, 0, 10, false, 20));
        // A login is needed for buy_now to reach the order screen instead of the login dialog.
        loginAs(1001);
        Activity screen = openTab(10004);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("轻薄笔记本电脑 14英寸"));
        assertEquals("23", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());

        ((EditText) row(screen, 0).findViewById(R.id.edt)).setText("7");
        // Editing row 0 from 3 to 7 updates the total at once: 7 + 20 = 27.
        assertEquals("27", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());
        // Pausing the host is what writes the edited amount back to the repository.
        main.pause();
        assertEquals(Integer.valueOf(7), cart.load(1L).getNumber());
        main.resume();

        screen.findViewById(R.id.buy_now).performClick();
        Intent next = nextStarted();
        assertEquals(SubmitOrdersActivity.class.getName(), next.getComponent().getClassName());
        SubmitOrderEntity orders = (SubmitOrderEntity) next.getSerializableExtra("orders");
        // Both rows go to the order screen, the first with the edited amount.
        assertEquals(2, orders.list.size());
        assertEquals(Integer.valueOf(7), orders.list.get(0).getNumber());
    }

    @Test
    public void deletingBySwipeOrBySelectionAsksFirst() {
        cart.insert(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 150, 2, 102, 0, 1, false, 3));
        cart.insert(new CartItem(2L, "无线蓝牙耳机", "", 20, 0, 3, 203, 0, 1, false, 2));
        cart.insert(new CartItem(4L, "移动电源 10000mAh", "", 10, 0, 2, 402, 0, 1, false, 1));
        // as a product screen's cart button opens it, over the main screen
        openTab(10001);
        CartActivity screen = start(CartActivity.class, new Intent().putExtra("type", 10004));
        // Opened on its own over the main screen rather than as a tab, the cart shows a back
        // arrow.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back).getVisibility());

        // A 300-pixel drag to the left opens the second row's swipe layout, exposing its delete
        // area.
        drag(row(screen, 1), -300, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) row(screen, 1)).getOpenStatus());
        row(screen, 1).findViewById(R.id.bottom_wrapper).performClick();
        assertEquals("确定要删除选中的商品吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cancelling keeps all three rows; the same tap, then confirmed, removes only product 2.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, cart.count());
        row(screen, 1).findViewById(R.id.bottom_wrapper).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, cart.load(2L));
        assertEquals("购物车删除商品成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(screen.getWindow().getDecorView()).contains("无线蓝牙耳机"));

        // In edit mode, deleting with nothing selected only warns.
        screen.findViewById(R.id.edit).performClick();
        screen.findViewById(R.id.del).performClick();
        assertEquals("您还没选择要删除的商品！", ShadowToast.getTextOfLatestToast());
        row(screen, 0).findViewById(R.id.ll_item).performClick();
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_del_num)).getText().toString());
        // The bar selects every remaining row, two after the swipe deletion.
        screen.findViewById(R.id.del_bar).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_del_num)).getText().toString());
        screen.findViewById(R.id.del).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, cart.count());
        // With the cart empty the screen shows its empty text and hides the edit button.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("您的清单还是空的"));
        assertEquals(View.GONE, screen.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void pullingDownTakesTheOpenPeriodsFromTheBackend() {
        cart.insert(new CartItem(1L, "旧标题", "", 200, 0, 1, 101, 0, 1, false, 3));
        Activity screen = openTab(10004);

        // A 400-pixel downward drag on the list triggers a refresh from the backend.
        drag(screen.findViewById(R.id.pull_refresh_list), 0, 400);
        // The refresh replaces the stored period 101 and the old title with the backend's, but
        // keeps the amount of 3.
        waitUntil(() -> cart.load(1L).getPeriodId() != 101);
        CartItem row = cart.load(1L);
        assertEquals("智能手机 8GB+256GB", row.getTitle());
        assertEquals(Integer.valueOf(3), row.getNumber());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("智能手机 8GB+256GB"));
    }

    @Test
    public void amountsFollowTheRowsRulesAndBuyingNeedsALogin() {
        cart.insert(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 190, 2, 102, 0, 1, false, 3));
        cart.insert(new CartItem(3L, "轻薄笔记本电脑 14英寸", "", 500, 50, 1, 301, 0, 10, false, 20));
        Activity screen = openTab(10004);

        EditText first = (EditText) row(screen, 0).findViewById(R.id.edt);
        // This row allows 200 − 190 = 10 more, so 15 is refused with a toast and set to 10.
        first.setText("15");
        assertEquals("购买人次不能大于剩余人次！", ShadowToast.getTextOfLatestToast());
        assertEquals("10", first.getText().toString());
        ((EditText) row(screen, 1).findViewById(R.id.edt)).setText("23");
        // The laptop row stores 23 as 30, so the total reads 10 + 30 = 40.
        assertEquals(Integer.valueOf(30), cart.load(3L).getNumber());
        assertEquals("40", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());

        // Without a login, buying opens the login dialog and starts no activity.
        screen.findViewById(R.id.buy_now).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.qq_login) != null);
        assertEquals(null, nextStarted());
    }

    /** Native graphics measure the label's text as a device does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTotalLabelWidensToTheWholeSum() {
        cart.insert(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 150, 2, 102, 0, 1, false, 3));
        cart.insert(new CartItem(3L, "轻薄笔记本电脑 14英寸", "", 500, 50, 1, 301, 0, 1, false, 1));
        Activity screen = openTab(10004);
        ((EditText) row(screen, 0).findViewById(R.id.edt)).setText("30");
        ((EditText) row(screen, 1).findViewById(R.id.edt)).setText("17");
        // Idling lets the label's relayout after the text changes run before its width is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = (TextView) screen.findViewById(R.id.tv_total_price);
        assertEquals("47", total.getText().toString());
        // The label's laid-out width must cover the measured width of "47"; a label still sized
        // for shorter text would fail.
        assertTrue(total.getWidth() >= total.getPaint().measureText("47"));
    }

    @Test
    public void addingAProductFromHomeTwiceAddsItsAmount() {
        Activity home = openTab(10001);
        // The home products load asynchronously; the add button exists once the first product is
        // shown.
        waitUntil(() -> home.findViewById(R.id.iv_add_cart_1) != null);
        home.findViewById(R.id.iv_add_cart_1).performClick();
        // 1500 ms of looper time lets the add-to-cart step finish before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, cart.count());
        CartItem added = cart.loadAll().get(0);
        home.findViewById(R.id.iv_add_cart_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A second add of the same product doubles its amount instead of adding a second row.
        assertEquals(Integer.valueOf(2 * added.getNumber()), cart.load(added.getProductId()).getNumber());

        ((HomeTabView) main.get().findViewById(R.id.tabView)).getTab(3).performClick();
        // After the fourth tab is tapped its local activity is the cart screen, which must list
        // the added product.
        Activity screen = main.get().getLocalActivityManager().getCurrentActivity();
        waitUntil(() -> texts(screen.getWindow().getDecorView()).contains(added.getTitle()));
    }

    @Test
    public void anAmountTooLongForANumberIsCappedAtTheRemainder() {
        cart.insert(new CartItem(1L, "智能手机 8GB+256GB", "", 200, 190, 2, 102, 0, 1, false, 3));
        EditText amount = (EditText) row(openTab(10004), 0).findViewById(R.id.edt);
        // Eleven digits exceed an int, yet the amount is still capped at the remainder 200 − 190 =
        // 10.
        amount.setText("12345678901");
        assertEquals("购买人次不能大于剩余人次！", ShadowToast.getTextOfLatestToast());
        assertEquals("10", amount.getText().toString());
    }
}
