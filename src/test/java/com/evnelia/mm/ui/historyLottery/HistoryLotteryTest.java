/*
 * Robolectric tests of a product's past-draws list, opened with the product id as the period
 * detail passes it. Rows show each winner and open the period or the winner's profile. The
 * pull-to-refresh list loads more pages on pull-up and reloads from the start on pull-down.
 */
package com.evnelia.mm.ui.historyLottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HistoryLotteryTest extends AppTest {

    private View openHistory(int productId) {
        // the extra the period detail's "往期揭晓" puts
        return open(HistoryLotteryActivity.class, new Intent().putExtra("product_id", productId)).get()
                .getWindow().getDecorView();
    }

    @Test
    public void pastDrawsShowTheirWinnersAndOpenThePeriodAndTheProfile() {
        View root = openHistory(1);
        // These are the first past draw's winner details as the test server reports them.
        waitUntil(() -> texts(root).containsAll(Arrays.asList("阿花", "浙江杭州", "1002", "10000069", "90")));
        tap(root, "阿花");
        Intent period = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), period.getComponent().getClassName());
        assertEquals(101, period.getIntExtra("period_id", 0));
        // The avatar, unlike the row, opens the winner's profile with id and nickname.
        root.findViewById(R.id.avatar).performClick();
        Intent winner = nextStarted();
        assertEquals(OtherPersionalActivity.class.getName(), winner.getComponent().getClassName());
        assertEquals(1002, winner.getIntExtra("id", 0));
        assertEquals("阿花", winner.getStringExtra("nickname"));
    }

    @Test
    public void morePastDrawsComeOnPullUpUntilThereAreNoMore() {
        // 104 shares sell the power bank's periods 2 to 12 out, each drawn at once
        server.setCountdownMillis(0);
        buy(1001, 402, 4, 104);
        View root = openHistory(4);
        PullToRefreshListView pull = find(root, PullToRefreshListView.class);
        ListView list = pull.getRefreshableView();
        // The first page shows 10 rows and a pull-up brings the remaining 2, 12 in all; a further
        // pull-up only toasts that there is no more.
        waitUntil(() -> list.getCount() == 10);
        // Selecting the last row puts the list at its end, where a pull from the bottom applies.
        list.setSelection(9);
        pull(pull, false);
        waitUntil(() -> list.getCount() == 12);
        list.setSelection(11);
        pull(pull, false);
        waitUntil(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        list.setSelection(0);
        // A pull-down reloads from the first page, so the count falls back to 10.
        pull(pull, true);
        waitUntil(() -> list.getCount() == 10);
    }

    @Test
    public void aPullDownThatFailsKeepsTheRowsShown() {
        View root = openHistory(1);
        waitUntil(() -> texts(root).contains("阿花"));
        server.stop();
        // With the server stopped the refresh fails, the network toast shows and the earlier rows
        // remain.
        pull(find(root, PullToRefreshListView.class), true);
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(root).contains("阿花"));
    }
}
