package com.evnelia.mm.ui.share;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;

import org.junit.Test;

import java.util.Arrays;

public class ShareDetailActivityTest extends AppTest {

    /** The list rows pass the share id and the product title. */
    @Test
    public void showsTheShareWithItsPictures() {
        View root = start(ShareDetailActivity.class, new Intent().putExtra("id", 1).putExtra("product_title", "智能手机 8GB+256GB"))
                .getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("手机到手啦"));
        assertTrue(texts(root).containsAll(Arrays.asList("阿花", "智能手机 8GB+256GB", "90", "第一次中奖，手机很好用，感谢平台！")));

        ImageView first = (ImageView) root.findViewById(R.id.detail_image_1);
        ImageView second = (ImageView) root.findViewById(R.id.detail_image_2);
        waitUntil(() -> first.getDrawable() instanceof BitmapDrawable && second.getDrawable() instanceof BitmapDrawable);
    }
}
