/*
 * Robolectric tests of the home tab. Each test opens MainActivity with type 10001, takes the
 * embedded HomeActivity from its LocalActivityManager, and waits for texts the backend at the
 * shared server sends. The tests cover the hot, latest and ten-coin lists with pull-to-refresh,
 * the winner ticker and its timed slide, the banners, icons and cards that start other screens,
 * the error page and retry when the backend is down, and that leaving the home removes the
 * ticker's callback. Tests that change backend data do it before a pull, so the refreshed list
 * must show the change.
 */
package com.evnelia.mm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.find.FindActivity;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.ui.share.AllShareRecordActivity;
import com.evnelia.mm.utils.AppResources;
import com.talvirel.common.utils.AppVersionUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import standin.backend.StandInServer;

public class HomeTest extends AppTest {

    /**
     * Set by openHome, so tests can read views of the surrounding MainActivity, such as the cart
     * badge, as well as the embedded home.
     */
    private MainActivity main;

    /**
     * Opens MainActivity on type 10001 and returns its current embedded activity. The cast throws
     * ClassCastException if that activity is not a HomeActivity.
     */
    private HomeActivity openHome() {
        main = open(MainActivity.class, new Intent().putExtra("type", 10001)).get();
        return (HomeActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void homeShowsHotProductsAndTheTickerAndAddsToTheCart() {
        CartItemRepository cart = CartItemRepositoryProvider.getRepository();
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // Waits until the hot products with their percentages and the ticker's winner and prize
        // all show, so the add-to-cart icon clicked next is bound to loaded data.
        waitUntil(() -> texts(root).containsAll(Arrays.asList("智能手机 8GB+256GB", "10%", "无线蓝牙耳机", "15%",
                "小明", "电影兑换券 2张")));

        root.findViewById(R.id.iv_add_cart_1).performClick();
        // Advances the main looper by 1.1 s so delayed work queued after the click has run before
        // the cart row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // Row id 1 is the one the first hot product's icon writes; it must hold number 1 and
        // period 102.
        CartItem row = cart.load(1L);
        // The finally block deletes the row even when an assertion fails, so it cannot leak into
        // later tests that share the database.
        try {
            assertEquals(Integer.valueOf(1), row.getNumber());
            assertEquals(Integer.valueOf(102), row.getPeriodId());
            // The MainActivity badge must show the cart's row count as text, for example "1" when
            // this is the only row.
            assertEquals(cart.count() + "", ((TextView) main.findViewById(R.id.tv_num_4)).getText().toString());
        } finally {
            cart.deleteInList(Collections.singletonList(row));
        }
    }

    @Test
    public void eachTabLoadsItsListAndPullsRefreshOrPage() {
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // The tests read this one view after each tab click, so every tab's rows go through the
        // same ListView.
        ListView list = home.refreshList.getRefreshableView();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("智能手机 8GB+256GB", "10%")));

        // the hot tab: a pull down reloads the products and the ticker, here after a sale and a new draw
        server.setCountdownMillis(0);
        buy(1001, 402, 4, 4);
        buy(1001, 102, 1, 20);
        pull(home.refreshList, true);
        TextView ticker = (TextView) root.findViewById(R.id.notification_title);
        // Both conditions are needed: the ticker naming the power bank shows the draw list was
        // reloaded, and 20% shows the product list was reloaded.
        waitUntil(() -> ticker.getText().toString().equals("移动电源 10000mAh") && texts(root).contains("20%"));

        // the latest tab lists every product, two a row; a pull up asks for the page after them
        home.tabBar.findViewById(R.id.tab_2).performClick();
        // This counts adapter rows, not products. The latest tab packs two products into a row, so
        // an odd last product gets a row of its own (see the next test).
        waitUntil(() -> list.getAdapter().getCount() == 2 + 4);
        // Scrolls to the last row so its views are bound and its titles reach texts(root).
        list.setSelection(5);
        waitUntil(() -> texts(root).containsAll(Arrays.asList("扫地机器人", "Q币 100个")));
        // A pull up from the last row asks for the next page; an empty page produces the 没有更多商品！
        // toast that the next wait checks.
        pull(home.refreshList, false);
        waitUntil(() -> "没有更多商品！".equals(ShadowToast.getTextOfLatestToast()));

        // the ten-coin tab; a pull down shows what the backend sold meanwhile
        home.tabBar.findViewById(R.id.tab_3).performClick();
        // The ten-coin tab has three adapter rows; the row must show both titles and 10% before
        // the backend sale below.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 1
                && texts(root).containsAll(Arrays.asList("轻薄笔记本电脑 14英寸", "扫地机器人", "10%")));
        // A purchase made at the backend while the screen shows; only the pull below can raise the
        // shown 10% to 12%.
        buy(1001, 301, 3, 10);
        // Pull-down refresh starts from the top of the list, so the list goes back to row 0 first.
        list.setSelection(0);
        pull(home.refreshList, true);
        waitUntil(() -> texts(root).contains("12%"));
    }

    @Test
    public void theLatestTabShowsAnOddLastProductInARowOfItsOwn() {
        HomeActivity home = openHome();
        ListView list = home.refreshList.getRefreshableView();
        // Waits for the hot tab's first load, so that load cannot land after the switch to the
        // latest tab.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        home.tabBar.findViewById(R.id.tab_2).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2 + 4);
        list.setSelection(5);
        // The bottom visible child must carry the last product, 电影兑换券 2张, in its first slot before
        // its second slot is checked.
        waitUntil(() -> ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.title_1))
                .getText().toString().equals("电影兑换券 2张"));
        View last = list.getChildAt(list.getChildCount() - 1);
        // The empty second slot must be INVISIBLE, not GONE: it keeps its space, so the lone
        // product stays half the row's width.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.item_2).getVisibility());
        last.findViewById(R.id.item_1).performClick();
        assertOpens(ProductDetailActivity.class, 702, nextStarted());
    }

    @Test
    public void afterAPullTheTickerSlidesThroughTheNewList() {
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        TextView ticker = (TextView) root.findViewById(R.id.notification_title);
        // Before any pull the ticker shows the latest winner, the movie-voucher prize.
        waitUntil(() -> ticker.getText().toString().equals("电影兑换券 2张"));
        server.setCountdownMillis(0);
        buy(1001, 402, 4, 4);
        pull(home.refreshList, true);
        waitUntil(() -> ticker.getText().toString().equals("移动电源 10000mAh"));
        // 5.6 s is just over the ticker's 5 s slide, so it moves once from the power bank at the
        // head of the new list to the voucher entry after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        tap(root, "电影兑换券 2张");
        assertOpens(ProductDetailActivity.class, 701, nextStarted());
    }

    @Test
    public void bannersTickerIconsAndCardsOpenTheirScreens() {
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("电影兑换券 2张", "智能手机 8GB+256GB")));

        // the first banner (type 2) looks its product up and opens the selling period
        ViewPager banners = (ViewPager) home.focusPicView.findViewById(R.id.auto_switch_picture_pager);
        // Clicks the banner page that is on screen, found by shownPage.
        shownPage(banners).performClick();
        // started() polls, unlike the nextStarted() calls after it, because a type-2 banner looks
        // up its product before it starts the detail screen.
        assertOpens(ProductDetailActivity.class, 402, started());
        // the second (type 1) opens its page
        banners.setCurrentItem(banners.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        shownPage(banners).performClick();
        Intent page = nextStarted();
        assertEquals(ActivitiesWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the server's base URL, the page path and the app version read
        // through AppVersionUtils as a query parameter.
        assertEquals(server.baseUrl() + "/web/eggs.html?version=" + AppVersionUtils.getVersion(home), page.getStringExtra("url"));
        assertEquals("砸金蛋赢夺宝币", page.getStringExtra("title"));

        tap(root, "抢币");
        assertEquals(FindActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(root, "晒单");
        assertEquals(AllShareRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(root, "常见问题");
        assertEquals("http://help.example/faq", nextStarted().getStringExtra("url"));
        tap(root, "新手指南");
        assertEquals("http://help.example/guide", nextStarted().getStringExtra("url"));
        tap(root, "智能手机 8GB+256GB");
        assertOpens(ProductDetailActivity.class, 102, nextStarted());

        // the ticker shows the latest winner, then slides to the next one after 5 s
        tap(root, "电影兑换券 2张");
        assertOpens(ProductDetailActivity.class, 701, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        TextView minutes = (TextView) root.findViewById(R.id.notification_time);
        // drawnAt is one minute (60000 ms) after the fixed time given here.
        long drawnAt = 1717800600913L + 60000;
        // Expects the elapsed whole minutes plus one, with a tolerance of 1 for a minute boundary
        // crossed during the test. Example: 125000 ms elapsed gives 125000 / 60000 = 2, plus 1 =
        // 3, so 2 to 4 pass.
        assertEquals((System.currentTimeMillis() - drawnAt) / 60000 + 1, Long.parseLong(minutes.getText().toString()), 1);
        tap(root, "Q币 100个");
        assertOpens(ProductDetailActivity.class, 601, nextStarted());
    }

    @Test
    public void withoutTheBackendTheHomeShowsTheErrorPageAndRetries() {
        // With the server stopped, every request from the home fails, and the test waits for the
        // network-error page.
        server.stop();
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("网络不给力，请检查网络后重试"));

        // The restarted server's base URL goes into the api.server property before the retry tap,
        // so the reload reaches the new server.
        server = StandInServer.start(0);
        System.setProperty("api.server", server.baseUrl());
        tap(root, "重新加载");
        waitUntil(() -> texts(root).containsAll(Arrays.asList("智能手机 8GB+256GB", "电影兑换券 2张")));
    }

    /**
     * Returns the ViewPager child whose left edge equals the pager's scrollX, which is the page on
     * screen. It throws AssertionError when no child matches, for example before layout.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Polls nextStarted() until it returns an intent. The one-element array lets the lambda keep
     * the value it read, because a lambda cannot assign a local variable.
     */
    private static Intent started() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Checks the started class and the period_id extra. A missing extra reads as the default 0, so
     * it fails unless 0 is expected.
     */
    private static void assertOpens(Class<?> screen, int periodId, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(periodId, intent.getIntExtra("period_id", 0));
    }

    @Test
    public void leavingTheHomeStopsTheTicker() {
        ActivityController<MainActivity> screen = open(MainActivity.class, new Intent().putExtra("type", 10001));
        // notification_bar is looked up in the embedded home, and its private scroller field is
        // read by reflection.
        View bar = screen.get().getLocalActivityManager().getCurrentActivity().findViewById(R.id.notification_bar);
        // Waits until scroller is non-null, so the runnable checked below is the one the bar
        // holds.
        waitUntil(() -> ReflectionHelpers.getField(bar, "scroller") != null);
        Runnable ticker = ReflectionHelpers.getField(bar, "scroller");
        // The runnable must be queued on the app's shared handler while the home shows, and gone
        // after pause, stop and destroy; otherwise the ticker would keep running after the screen
        // closes.
        assertTrue(AppResources.getHandler().hasCallbacks(ticker));
        screen.pause().stop().destroy();
        assertFalse(AppResources.getHandler().hasCallbacks(ticker));
    }
}
