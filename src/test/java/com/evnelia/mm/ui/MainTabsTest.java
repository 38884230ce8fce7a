/*
 * Tests MainActivity's tab host and its tab badges. The type extra picks the opening tab and may
 * also start NotificationActivity. An add-to-cart tap flies into the cart tab. Cart events on
 * EventBus keep the cart table and the badge in step. The message badge compares the server's
 * notification list with the count stored in AppPrefs.
 */
package com.evnelia.mm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.Event.DeleteToCartEvent;
import com.evnelia.mm.Event.ProductDetailActivityAddToCartEvent;
import com.evnelia.mm.Event.UpdateCartInfoEvent;
import com.evnelia.mm.Event.UpdateMessageEvent;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.persional.notification.NotificationActivity;
import com.talvirel.common.base.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabsTest extends AppTest {

    private MainActivity main(int type) {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type));
    }

    /**
     * Each tab has its own badge id, picked by index: index 3 is the cart tab and index 4 the "me"
     * tab.
     */
    private static TextView badge(MainActivity main, int tab) {
        return (TextView) ((HomeTabView) main.findViewById(R.id.tabView)).getTab(tab).findViewById(
                new int[]{R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4, R.id.tv_num_5}[tab]);
    }

    private static CartItemRepository cart() {
        return CartItemRepositoryProvider.getRepository();
    }

    /**
     * AppTest's teardown leaves the cart table alone, so each test here empties it.
     */
    @After
    public void emptyCart() {
        cart().deleteAll();
    }

    @Test
    public void aProductAddedOnTheHomeTabFliesToTheCartTabAndCountsOnItsBadge() {
        cart().deleteAll();
        MainActivity main = main(10001);
        TextView cartBadge = badge(main, 3);
        assertEquals(View.GONE, cartBadge.getVisibility());
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // The home list loads from the server, so the first item's add icon exists only after
        // loading.
        waitUntil(() -> home.findViewById(R.id.iv_add_cart_1) != null);
        String title = ((TextView) home.findViewById(R.id.title_1)).getText().toString();

        home.findViewById(R.id.iv_add_cart_1).performClick();
        // The tap puts one flying view on the animation layer. After 1100 ms of looper time the
        // view is gone, and the badge and the cart table show the product.
        assertEquals(1, main.animationLayer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(0, main.animationLayer.getChildCount());
        assertEquals(View.VISIBLE, cartBadge.getVisibility());
        assertEquals("1", cartBadge.getText().toString());
        assertEquals(title, cart().loadAll().get(0).getTitle());
        assertEquals("添加到购物车成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTypeExtraPicksTheTab() {
        String[] tags = {"HOME_TAB", "PRODUCT_TAB", "NEW_LOTTERY_TAB", "CART_TAB", "PERSIONAL_TAB"};
        // Each pair is a type extra and an index into tags. For example, 40001 opens the product
        // tab like 10002 but stores select_area true. For 20004, 20004 / 10000 is 2, so
        // NotificationActivity must also start.
        int[][] typeAndTab = {{10001, 0}, {10002, 1}, {40001, 1}, {10003, 1}, {10004, 3}, {10005, 4}, {20004, 4}, {20005, 4}};
        for (int[] c : typeAndTab) {
            MainActivity main = main(c[0]);
            assertEquals(String.valueOf(c[0]), tags[c[1]], main.getTabHost().getCurrentTabTag());
            Intent next = nextStarted();
            if (c[0] / 10000 == 2) {
                assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
            if (c[0] == 10002 || c[0] == 40001) {
                assertEquals(c[0] == 40001, AppConfig.getBoolean("select_area", false));
            }
        }
    }

    @Test
    public void theCartBadgeFollowsTheCartEvents() {
        cart().deleteAll();
        cart().insert(item(7, 2));
        MainActivity main = main(10001);
        TextView cartBadge = badge(main, 3);
        assertEquals("1", cartBadge.getText().toString());

        // Adding product 7 again merges by product id: 2 + 3 gives number 5, and the badge still
        // counts one row.
        EventBus.getDefault().post(new ProductDetailActivityAddToCartEvent(item(7, 3)));
        assertEquals(Integer.valueOf(5), cart().load(7L).getNumber());
        assertEquals("1", cartBadge.getText().toString());

        List<CartItem> hundred = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            hundred.add(item(100 + i, 1));
        }
        // An update replaces the whole cart, removing product 7. Its 100 rows are capped on the
        // badge as 99+.
        EventBus.getDefault().post(new UpdateCartInfoEvent(hundred));
        assertNull(cart().load(7L));
        assertEquals("99+", cartBadge.getText().toString());

        ShadowToast.reset();
        // Deleting one row shows the count 99 in full, and with the true flag no toast appears.
        // Deleting every row hides the badge and shows the success toast.
        EventBus.getDefault().post(new DeleteToCartEvent(Collections.singletonList(hundred.get(0)), true));
        assertEquals("99", cartBadge.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new DeleteToCartEvent(hundred));
        assertEquals(View.GONE, cartBadge.getVisibility());
        assertEquals("购物车删除商品成功！", ShadowToast.getTextOfLatestToast());
    }

    private static CartItem item(long productId, int number) {
        return new CartItem(productId, "商品" + productId, "", 100, 10, 1, (int) productId, 0, 1, false, number);
    }

    @Test
    public void theMessageBadgeShowsWhileTheListIsLongerThanTheStoredCount() {
        // The badge shows at a stored count of 2 and hides at 3, so the list holds 3. Publishing a
        // fourth notice shows it again.
        AppPrefs.setMessageCount(2);
        MainActivity main = main(10001);
        TextView messageBadge = badge(main, 4);
        waitUntil(() -> messageBadge.getVisibility() == View.VISIBLE);

        AppPrefs.setMessageCount(3);
        EventBus.getDefault().post(new UpdateMessageEvent());
        waitUntil(() -> messageBadge.getVisibility() == View.GONE);

        server.publishNotification("新品上架", server.baseUrl() + "/web/notice-4.html");
        EventBus.getDefault().post(new UpdateMessageEvent());
        waitUntil(() -> messageBadge.getVisibility() == View.VISIBLE);
        HomeTabView tabs = (HomeTabView) main.findViewById(R.id.tabView);
        // Opening the "me" tab hides the badge, and moving to another tab shows it again.
        tabs.getTab(4).performClick();
        assertEquals(View.GONE, messageBadge.getVisibility());
        tabs.getTab(1).performClick();
        assertEquals(View.VISIBLE, messageBadge.getVisibility());
    }
}
