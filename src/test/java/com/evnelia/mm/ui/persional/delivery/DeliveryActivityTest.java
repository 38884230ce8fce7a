/*
 * Tests for the prize delivery screen: rows show a prize as being prepared or shipped, shipped
 * rows show the carrier and waybill with a copy button for the clipboard, and the help link opens
 * the web page screen. The second test drives the adapter directly to check what a recycled row
 * keeps.
 */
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
import com.evnelia.mm.entity.DeliveryListEntity;
import com.evnelia.mm.ui.persional.ScreenTest;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class DeliveryActivityTest extends ScreenTest {

    @Test
    public void prizesByShippingStateWithTheWaybillToCopy() {
        loginAs(1001);
        DeliveryActivity activity = openScreen(DeliveryActivity.class, null);
        ListView list = listOf(root(activity), DeliveryAdapter.class);
        assertEquals(4, list.getCount());
        assertTrue(texts(row(list, "(第1期)移动电源 10000mAh")).contains("备货中"));
        // A prize still being prepared shows no logistics company line.
        assertFalse(texts(row(list, "(第1期)移动电源 10000mAh")).contains("物流公司："));
        View shipped = row(list, "(第1期)无线蓝牙耳机");
        assertTrue(texts(shipped).containsAll(java.util.Arrays.asList("已发货", "顺丰速运", "SF1234567890")));

        tap(shipped, "复制");
        assertEquals("单号复制成功！", toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the waybill number on the clipboard, as the first item of the
        // primary clip.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(root(activity), "物流有问题？联系客服");
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help page address travels in the url extra.
        assertEquals("http://www.help-center.example/content/help/problem.html", help.getStringExtra("url"));
    }

    @Test
    public void aRowReusedForAPrizeNotYetShippedHidesTheEarlierRemark() {
        Gson gson = new Gson();
        DeliveryAdapter<DeliveryListEntity> adapter = new DeliveryAdapter<>(Arrays.asList(
                gson.fromJson("{deliveryId:'D1',remark:'到店自提',createTime:'1717400000000'}", DeliveryListEntity.class),
                gson.fromJson("{deliveryId:'',endTime:'1717400000000'}", DeliveryListEntity.class)),
                RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        assertTrue(texts(row).contains("到店自提"));
        // Reusing the first row as convertView for the second record must drop the earlier remark.
        assertFalse(texts(adapter.getView(1, row, list)).contains("到店自提"));
    }
}
