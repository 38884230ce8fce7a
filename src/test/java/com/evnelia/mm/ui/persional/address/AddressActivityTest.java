/*
 * Tests for the address list and the add-address form: adding through the region wheel, the
 * three-address limit, the empty list, deleting a swiped row after confirming, the order in which
 * saving checks fields, and the save prompt on leaving. Per the assertions, user 1001 starts with
 * two addresses and user 1003 with none.
 */
package com.evnelia.mm.ui.persional.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.ScreenTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import kankan.wheel.widget.WheelView;

public class AddressActivityTest extends ScreenTest {

    private AddAddressActivity form() {
        loginAs(1001);
        return openScreen(AddAddressActivity.class, null);
    }

    /**
     * An empty string clears a field, which saveChecksEachFieldInTurn uses to leave the later
     * fields blank.
     */
    private static void fill(AddAddressActivity form, String name, String mobile, String detail) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.phone_number)).setText(mobile);
        ((EditText) form.findViewById(R.id.address)).setText(detail);
    }

    @Test
    public void addsAnAddressPickedOnTheWheel() {
        loginAs(1001);
        ActivityController<AddressActivity> list = open(AddressActivity.class, new android.content.Intent());
        ListView addresses = listOf(root(list.get()), AddressItemAdapter.class);
        assertEquals(2, addresses.getCount());
        tap(root(list.get()), "新增");
        // The list stays paused while the form is in front, and resuming it is what brings the new
        // row in.
        list.pause();
        AddAddressActivity form = openNext(AddAddressActivity.class);

        fill(form, "王小明", "13700137000", "建国路88号");
        form.findViewById(R.id.ll_area).performClick();
        ((WheelView) form.findViewById(R.id.id_district)).setCurrentItem(2);
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals("北京市市辖区朝阳区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        tap(root(form), "保存");
        waitUntil(() -> "添加地址成功！".equals(toast()));
        assertTrue(form.isFinishing());

        list.resume();
        waitFor(root(list.get()), "北京市市辖区朝阳区建国路88号");
        tap(root(list.get()), "新增");
        // The two starting addresses plus the new one reach the limit of three, so tapping add
        // only shows a toast instead of opening the form.
        assertEquals("最多只能有三条记录，请向左滑动地址并删除，才可添加新地址！", toast());
    }

    @Test
    public void withoutAddressesTheListStillOffersToAdd() {
        loginAs(1003);
        AddressActivity activity = openScreen(AddressActivity.class, null);
        waitFor(root(activity), "您还没有添加收货地址");
        tap(root(activity), "新增");
        assertEquals(AddAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void swipedAddressIsDeletedAfterConfirming() {
        loginAs(1001);
        AddressActivity activity = openScreen(AddressActivity.class, null);
        ListView addresses = listOf(root(activity), AddressItemAdapter.class);
        SwipeLayout first = (SwipeLayout) row(addresses, "张小明");
        // A 300-pixel drag to the left opens the row, and settle lets it finish before the status
        // is read.
        drag(first, -300, 0);
        settle();
        assertEquals(SwipeLayout.Status.Open, first.getOpenStatus());
        tap(first, "删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "删除地址成功".equals(toast()));
        // Deletion completes asynchronously, so the test waits for the count to drop from two to
        // one before reading the texts.
        waitUntil(() -> addresses.getAdapter().getCount() == 1);
        settle();
        assertFalse(texts(addresses).contains("张小明"));
    }

    @Test
    public void saveChecksEachFieldInTurn() {
        AddAddressActivity form = form();
        View save = form.findViewById(R.id.sure_save);
        save.performClick();
        assertEquals("收货人不能为空，请填写完整！", toast());
        fill(form, "王小明", "", "");
        save.performClick();
        assertEquals("手机号码不能为空，请填写完整！", toast());
        fill(form, "王小明", "1370013700", "");
        save.performClick();
        assertEquals("手机号码格式不正确！", toast());
        fill(form, "王小明", "13700137000", "");
        save.performClick();
        assertEquals("省市区不能为空，请填写完整！", toast());
        // Confirming the wheel without turning it fills the area with its default choice.
        form.findViewById(R.id.ll_area).performClick();
        form.findViewById(R.id.btn_confirm).performClick();
        save.performClick();
        assertEquals("详细地址不能为空，请填写完整！", toast());
    }

    @Test
    public void leavingWithAnUnsavedAddressOffersToSaveIt() {
        AddAddressActivity form = form();
        // The mobile number has eleven digits, but its first digit differs from the valid number
        // used elsewhere, so only its format is wrong.
        fill(form, "王小明", "23700137000", "文三路1号");
        form.findViewById(R.id.ll_area).performClick();
        form.findViewById(R.id.btn_confirm).performClick();
        form.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Saving from the back prompt validates with its own wording and keeps the screen open
        // when validation fails.
        waitUntil(() -> "手机号码格式不正确，请检测！".equals(toast()));
        assertFalse(form.isFinishing());

        form.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Declining the save finishes the screen without saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(form.isFinishing());
    }
}
