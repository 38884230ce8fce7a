/*
 * Covers the notification list: reaching it from the main screen's fifth tab, where a badge and an
 * unread dot show, opening a row's web page, and paging with pull gestures. Loading is
 * asynchronous, so each step waits on the list's item count before checking. AppPrefs' message
 * count follows the number of notifications loaded. pull() sends a synthetic touch sequence to the
 * pull-to-refresh wrapper; a positive dy pulls down and a negative one pulls up.
 */
package com.evnelia.mm.ui.persional.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.entity.NotificationListEntity;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class NotificationTest extends AppTest {

    @Test
    public void theMeTabOpensTheNotificationsWhichClearTheBadgeAndOpenTheirPage() {
        // With the stored count at zero, the badge on the fifth tab is expected to become visible
        // once the notifications load.
        AppPrefs.setMessageCount(0);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 10001));
        HomeTabView tabs = (HomeTabView) main.findViewById(R.id.tabView);
        View badge = tabs.findViewById(R.id.tv_num_5);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        // Tab index 4 shows its screen through the main activity's local activity manager, which
        // is how that screen's views are reached.
        tabs.getTab(4).performClick();
        Activity me = main.getLocalActivityManager().getCurrentActivity();
        waitUntil(() -> me.findViewById(R.id.unread_point).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.rl_notification).performClick();
        Intent next = nextStarted();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        NotificationActivity screen = start(NotificationActivity.class, next);
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        waitUntil(() -> list.getCount() == 3);
        // texts yields each row's title followed by its timestamp, so the titles sit at indexes 0,
        // 2 and 4, newest first.
        List<String> rows = texts(list);
        assertEquals(Arrays.asList("系统维护通知", "砸金蛋活动上线", "欢迎来到示例商城"), Arrays.asList(rows.get(0), rows.get(2), rows.get(4)));
        assertTrue(rows.get(1).matches("2024-0[67]-[0-9]{2} [0-9:]{8}"));
        // Opening the list stores how many notifications were loaded, three here.
        assertEquals(3, AppPrefs.getMessageCount());

        list.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(ActivitiesWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The row's link is passed on with a version query appended.
        assertEquals(server.baseUrl() + "/web/notice-3.html?version=1.0", page.getStringExtra("url"));
        assertEquals("系统维护通知", page.getStringExtra("title"));

        screen.finish();
        tabs.getTab(0).performClick();
        // Back on the first tab, the badge is gone now that all three have been read.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void pullingDownReloadsTheFirstPageAndPullingUpAddsTheNext() {
        // Publishes notices 4 to 15, which with the three already on the server makes 15.
        for (int i = 4; i <= 15; i++) {
            server.publishNotification("通知" + i, server.baseUrl() + "/web/notice-" + i + ".html");
        }
        NotificationActivity screen = start(NotificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        PullToRefreshListView refresh = (PullToRefreshListView) list.getParent();
        waitUntil(() -> list.getCount() == 15);

        // A pull down reloads only the first page of 10, newest first, and the stored count drops
        // to match.
        pull(refresh, 200);
        waitUntil(() -> list.getCount() == 10 && !refresh.isRefreshing());
        assertEquals("通知15", title(list, 0));
        assertEquals(10, AppPrefs.getMessageCount());

        // Selecting the last loaded row puts the list at its end, so the pull up loads the next
        // page: the remaining 5 of 15.
        list.setSelection(9);
        pull(refresh, -200);
        waitUntil(() -> list.getCount() == 15 && !refresh.isRefreshing());
        assertEquals("通知6", title(list, 9));
        assertEquals("通知5", title(list, 10));
        assertEquals("欢迎来到示例商城", title(list, 14));
        assertEquals(15, AppPrefs.getMessageCount());

        list.setSelection(14);
        pull(refresh, -200);
        // With all 15 loaded, another pull up only shows a toast; the count stays at 15 and
        // refreshing ends.
        waitUntil(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getCount());
        assertFalse(refresh.isRefreshing());
    }

    /**
     * Reads the entity behind a position rather than the text of its view.
     */
    private static String title(ListView list, int position) {
        return ((NotificationListEntity) list.getItemAtPosition(position)).title;
    }

    /** A vertical drag by dy pixels through the view's touch path. */
    private static void pull(View view, int dy) {
        // Runs pending main-thread work first, so the view has been laid out and its width and
        // height give a real centre.
        shadowOf(Looper.getMainLooper()).idle();
        // All four events share one down time and event time and start at the view's centre.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Example with dy = 200 and a view 400 pixels high: y goes 200, 300, 400 and is released
        // at 400.
        float[] ys = {y, y + dy / 2f, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, ys[i], 0));
        }
    }
}
