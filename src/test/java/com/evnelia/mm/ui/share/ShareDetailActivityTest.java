/*
 * Tests the share detail screen, which is opened with a share id and the product title. The first
 * test checks the post's texts and waits until both detail images hold bitmaps. The second test
 * first posts another share through the backend helper, then opens it by id 2 and taps its product
 * block, which must start ProductDetailActivity for the share's period.
 */
package com.evnelia.mm.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.products.ProductDetailActivity;

import org.junit.Test;

import java.util.Arrays;

public class ShareDetailActivityTest extends AppTest {

    /** The list rows pass the share id and the product title. */
    @Test
    public void showsTheShareWithItsPictures() {
        // Only the id and product_title extras are passed; the poster's name and the text 90 must
        // come from the loaded share.
        View root = start(ShareDetailActivity.class, new Intent().putExtra("id", 1).putExtra("product_title", "智能手机 8GB+256GB"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("手机到手啦"));
        assertTrue(texts(root).containsAll(Arrays.asList("阿花", "智能手机 8GB+256GB", "90", "第一次中奖，手机很好用，感谢平台！")));

        ImageView first = (ImageView) root.findViewById(R.id.detail_image_1);
        ImageView second = (ImageView) root.findViewById(R.id.detail_image_2);
        // Pictures are loaded asynchronously, so the test polls until both image views hold
        // BitmapDrawables instead of checking them at once.
        waitUntil(() -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);
    }

    /** The product block opens the shared prize's period, not a period numbered like the share. */
    @Test
    public void theProductBlockOpensTheSharedPeriod() {
        // Adds a share by user 1001 for period 201 with one image; the screen below is then opened
        // with id 2 and expects this post.
        backend("api.photoshare.example", "/1/share", "userId=1001&periodId=201&title=%E8%80%B3%E6%9C%BA%E5%88%B0%E6%89%8B"
                + "&content=%E5%88%9A%E5%A5%BD%E5%8D%81%E4%B8%AA%E5%AD%97%E7%9A%84%E6%99%92%E5%8D%95%E5%86%85%E5%AE%B9&imgs=a.png");
        View root = start(ShareDetailActivity.class, new Intent().putExtra("id", 2).putExtra("product_title", "无线蓝牙耳机"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("耳机到手"));
        root.findViewById(R.id.ll_product_info).performClick();
        Intent started = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        // 201 is the periodId sent with the share, while the share itself is opened with id 2.
        assertEquals(201, started.getIntExtra("period_id", 0));
    }
}
