/*
 * Tests the product list screen end to end against the test backend. A category's list shows its
 * products, the first row's add-to-cart icon stores one item and updates the cart badge, and a row
 * and the cart button start the detail and cart screens with the expected extras. Pulling up
 * reports that there are no more pages, and pulling down reloads the first page. A destroyed list
 * must no longer be registered on the default EventBus. openList always opens MainActivity first
 * and pauses it, so the product screen starts on top of a paused main screen.
 */
package com.evnelia.mm.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.cart.CartActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import de.greenrobot.event.EventBus;

public class ProductListTest extends AppTest {

    /**
     * Starts MainActivity with type 10001 and pauses it, then starts ProductActivity with the
     * category id and the title that the screen shows, and returns that running activity.
     */
    private ProductActivity openList(int categoryId, String title) {
        // the list is opened from a tab of the main screen, which keeps the cart
        open(MainActivity.class, new Intent().putExtra("type", 10001)).pause();
        return open(ProductActivity.class, new Intent().putExtra("categoryId", categoryId).putExtra("title", title)).get();
    }

    @Test
    public void aCategoryListsItsProductsAndAddsOneToTheCart() {
        CartItemRepository cart = CartItemRepositoryProvider.getRepository();
        ProductActivity products = openList(1, "手机数码");
        View root = products.getWindow().getDecorView();
        // Waits until the category title and the rows of category 1 are bound, including the texts
        // 17 and 4, before anything is clicked.
        waitUntil(() -> texts(root).containsAll(Arrays.asList("手机数码", "智能手机 8GB+256GB", "无线蓝牙耳机", "17",
                "移动电源 10000mAh", "4")));

        // findViewById on the decor view returns the first match in the tree, so this clicks the
        // add icon of the first bound row.
        root.findViewById(R.id.iv_add_cart).performClick();
        // Advances the main looper's clock by 1.1 s, so work that the click posted with a delay up
        // to that runs before the repository is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        CartItem added = cart.load(1L);
        // The finally block deletes the added item even when an assertion fails, so the cart item
        // does not carry over into other tests.
        try {
            assertEquals(Integer.valueOf(1), added.getNumber());
            // The badge must show the repository's count as plain text, so it follows the stored
            // cart rather than a counter kept by the screen.
            assertEquals(cart.count() + "", ((TextView) root.findViewById(R.id.cart_num)).getText().toString());
        } finally {
            cart.deleteInList(Collections.singletonList(added));
        }
        // Tapping a row's product name starts ProductDetailActivity with that product's period
        // (203 for this row).
        tap(root, "无线蓝牙耳机");
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, detail.getIntExtra("period_id", 0));
        products.cartButtonView.performClick();
        Intent cartScreen = nextStarted();
        assertEquals(CartActivity.class.getName(), cartScreen.getComponent().getClassName());
        assertEquals(10004, cartScreen.getIntExtra("type", 0));
    }

    @Test
    public void pullingUpAsksForTheNextPageAndPullingDownReloads() {
        ProductActivity products = openList(0, "全部商品");
        View root = products.getWindow().getDecorView();
        PullToRefreshListView list = find(root, PullToRefreshListView.class);
        waitUntil(() -> texts(root).contains("智能手机 8GB+256GB"));
        // Moves the selection to row 6 so that later rows are bound, and the last product of the
        // first page can be seen.
        list.getRefreshableView().setSelection(6);
        waitUntil(() -> texts(root).contains("电影兑换券 2张"));
        pull(list, false);
        waitUntil(() -> "没有更多商品！".equals(ShadowToast.getTextOfLatestToast()));

        // The backend data is changed through buy before the reload, so the first page must come
        // back with the new text 175.
        buy(1001, 102, 1, 5);
        list.getRefreshableView().setSelection(0);
        pull(list, true);
        waitUntil(() -> texts(root).contains("175"));
    }

    @Test
    public void aClosedListStopsListeningToEvents() {
        // Opened without MainActivity: only the lifecycle from create to destroy matters here.
        ActivityController<ProductActivity> list = open(ProductActivity.class,
                new Intent().putExtra("categoryId", 1).putExtra("title", "手机数码"));
        list.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list.get()));
    }
}
