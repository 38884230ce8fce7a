/*
 * Tests of the latest-draws tab. openLatestDraws opens MainActivity, runs a setup hook, clicks tab
 * 2 and returns the embedded screen's decor view. The tests check rows with countdowns and rows
 * with winners, opening their periods, paging to the end, and that the power bank's period 2 moves
 * from 揭晓倒计时 to 正在开奖中 to its winner, whether its countdown ends while the row shows or before the
 * row is bound. period2Of picks that row out of the grid's laid-out children.
 */
package com.evnelia.mm.ui.lottery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.HomeTabView;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// a phone-sized screen, where a row of the grid fits
@Config(qualifiers = "w360dp-h640dp")
public class NewLotteryTest extends AppTest {

    /**
     * The before hook runs after MainActivity opens but before the tab click, so backend changes
     * it makes are in place when the tab loads its list.
     */
    private View openLatestDraws(Runnable before) {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("type", 10001)).get();
        before.run();
        ((HomeTabView) main.findViewById(R.id.tabView)).getTab(2).performClick();
        Activity draws = main.getLocalActivityManager().getCurrentActivity();
        return draws.getWindow().getDecorView();
    }

    @Test
    public void latestDrawsShowCountdownsAndWinnersAndOpenTheirPeriods() {
        View root = openLatestDraws(() -> { });
        waitUntil(() -> texts(root).containsAll(Arrays.asList("无线蓝牙耳机", "揭晓倒计时", "电影兑换券 2张", "小明", "10000006")));
        tap(root, "电影兑换券 2张");
        Intent drawn = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), drawn.getComponent().getClassName());
        assertEquals(701, drawn.getIntExtra("period_id", 0));
        tap(root, "无线蓝牙耳机");
        assertEquals(202, nextStarted().getIntExtra("period_id", 0));

        PullToRefreshGridView pull = find(root, PullToRefreshGridView.class);
        // Selecting position 5 scrolls to the end of the grid, so the pull up starts from the
        // bottom.
        pull.getRefreshableView().setSelection(5);
        pull(pull, false);
        // The toast shows the backend had no further page after the shown draws.
        waitUntil(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEndedCountdownTurnsIntoTheWinner() {
        // the power bank's second period sells out just before the tab opens
        View root = openLatestDraws(() -> {
            // A 4000 ms countdown leaves time for the row to show 揭晓倒计时 before the countdown ends.
            server.setCountdownMillis(4000);
            buy(1001, 402, 4, 4);
        });
        GridView grid = find(root, GridView.class);
        waitUntil(() -> period2Of(grid).contains("揭晓倒计时"));
        waitTicking(() -> period2Of(grid).contains("正在开奖中"));
        // The expected winning number is read from the backend's lottery endpoint for period 402,
        // so the test follows whatever number the draw gave.
        String info = backend("api.mall.example", "/1/product/period/lottery?periodId=402", null);
        String lotteryNum = JsonParser.parseString(info).getAsJsonObject().get("lotteryNum").getAsString();
        waitTicking(() -> period2Of(grid).containsAll(Arrays.asList("获得者：", lotteryNum)));
    }

    @Test
    public void aCountdownThatEndedBeforeItsRowShowedTurnsIntoTheWinner() throws InterruptedException {
        View root = openLatestDraws(() -> {
            server.setCountdownMillis(2000);
            buy(1001, 402, 4, 4);
        });
        // the list arrives meanwhile; its rows are bound once the main looper runs, after the countdown
        Thread.sleep(2500);
        GridView grid = find(root, GridView.class);
        waitUntil(() -> period2Of(grid).contains("正在开奖中"));
        waitTicking(() -> period2Of(grid).contains("获得者："));
    }

    /** The texts of the power bank's second period in the grid. */
    private static List<String> period2Of(GridView grid) {
        // Searches only the laid-out children, so the row must be on screen. An empty result makes
        // the caller's wait try again.
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> shown = texts(grid.getChildAt(i));
            // The period number is the text right after the 期号： label, so texts like [..., 期号：, 2,
            // ...] match. If the label is absent, indexOf gives -1 and the first text is compared
            // instead.
            if (shown.contains("移动电源 10000mAh") && shown.get(shown.indexOf("期号：") + 1).equals("2")) {
                return shown;
            }
        }
        return Collections.emptyList();
    }
}
