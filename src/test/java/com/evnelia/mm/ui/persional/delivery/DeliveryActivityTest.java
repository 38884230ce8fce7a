package com.evnelia.mm.ui.persional.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.persional.ScreenTest;

import org.junit.Test;

public class DeliveryActivityTest extends ScreenTest {

    @Test
    public void prizesByShippingStateWithTheWaybillToCopy() {
        loginAs(1001);
        DeliveryActivity activity = openScreen(DeliveryActivity.class, null);
        ListView list = listOf(root(activity), DeliveryAdapter.class);
        assertEquals(4, list.getCount());
        assertTrue(texts(row(list, "(第1期)移动电源 10000mAh")).contains("备货中"));
        assertFalse(texts(row(list, "(第1期)移动电源 10000mAh")).contains("物流公司："));
        View shipped = row(list, "(第1期)无线蓝牙耳机");
        assertTrue(texts(shipped).containsAll(java.util.Arrays.asList("已发货", "顺丰速运", "SF1234567890")));

        tap(shipped, "复制");
        assertEquals("单号复制成功！", toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(root(activity), "物流有问题？联系客服");
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://www.help-center.example/content/help/problem.html", help.getStringExtra("url"));
    }
}
