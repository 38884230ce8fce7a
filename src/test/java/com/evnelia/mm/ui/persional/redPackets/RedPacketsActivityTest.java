/*
 * Checks the red packet screen's two tabs for user 1001. The unused list shows two packets, and
 * the used tab shows two, each with its expired or used status. A pull on either tab reloads only
 * that tab's list.
 */
package com.evnelia.mm.ui.persional.redPackets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evnelia.mm.ui.persional.ScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class RedPacketsActivityTest extends ScreenTest {

    @Test
    public void unusedAndUsedTabs() {
        loginAs(1001);
        RedPacketsActivity activity = openScreen(RedPacketsActivity.class, null);
        ListView unused = listOf(root(activity), UnusedRedPacketAdapter.class);
        assertEquals(2, unused.getCount());
        assertTrue(texts(unused).containsAll(java.util.Arrays.asList("满10减2", "新人红包")));

        tap(root(activity), "已使用");
        ListView used = listOf(root(activity), UsedRedPacketAdapter.class);
        assertEquals(2, used.getCount());
        assertTrue(texts(row(used, "满50减10")).contains("已过期"));
        assertTrue(texts(row(used, "满20减5")).contains("已使用"));
    }

    @Test
    public void eachTabRefreshesItsOwnList() {
        loginAs(1001);
        RedPacketsActivity activity = openScreen(RedPacketsActivity.class, null);
        ListView unused = listOf(root(activity), UnusedRedPacketAdapter.class);
        tap(root(activity), "已使用");
        ListView used = listOf(root(activity), UsedRedPacketAdapter.class);

        // Each list is dragged through its own PullToRefreshListView. A different first item
        // object shows that the reload happened, and a count still at 2 shows the rows were
        // replaced rather than appended.
        for (ListView list : new ListView[] {used, unused}) {
            Object shown = list.getAdapter().getItem(0);
            drag((PullToRefreshListView) list.getParent(), 0, 600);
            waitUntil(() -> list.getAdapter().getItem(0) != shown);
            assertEquals(2, list.getAdapter().getCount());
        }
        // The used list still holds its rows after the unused tab has been refreshed.
        assertTrue(texts(used).contains("满20减5"));
    }
}
