/*
 * Tests of the me tab (MainActivity type 10005) and of PersionalActivity started alone. Logged in,
 * each item of the menu grid starts one screen, in a fixed order. Logged out, the first item opens
 * a login dialog instead of a screen, and store mode leaves only the service item. closeMain turns
 * store mode off after every test.
 */
package com.evnelia.mm.ui.persional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.evnelia.mm.AppPrefs;
import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersionalActivityTest extends AppTest {
    private View openMeTab() {
        // Opens MainActivity on type 10005 and returns the decor view of the embedded tab.
        return start(MainActivity.class, new Intent().putExtra("type", 10005)).getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
    }

    @After
    public void closeMain() {
        // Turns store mode off after each test, so the flag set in the logged-out test cannot
        // shrink later menu grids.
        AppPrefs.setStore(false);
    }

    @Test
    public void showsTheUserAndOpensEachMenuItem() {
        UserEntity user = loginAs(1001);
        // The saved copy gets balance 0, yet the tab must show 500, so the shown balance comes
        // from a reload rather than the saved user.
        user.balance = 0;
        MyApplication.saveUser(user);
        View root = openMeTab();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("小明", "1001", "500"))
                && root.findViewById(R.id.unread_point).getVisibility() == View.VISIBLE);

        GridView grid = (GridView) root.findViewById(R.id.persional_menu_grid);
        List<String> opened = new ArrayList<>();
        // Clicks each laid-out item and records the short class name it starts; the list below
        // fixes both the order and the count of nine.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            opened.add(nextStarted().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".ui.persional.lotteryRecord.LotteryRecordActivity",
                ".ui.persional.buyRecord.BuyRecordActivity", ".ui.share.ShareRecordActivity",
                ".ui.orders.TransactionRechargeActivity", ".ui.persional.billFlow.BillFlowActivity",
                ".ui.persional.user.PersionalBingOrChangeMobileActivity", ".ui.ActivitiesWebViewActivity",
                ".common.views.WebViewActivity", ".common.views.WebViewActivity"), opened);
    }

    @Test
    public void loggedOutMenuAsksForLoginAndStoreModeKeepsOnlyTheService() {
        View root = openMeTab();
        GridView grid = (GridView) root.findViewById(R.id.persional_menu_grid);
        grid.getChildAt(0).performClick();
        // A logged-out click starts nothing and shows a dialog holding the qq_login button.
        assertNull(nextStarted());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.qq_login));

        // Started alone: the home tab has no store layout.
        AppPrefs.setStore(true);
        GridView storeGrid = (GridView) start(PersionalActivity.class, null).findViewById(R.id.persional_menu_grid);
        // In store mode the grid has a single item, which opens the service page titled 客服中心.
        assertEquals(1, storeGrid.getChildCount());
        storeGrid.getChildAt(0).performClick();
        Intent service = nextStarted();
        assertEquals("客服中心", service.getStringExtra("title"));
    }
}
