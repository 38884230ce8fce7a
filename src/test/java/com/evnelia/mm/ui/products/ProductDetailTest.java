/*
 * Drives the product detail screen against the test backend for periods in different states. These
 * are a selling period with progress, the user's numbers, participants and add to cart; buy now
 * with its login and step rules; a countdown that ends in a draw; a drawn period with links to its
 * pages; participant paging; and loading after a pause. openDetail first opens and pauses the main
 * screen and then opens the detail, and answer reads the backend's JSON directly so the screen can
 * be compared with it. Where a test needs a held lock or products without pictures, the server
 * fixture is changed through reflection.
 */
package com.evnelia.mm.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.Event.SubmitOrderEntity;
import com.evnelia.mm.R;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.checkNumbers.CheckAllBuyNumActivity;
import com.evnelia.mm.ui.historyLottery.HistoryLotteryActivity;
import com.evnelia.mm.ui.orders.SubmitOrdersActivity;
import com.evnelia.mm.ui.otherPersional.OtherPersionalActivity;
import com.evnelia.mm.ui.share.ShareRecordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductDetailTest extends AppTest {

    private View openDetail(int periodId) {
        // the detail is opened from the main screen's tabs, which keep the cart
        open(MainActivity.class, new Intent().putExtra("type", 10001)).pause();
        return open(ProductDetailActivity.class, new Intent().putExtra("period_id", periodId)).get()
                .getWindow().getDecorView();
    }

    private JsonObject answer(String pathAndQuery) {
        // Sends the path and query to the test backend and parses its reply as a JSON object.
        return JsonParser.parseString(backend("api.mall.example", pathAndQuery, null)).getAsJsonObject();
    }

    @Test
    public void aSellingPeriodShowsProgressMyNumbersAndParticipantsAndAddsToTheCart() {
        CartItemRepository cart = CartItemRepositoryProvider.getRepository();
        loginAs(1001);
        View root = openDetail(102);
        waitUntil(() -> texts(root).containsAll(Arrays.asList("智能手机 8GB+256GB", "200", "180", "15", "查看全部")));
        // The indicator under the pictures holds two children for this period.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.auto_switch_picture_container_indicator)).getChildCount());
        assertTrue(((TextView) root.findViewById(R.id.numbers)).getText().toString()
                .startsWith("夺宝号码：10000001  10000002  10000003"));
        // participants, newest first (scrolled to once they have loaded)
        ListView list = find(root, ListView.class);
        // Setting the selection inside the wait scrolls the list once participant rows exist; the
        // later buyer must be listed above the earlier one.
        waitUntil(() -> {
            list.setSelection(2);
            List<String> shown = texts(root);
            return shown.contains("老王") && shown.indexOf("老王") < shown.indexOf("小明");
        });

        tap(root, "加入清单");
        // The added row is read back from the cart repository by id 1.
        CartItem added = cart.load(1L);
        try {
            assertEquals(Integer.valueOf(1), added.getNumber());
            assertEquals(Integer.valueOf(102), added.getPeriodId());
            assertEquals("添加到购物车成功！", ShadowToast.getTextOfLatestToast());
            View bottom = (View) root.findViewById(R.id.pull_refresh_list).getParent();
            // The cart badge next to the list shows the repository's item count.
            assertEquals(cart.count() + "", ((TextView) bottom.findViewById(R.id.cart_num)).getText().toString());
        } finally {
            // Deleting in finally keeps the added item out of later tests, even when an assertion
            // fails.
            cart.deleteInList(Collections.singletonList(added));
        }
    }

    @Test
    public void buyingNowNeedsALoginAndOrdersAMultipleOfThePriceStep() {
        View root = openDetail(301);
        waitUntil(() -> texts(root).contains("轻薄笔记本电脑 14英寸"));
        // Buy now opens an amount field prefilled with the period's step of 10, and add raises it
        // by one step.
        tap(root, "立即购买");
        EditText amount = (EditText) root.findViewById(R.id.edt);
        assertEquals("10", amount.getText().toString());
        assertTrue(texts(root).contains("参与人次需是10的倍数"));
        root.findViewById(R.id.add).performClick();
        assertEquals("20", amount.getText().toString());

        // Without a login, confirming shows the login choice dialog instead of placing the order.
        tap(root, "确定");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择登录方式"));
        loginAs(1003);
        amount.setText("");
        tap(root, "确定");
        assertEquals("购买人次不能为空", ShadowToast.getTextOfLatestToast());
        // A number above what remains is caught as it is typed: the toast shows and the field is
        // set to the 450 left.
        amount.setText("600");
        assertEquals("购买人次不能大于剩余人次！", ShadowToast.getTextOfLatestToast());
        assertEquals("450", amount.getText().toString());

        // 27 is not a multiple of 10, and the order carries 20, so the amount is rounded down to
        // the step.
        amount.setText("27");
        tap(root, "确定");
        Intent order = nextStarted();
        assertEquals(SubmitOrdersActivity.class.getName(), order.getComponent().getClassName());
        CartItem item = ((SubmitOrderEntity) order.getSerializableExtra("orders")).list.get(0);
        assertEquals(Integer.valueOf(20), item.getNumber());
        assertEquals(Integer.valueOf(301), item.getPeriodId());
        assertEquals(Long.valueOf(3), item.getProductId());
    }

    @Test
    public void theCountdownEndsInTheDrawnResult() {
        View root = openDetail(402);
        waitUntil(() -> texts(root).contains("移动电源 10000mAh"));
        // the last 4 shares sell; a pull down shows the countdown
        server.setCountdownMillis(3000);
        // With the countdown set to 3000 ms, buying the last shares and pulling down makes the
        // countdown appear.
        buy(1001, 402, 4, 4);
        pull(find(root, PullToRefreshListView.class), true);
        waitUntil(() -> texts(root).contains("揭晓倒计时"));
        tap(root, "计算详情");
        Intent pending = nextStarted();
        assertEquals(PeriodLotteryDetailActivity.class.getName(), pending.getComponent().getClassName());
        // While the draw is pending, the calculation page gets lottery_num 0 and the period's 10
        // shares.
        assertEquals(0, pending.getIntExtra("lottery_num", -1));
        assertEquals(10, pending.getIntExtra("require_total_num", 0));

        TextView timer = (TextView) root.findViewById(R.id.tv_time_count);
        // When the countdown ends, the timer text turns to the drawing message, and after that the
        // winner appears.
        waitTicking(() -> timer.getText().toString().equals("正在开奖中……"));
        waitTicking(() -> texts(root).contains("获得者："));
        // The drawn number is read from the backend and must also appear on the screen.
        int lotteryNum = answer("/1/product/period/lottery?periodId=402").get("lotteryNum").getAsInt();
        assertTrue(texts(root).contains(lotteryNum + ""));

        tap(root, "立即前往");
        // Go now opens the product's newest period, as the backend reports it.
        int newest = answer("/1/product/period?periodId=402").get("newPeriodId").getAsInt();
        assertEquals(newest, nextStarted().getIntExtra("period_id", 0));
    }

    @Test
    public void aDrawnPeriodShowsTheWinnerAndLinksToItsPages() {
        loginAs(1001);
        View root = openDetail(101);
        // Waits for the winner, their id and the draw figures to load before the links are
        // checked.
        waitUntil(() -> texts(root).containsAll(Arrays.asList("阿花", "1002", "90", "10000069", "60")));

        // Each link starts its screen with the ids it needs: the period and draw figures, the
        // winner's user id, the product id for history and shares, and the join count with the
        // winning number for the full number list.
        tap(root, "计算详情");
        Intent draw = nextStarted();
        assertEquals(PeriodLotteryDetailActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(101, draw.getIntExtra("period_id", 0));
        assertEquals(10000069, draw.getIntExtra("lottery_num", 0));
        assertEquals(200, draw.getIntExtra("require_total_num", 0));
        tap(root, "阿花");
        Intent winner = nextStarted();
        assertEquals(OtherPersionalActivity.class.getName(), winner.getComponent().getClassName());
        assertEquals(1002, winner.getIntExtra("id", 0));
        tap(root, "往期揭晓");
        Intent history = nextStarted();
        assertEquals(HistoryLotteryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("product_id", 0));
        tap(root, "晒单分享");
        Intent shares = nextStarted();
        assertEquals(ShareRecordActivity.class.getName(), shares.getComponent().getClassName());
        assertEquals(1, shares.getIntExtra("product_id", 0));
        tap(root, "查看全部");
        Intent numbers = nextStarted();
        assertEquals(CheckAllBuyNumActivity.class.getName(), numbers.getComponent().getClassName());
        assertEquals(60, numbers.getIntExtra("join_num", 0));
        assertEquals(10000069, numbers.getIntExtra("lottery_num", 0));
        root.findViewById(R.id.share).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享到"));
    }

    @Test
    public void participantsPageOnPullUpAndStartOverOnPullDown() {
        // Twelve purchases by user 1002 on period 102 add participants beyond one page.
        for (int i = 0; i < 12; i++) {
            buy(1002, 102, 1, 1);
        }
        View root = openDetail(102);
        PullToRefreshListView pull = find(root, PullToRefreshListView.class);
        ListView list = pull.getRefreshableView();
        // The adapter count has one entry besides the participant rows, and a page holds 10.
        waitUntil(() -> list.getAdapter().getCount() == 1 + 10);
        list.setSelection(10);
        pull(pull, false);
        // A pull up at the end adds 4 more rows, making 14 in all.
        waitUntil(() -> list.getAdapter().getCount() == 1 + 14);
        list.setSelection(14);
        pull(pull, false);
        // A further pull up finds nothing more and only shows a toast.
        waitUntil(() -> "没有更多数据！".equals(ShadowToast.getTextOfLatestToast()));
        tap(root, "老王");
        // Tapping a participant opens that user's page by id.
        assertEquals(1003, nextStarted().getIntExtra("id", 0));

        list.setSelection(0);
        // Pulling down from the top starts over with only the first page.
        pull(pull, true);
        waitUntil(() -> list.getAdapter().getCount() == 1 + 10);
    }

    @Test
    public void aScreenPausedBeforeItsAnswersLoadsWhenItResumes() {
        open(MainActivity.class, new Intent().putExtra("type", 10001)).pause();
        // The screen is opened and paused while the store's lock is held, so its answers arrive
        // only after the block ends.
        ActivityController<ProductDetailActivity> detail;
        // the backend answers only once the screen has paused, e.g. turned off
        synchronized (ReflectionHelpers.getField(server, "store")) {
            detail = open(ProductDetailActivity.class, new Intent().putExtra("period_id", 102)).pause();
        }
        // After resume, the screen must still show the answers that arrived while it was paused.
        View root = detail.resume().get().getWindow().getDecorView();
        waitTicking(() -> texts(root).contains("智能手机 8GB+256GB"));
    }

    @Test
    public void aProductWithoutPicturesIsPulledDownAgain() {
        // Clears the picture list of every product in the server's store through reflection.
        Object store = ReflectionHelpers.getField(server, "store");
        for (Object product : (List<?>) ReflectionHelpers.getField(store, "products")) {
            ((List<?>) ReflectionHelpers.getField(product, "imgs")).clear();
        }
        View root = openDetail(501);
        waitUntil(() -> texts(root).contains("扫地机器人"));
        // After a purchase, a pull down must reload the period even without pictures; the
        // remaining count reaching 70 shows that it did.
        buy(1001, 501, 5, 10);
        pull(find(root, PullToRefreshListView.class), true);
        TextView remaining = (TextView) root.findViewById(R.id.remaining_num);
        waitUntil(() -> remaining.getText().toString().equals("70"));
    }
}
