/*
 * Tests the share list for one product or one user; the product_id or user_id extra chooses which
 * shares are loaded. open keeps the controller so that a test can destroy one screen before
 * opening another. pullUpThenDown is static and is also used by AllShareRecordActivityTest: it
 * drags the list up until the no-more-data toast appears, then drags it down and waits until the
 * refresh ends without any toast.
 */
package com.evnelia.mm.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ShareRecordActivityTest extends AppTest {
    /**
     * Set by each open call, so after a second open it refers to the newer screen.
     */
    private ActivityController<ShareRecordActivity> controller;

    private View open(Intent intent) {
        controller = open(ShareRecordActivity.class, intent);
        return controller.get().getWindow().getDecorView();
    }

    /** Pulls the list of the "手机到手啦" row up (no next page) and down (first page again, quietly); returns it. */
    static PullToRefreshBase<?> pullUpThenDown(View root) {
        // The cast requires the row's grandparent to be the pull-to-refresh view; the row's parent
        // is the ListView.
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) listRow(withText(root, "手机到手啦")).getParent().getParent();
        // A drag of -400 px moves the content up, which asks for the next page; the product and
        // the user in these tests have only one page.
        drag(list, 0, -400);
        waitUntil(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared here, so the assertNull at the end proves that the reload itself
        // showed no toast.
        ShadowToast.reset();
        drag(list, 0, 400);
        // Checked right after the drag, so the wait that follows proves the refresh started and
        // then ended.
        assertTrue(list.isRefreshing());
        waitUntil(() -> !list.isRefreshing());
        assertNull(ShadowToast.getTextOfLatestToast());
        return list;
    }

    /** The period detail's share link passes product_id; the share row opens the share's detail. */
    @Test
    public void listsTheSharesOfAProductAndOpensOne() {
        View root = open(new Intent().putExtra("product_id", 1));
        waitUntil(() -> texts(root).contains("手机到手啦"));
        assertTrue(texts(root).contains("阿花"));

        listRow(withText(root, "手机到手啦")).performClick();
        Intent detail = nextStarted();
        assertEquals(ShareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    /** The personal centre passes user_id, nickname and avatar. */
    @Test
    public void listsTheSharesOfAUserAndShowsTheEmptyPageForNone() {
        View root = open(new Intent().putExtra("user_id", 1002).putExtra("nickname", "阿花"));
        waitUntil(() -> texts(root).contains("手机到手啦"));
        // The first screen is destroyed before the second open replaces the controller.
        controller.pause().stop().destroy();

        View empty = open(new Intent().putExtra("user_id", 1003).putExtra("nickname", "老王"));
        waitUntil(() -> texts(empty).contains("暂无记录"));
        // withText gives null when no view shows the text, so user 1003's empty page holds none of
        // user 1002's rows.
        assertNull(withText(empty, "手机到手啦"));
    }

    @Test
    public void pullsReloadAndPageTheProductsShares() {
        View root = open(new Intent().putExtra("product_id", 1));
        waitUntil(() -> texts(root).contains("手机到手啦"));
        assertEquals(1, ((ListView) pullUpThenDown(root).getRefreshableView()).getCount());
    }
}
