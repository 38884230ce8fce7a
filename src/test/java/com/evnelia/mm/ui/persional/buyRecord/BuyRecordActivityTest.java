/*
 * Tests for the purchase-record screen: ongoing and finished tabs split by period status, the
 * links each ongoing row opens, paging by pulling up and reloading by pulling down, serializing a
 * listed record, and how the adapter reuses a row. buy places a balance order on the test server
 * through OkHttp, so extra records exist before the screen loads.
 */
package com.evnelia.mm.ui.persional.buyRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.R;
import com.evnelia.mm.entity.BuyRecordListEntity;
import com.evnelia.mm.ui.checkNumbers.CheckAllBuyNumActivity;
import com.evnelia.mm.ui.persional.ScreenTest;
import com.evnelia.mm.ui.products.ProductDetailActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BuyRecordActivityTest extends ScreenTest {

    /** Buys shares from the balance through the backend, as an order paid in full does. */
    private void buy(int userId, int periodId, int number) throws IOException {
        // The account field repeats the share count of the single item.
        Request request = new Request.Builder().url(server.baseUrl() + "/1/trade/order/submit")
                .header("Host", "api.mall.example")
                .post(new FormBody.Builder().add("userId", "" + userId).add("isBalance", "1").add("account", "" + number)
                        .add("items", "[{\"periodId\":" + periodId + ",\"number\":" + number + "}]").build())
                .build();
        // try-with-resources closes the response, and the order counts as placed only if the reply
        // holds credential "0".
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"credential\":\"0\""));
        }
    }

    @Test
    public void tabsShowRowsByPeriodStatus() {
        loginAs(1002);
        BuyRecordActivity activity = openScreen(BuyRecordActivity.class, null);
        ListView ongoing = listOf(root(activity), BuyRecordIngListAdapter.class);
        // User 1002 has three ongoing rows: one offers adding shares, and the one awaiting its
        // draw offers buying again.
        assertEquals(3, ongoing.getCount());
        assertTrue(texts(row(ongoing, "3")).contains("追加"));
        assertTrue(texts(row(ongoing, "正在揭晓")).contains("再次购买"));

        tap(root(activity), "已揭晓");
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        ListView finished = listOf(root(activity), BuyRecordOverListAdapter.class);
        assertEquals(1, finished.getCount());
        // The finished row shows the product, the winner's nickname and the winner's 90 shares.
        assertTrue(texts(finished).containsAll(Arrays.asList("智能手机 8GB+256GB", "获得者：", "阿花", "90")));
    }

    @Test
    public void aRecordOfTheListCanBePassedWhole() throws IOException {
        loginAs(1002);
        BuyRecordActivity activity = openScreen(BuyRecordActivity.class, null);
        Object record = listOf(root(activity), BuyRecordIngListAdapter.class).getItemAtPosition(0);
        // Java serialization throws if the record or anything it holds is not Serializable, so not
        // throwing is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(record);
    }

    @Test
    public void rowOpensItsPeriodTheNewestPeriodAndMyNumbers() {
        loginAs(1002);
        BuyRecordActivity activity = openScreen(BuyRecordActivity.class, null);
        View countdown = row(listOf(root(activity), BuyRecordIngListAdapter.class), "正在揭晓");

        // The row opens its own period 202, buy-again opens the newest period 203, and my-numbers
        // opens period 202 with code 2 and its title.
        countdown.performClick();
        assertEquals(202, nextStarted().getIntExtra("period_id", 0));
        tap(countdown, "再次购买");
        Intent newest = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), newest.getComponent().getClassName());
        assertEquals(203, newest.getIntExtra("period_id", 0));
        tap(countdown, "查看我的号码");
        Intent numbers = nextStarted();
        assertEquals(CheckAllBuyNumActivity.class.getName(), numbers.getComponent().getClassName());
        assertEquals(202, numbers.getIntExtra("period_id", 0));
        assertEquals(2, numbers.getIntExtra("period_code", 0));
        assertEquals("无线蓝牙耳机", numbers.getStringExtra("title"));
        // Only a positive id is required, not a fixed value.
        assertTrue(numbers.getIntExtra("order_item_id", 0) > 0);
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloadsTheFirst() throws IOException {
        // 3600000 ms is one hour, so the bought periods stay ongoing while the test runs.
        server.setCountdownMillis(3600000);
        buy(1001, 402, 100);    // 402 and ten more periods of product 4
        loginAs(1001);
        BuyRecordActivity activity = openScreen(BuyRecordActivity.class, null);
        ListView ongoing = listOf(root(activity), BuyRecordIngListAdapter.class);
        PullToRefreshListView refresh = (PullToRefreshListView) ongoing.getParent();
        // Pages hold ten rows: the 13 records load as 10, then 3 more on the first pull-up, and a
        // second pull-up finds none.
        assertEquals(10, ongoing.getCount());

        // Scrolling to the last row first puts the list at its end, where dragging up loads more.
        ongoing.setSelection(9);
        settle();
        drag(refresh, 0, -600);
        waitUntil(() -> ongoing.getCount() == 13);
        ongoing.setSelection(12);
        settle();
        drag(refresh, 0, -600);
        waitUntil(() -> "没有更多数据!".equals(toast()));
        assertEquals(13, ongoing.getCount());

        ongoing.setSelection(0);
        settle();
        // Pulling down from the top reloads only the first page, so the count drops from 13 back
        // to 10.
        drag(refresh, 0, 600);
        waitUntil(() -> ongoing.getCount() == 10);
    }

    @Test
    public void pullDownReloadsTheFinishedTab() {
        loginAs(1001);
        BuyRecordActivity activity = openScreen(BuyRecordActivity.class, null);
        tap(root(activity), "已揭晓");
        ListView finished = listOf(root(activity), BuyRecordOverListAdapter.class);
        assertEquals(5, finished.getCount());
        // Kept because the count stays at 5; only a different first item proves that the reload
        // replaced the data.
        Object shown = finished.getAdapter().getItem(0);

        drag((View) finished.getParent(), 0, 600);
        waitUntil(() -> finished.getCount() == 5 && finished.getAdapter().getItem(0) != shown);
    }

    @Test
    public void aFinishedRowReusedForARecordWithoutWinnerShowsNoWinner() {
        // The JSON is left open so each record can append its own ending, one with a winner and
        // one without; Gson's default leniency accepts the unquoted names and single quotes.
        String record = "{userInfo:{},periodInfo:{status:'2'},productInfo:{title:'无线蓝牙耳机'}";
        BuyRecordListAdapter<BuyRecordListEntity> adapter = new BuyRecordListAdapter<>(Arrays.asList(
                new Gson().fromJson(record + ",lotteryUser:{nickName:'阿花',joinNum:90}}", BuyRecordListEntity.class),
                new Gson().fromJson(record + "}", BuyRecordListEntity.class)), 3, RuntimeEnvironment.getApplication(), 0, 0);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        adapter.getItemViewType(0);
        View row = adapter.getView(0, null, list);
        assertTrue(texts(row).containsAll(Arrays.asList("阿花", "90")));
        // The first row is passed back as convertView for the record without a winner, and the old
        // nickname must not remain.
        assertFalse(texts(adapter.getView(1, row, list)).contains("阿花"));
    }
}
