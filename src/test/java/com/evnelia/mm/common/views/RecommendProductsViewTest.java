/*
 * Tests the recommendation strip on an empty list page, using the share records of user 1003, who
 * has none. The strip fills with the shop's products. A tapped item starts ProductDetailActivity
 * with its period id, and the ad image starts nothing while no ad is set.
 */
package com.evnelia.mm.common.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.evnelia.mm.ui.share.ShareRecordActivity;

import org.junit.Test;

import java.util.Arrays;

public class RecommendProductsViewTest extends AppTest {

    /** An empty list's page (StatusLayout.showEmpty) holds the strip, e.g. a user without shares. */
    @Test
    public void anEmptyListRecommendsTheShopsProductsAndOpensOne() {
        View root = start(ShareRecordActivity.class, new Intent().putExtra("user_id", 1003).putExtra("nickname", "老王"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("暂无记录", "为你推荐", "智能手机 8GB+256GB", "无线蓝牙耳机")));

        View item = withText(root, "智能手机 8GB+256GB");
        // The title text has no click listener of its own. Climbing to the first ancestor that has
        // one reaches the tappable item, as AppTest.tap does.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("period_id", 0));
    }

    /** Nothing sets an ad, so a tap on the ad image opens nothing. */
    @Test
    public void tappingTheAdImageWithNoAdOpensNothing() {
        View root = start(ShareRecordActivity.class, new Intent().putExtra("user_id", 1003).putExtra("nickname", "老王"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("无线蓝牙耳机"));
        find(root, RecommendProductsView.class).findViewById(R.id.ad).performClick();
        assertEquals(null, nextStarted());
    }
}
