/*
 * Tests the list of all share posts. open starts it with empty extras and waits for the first
 * post. Tapping a row starts ShareDetailActivity with the share id and product title, and tapping
 * the same row's avatar starts the poster's profile with their id and nickname. The paging test
 * reuses ShareRecordActivityTest.pullUpThenDown and then checks that the list still holds a single
 * row.
 */
package com.evnelia.mm.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;

import org.junit.Test;

public class AllShareRecordActivityTest extends AppTest {
    /** Opened from the home icon with empty extras, as HomeIconClickListener does. */
    private View open() {
        View root = start(AllShareRecordActivity.class, new Intent().putExtras(new Bundle())).getWindow().getDecorView();
        waitUntil(() -> texts(root).contains("手机到手啦"));
        return root;
    }

    @Test
    public void listsTheSharePostsAndOpensTheDetailAndThePostersProfile() {
        View root = open();
        assertTrue(texts(root).contains("第一次中奖，手机很好用，感谢平台！"));
        // listRow finds the row that holds the title text; the same row view is used for both the
        // row click and the avatar click.
        View row = listRow(withText(root, "手机到手啦"));

        row.performClick();
        Intent detail = nextStarted();
        assertEquals(ShareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("智能手机 8GB+256GB", detail.getStringExtra("product_title"));

        row.findViewById(R.id.avatar).performClick();
        Intent profile = nextStarted();
        assertEquals(OtherPersionalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1002, profile.getIntExtra("id", 0));
        assertEquals("阿花", profile.getStringExtra("nickname"));
    }

    @Test
    public void pullUpAsksForTheNextPageAndPullDownReloadsTheFirst() {
        View root = open();
        ShareRecordActivityTest.pullUpThenDown(root);
        // After the quiet reload, the ListView that holds the row must count exactly 1, so the
        // pull up added no rows and the reload did not duplicate any.
        assertEquals(1, ((ListView) listRow(withText(root, "手机到手啦")).getParent()).getCount());
    }
}
