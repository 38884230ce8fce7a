/*
 * Tests for user 1001's lottery record list: the actions each prize row offers for its state, the
 * intents those actions start, paging past the first ten records, the empty state, and the
 * delivery dialog with its copyable waybill. records logs in and returns the list backed by
 * LotteryRecordAdapter, which is the starting point of most tests.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.ScreenTest;
import com.evnelia.mm.ui.share.sharePhoto.SharePhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LotteryRecordActivityTest extends ScreenTest {

    private ListView records() {
        loginAs(1001);
        return listOf(root(openScreen(LotteryRecordActivity.class, null)), LotteryRecordAdapter.class);
    }

    @Test
    public void eachPrizeOffersWhatItsStateAllows() {
        ListView list = records();
        assertEquals(4, list.getCount());
        List<String> local = texts(row(list, "电影兑换券 2张"));
        // An in-store prize being prepared offers store redemption but neither buy-back nor claim.
        assertTrue(local.contains("正在备货中……") && local.contains("到店兑奖"));
        assertFalse(local.contains("申请回购") || local.contains("确认领奖"));
        List<String> qq = texts(row(list, "Q币 100个"));
        // The QQ-coin prize can be claimed but not bought back, while the physical prize allows
        // both.
        assertTrue(qq.contains("确认领奖") && !qq.contains("申请回购"));
        List<String> physical = texts(row(list, "移动电源 10000mAh"));
        assertTrue(physical.contains("确认领奖") && physical.contains("申请回购"));
        List<String> shipped = texts(row(list, "无线蓝牙耳机"));
        // A shipped prize offers sharing and tracking and can no longer be claimed.
        assertTrue(shipped.containsAll(java.util.Arrays.asList("已发货", "晒单", "查看物流")));
        assertFalse(shipped.contains("确认领奖"));
    }

    @Test
    public void actionsOpenTheirScreensWithTheRecord() {
        ListView list = records();
        View physical = row(list, "移动电源 10000mAh");
        tap(physical, "确认领奖");
        Intent claim = nextStarted();
        assertEquals(ConfirmPrizeActivity.class.getName(), claim.getComponent().getClassName());
        // is_virtual is passed as a string, "0" for this physical prize, together with product 4
        // and the winner's 10 shares.
        assertEquals("0", claim.getStringExtra("is_virtual"));
        assertEquals(4, claim.getIntExtra("productId", 0));
        assertEquals(10, claim.getIntExtra("joinNum", 0));
        // The end time ends in a three-digit millisecond part after a colon, not a dot.
        assertTrue(claim.getStringExtra("endTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3}"));
        tap(physical, "申请回购");
        Intent buyBack = nextStarted();
        assertEquals(BuyBackActivity.class.getName(), buyBack.getComponent().getClassName());
        // The different defaults, 0 and -1, make the check fail if either intent lacks the id.
        assertEquals(claim.getIntExtra("lotteryId", 0), buyBack.getIntExtra("lotteryId", -1));
        physical.findViewById(R.id.product_img_cover).performClick();
        // The cover image opens the prize's own period 401.
        assertEquals(401, nextStarted().getIntExtra("period_id", 0));

        tap(row(list, "电影兑换券 2张"), "到店兑奖");
        Intent redeem = nextStarted();
        assertEquals(GetPrizeActivity.class.getName(), redeem.getComponent().getClassName());
        assertEquals(7, redeem.getIntExtra("productId", 0));

        View shipped = row(list, "无线蓝牙耳机");
        shipped.performClick();
        assertEquals(201, nextStarted().getIntExtra("period_id", 0));
        tap(shipped, "晒单");
        Intent share = nextStarted();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(201, share.getIntExtra("period_id", 0));
        assertEquals(1001, share.getIntExtra("user_id", 0));
        // The default of true makes a missing extra fail, and the shipped physical prize sends
        // false.
        assertFalse(share.getBooleanExtra("is_virtual", true));
    }

    @Test
    public void pullUpLoadsThePrizesAfterTheFirstTen() {
        server.setCountdownMillis(0);
        buy(1001, 602, 6, 70);  // 602 and six more periods of product 6, each won by 1001
        ListView list = records();
        // Four earlier prizes plus seven new ones make 11: ten on the first page, one more after
        // the first pull-up, and the second pull-up finds none.
        assertEquals(10, list.getCount());
        list.setSelection(9);
        settle();
        drag((View) list.getParent(), 0, -600);
        waitUntil(() -> list.getCount() == 11);
        list.setSelection(10);
        settle();
        drag((View) list.getParent(), 0, -600);
        waitUntil(() -> "没有更多数据!".equals(toast()));
    }

    @Test
    public void userWithoutPrizesSeesNoRecords() {
        loginAs(1003);
        // User 1003 has no prizes, so the empty-state text appears.
        waitFor(root(openScreen(LotteryRecordActivity.class, null)), "暂无记录");
    }

    @Test
    public void deliveryDialogShowsTheWaybillToCopy() {
        ListView list = records();
        tap(row(list, "无线蓝牙耳机"), "查看物流");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so its texts come from that window's decor view.
        View content = dialog.getWindow().getDecorView();
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("顺丰速运", "SF1234567890")));

        tap(content, "复制");
        // Copying places exactly the waybill number on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
