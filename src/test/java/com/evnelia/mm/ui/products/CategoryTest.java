/*
 * Checks the categories tab of the main screen. The categories appear after the all-products entry
 * in the order tested, and tapping one starts the product list with its id and title, using 0 for
 * all products. The second test opens two category screens to check that an answer reaching both
 * does not add rows to the first.
 */
package com.evnelia.mm.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.ui.MainActivity;

import org.junit.Test;

import java.util.List;

public class CategoryTest extends AppTest {

    @Test
    public void categoriesFollowAllProductsAndOpenTheirProductList() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", 10001)).get();
        ((HomeTabView) main.findViewById(R.id.tabView)).getTab(1).performClick();
        Activity categories = main.getLocalActivityManager().getCurrentActivity();
        View root = categories.getWindow().getDecorView();
        // Waits for one category's title to show that the list has loaded before its order is
        // checked.
        waitUntil(() -> texts(root).contains("虚拟卡券"));
        List<String> shown = texts(root);
        assertTrue(shown.indexOf("全部商品") < shown.indexOf("手机数码"));
        assertTrue(shown.indexOf("手机数码") < shown.indexOf("电脑办公"));

        tap(root, "电脑办公");
        Intent list = nextStarted();
        assertEquals(ProductActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("categoryId", -1));
        assertEquals("电脑办公", list.getStringExtra("title"));
        tap(root, "全部商品");
        assertEquals(0, nextStarted().getIntExtra("categoryId", -1));
    }

    @Test
    public void aSecondAnswerListsTheCategoriesOnce() {
        ListView first = find(start(CategoryActivity.class, new Intent()).getWindow().getDecorView(), ListView.class);
        waitUntil(() -> first.getAdapter() != null);
        // another category screen's answer reaches this one too, on the shared event bus
        ListView second = find(start(CategoryActivity.class, new Intent()).getWindow().getDecorView(), ListView.class);
        waitUntil(() -> second.getAdapter() != null);
        // Five rows means the second screen's answer did not add the categories to the first list
        // a second time.
        assertEquals(5, first.getAdapter().getCount());
    }
}
