/*
 * Tests for claiming a won prize: choosing a delivery address, giving a QQ number or an Alipay
 * account and name for virtual prizes, deleting and adding addresses up to three, and refusing a
 * repeat claim. claim logs in as 1001, taps the claim button on the named prize in the lottery
 * record list, pauses that list and opens the screen it started.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.MySelectView;
import com.evnelia.mm.ui.persional.ScreenTest;
import com.evnelia.mm.ui.persional.address.AddAddressActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConfirmPrizeActivityTest extends ScreenTest {
    /**
     * Set by claim, so a test can resume the same list that launched the claim screen and see its
     * new state.
     */
    private ActivityController<LotteryRecordActivity> records;

    /** Taps "确认领奖" on the won prize's record and opens the claim screen it starts. */
    private ActivityController<ConfirmPrizeActivity> claim(String title) {
        loginAs(1001);
        records = open(LotteryRecordActivity.class, new Intent());
        tap(row(listOf(root(records.get()), LotteryRecordAdapter.class), title), "确认领奖");
        records.pause();
        return screenNext(ConfirmPrizeActivity.class);
    }

    /**
     * Reads whether the select view in the row with that name is checked.
     */
    private static boolean selected(ListView addresses, String name) {
        return ((MySelectView) row(addresses, name).findViewById(R.id.select)).getIsCheck();
    }

    @Test
    public void claimsThePrizeWithTheChosenAddress() {
        ConfirmPrizeActivity activity = claim("移动电源 10000mAh").get();
        ListView addresses = listOf(root(activity), ConfirmPrizeAddressAdapter.class);
        // The first address starts selected, and tapping another row's select moves the selection
        // to that row.
        assertTrue(selected(addresses, "张小明"));
        row(addresses, "李小红").findViewById(R.id.select).performClick();
        settle();
        assertTrue(selected(addresses, "李小红"));
        assertFalse(selected(addresses, "张小明"));

        tap(root(activity), "确认领奖");
        // A successful claim shows a toast and finishes the screen, and the resumed record list
        // then shows the prize as claimed.
        waitUntil(() -> "提交成功！".equals(toast()));
        assertTrue(activity.isFinishing());
        records.resume();
        waitFor(root(records.get()), "已确认领奖");
    }

    @Test
    public void qqPrizeNeedsTheNumberAndIsClaimedOnce() {
        ConfirmPrizeActivity activity = claim("Q币 100个").get();
        tap(root(activity), "确认领奖");
        // An empty QQ field stops the claim with a toast.
        assertEquals("QQ不能为空", toast());
        ((EditText) activity.findViewById(R.id.qq_text)).setText("10001001");
        tap(root(activity), "确认领奖");
        waitUntil(() -> "提交成功！".equals(toast()));

        // A second screen opened from the same intent claims the same prize again; that claim
        // fails with the generic error, and the screen stays open.
        ConfirmPrizeActivity again = open(ConfirmPrizeActivity.class, activity.getIntent()).get();
        ((EditText) again.findViewById(R.id.qq_text)).setText("10001001");
        tap(root(again), "确认领奖");
        waitUntil(() -> "对不起，可能因网络问题，提交信息失败".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void alipayPrizeNeedsTheAccountThenTheName() {
        loginAs(1001);
        Bundle extras = new Bundle();
        // With is_virtual set to "2", the screen asks for Alipay details.
        extras.putString("is_virtual", "2");
        ConfirmPrizeActivity activity = openScreen(ConfirmPrizeActivity.class, extras);
        tap(root(activity), "确认领奖");
        // The account is checked before the real name, with one toast per tap.
        assertEquals("支付宝账号不能为空", toast());
        ((EditText) activity.findViewById(R.id.alipay_text)).setText("xiaoming@example.com");
        tap(root(activity), "确认领奖");
        assertEquals("真实姓名不能为空", toast());
    }

    @Test
    public void swipedAddressIsDeletedOnlyAfterConfirming() {
        ConfirmPrizeActivity activity = claim("移动电源 10000mAh").get();
        ListView addresses = listOf(root(activity), ConfirmPrizeAddressAdapter.class);
        SwipeLayout second = (SwipeLayout) row(addresses, "李小红");
        // A 300-pixel drag to the left opens the row's delete button.
        drag(second, -300, 0);
        settle();
        assertEquals(SwipeLayout.Status.Open, second.getOpenStatus());

        tap(second, "删除");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该地址吗？", shadowOf(ask).getMessage().toString());
        // Cancelling closes the prompt and keeps both addresses; only the positive button deletes.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertEquals(2, addresses.getAdapter().getCount());
        tap(second, "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "删除地址成功".equals(toast()));
        // Deletion completes asynchronously, so the test waits for the list to drop to one row.
        waitUntil(() -> addresses.getAdapter().getCount() == 1);
        settle();
        assertFalse(texts(addresses).contains("李小红"));
    }

    @Test
    public void addsAddressesUpToThree() {
        ActivityController<ConfirmPrizeActivity> claim = claim("移动电源 10000mAh");
        listOf(root(claim.get()), ConfirmPrizeAddressAdapter.class);
        // User 1001 starts with two addresses, so this add succeeds and the next one meets the
        // limit of three.
        tap(root(claim.get()), "＋新增收货地址");
        claim.pause();
        AddAddressActivity add = openNext(AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("王小明");
        ((EditText) add.findViewById(R.id.phone_number)).setText("13700137000");
        // Confirming the wheel without turning it fills the area with its default choice.
        add.findViewById(R.id.ll_area).performClick();
        add.findViewById(R.id.btn_confirm).performClick();
        ((EditText) add.findViewById(R.id.address)).setText("天河路1号");
        tap(root(add), "保存");
        waitUntil(() -> "添加地址成功！".equals(toast()));

        // Resuming the claim screen shows the new address, which makes three.
        claim.resume();
        waitFor(root(claim.get()), "王小明");
        tap(root(claim.get()), "＋新增收货地址");
        assertEquals("最多只能有三条记录，请向左滑动地址并删除，才可添加新地址！", toast());
    }
}
