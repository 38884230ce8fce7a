/*
 * Tests for the bill flow screen: user 1001's spending tab and top-up tab, and the type extra
 * 20006, which opens the screen straight on the top-up page.
 */
package com.evnelia.mm.ui.persional.billFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.ScreenTest;

import org.junit.Test;

public class BillFlowActivityTest extends ScreenTest {

    @Test
    public void expenseAndIncomeTabs() {
        loginAs(1001);
        BillFlowActivity activity = openScreen(BillFlowActivity.class, null);
        ListView expense = listOf(root(activity), ExpenseListAdapter.class);
        // User 1001 has seven spending records.
        assertEquals(7, expense.getCount());
        // Spending amounts carry a minus sign and top-ups carry a plus sign.
        assertTrue(texts(row(expense, "(第2期)智能手机 8GB+256GB")).contains("-￥15"));

        tap(root(activity), "充值记录");
        ListView income = listOf(root(activity), IncomeListAdapter.class);
        assertEquals(2, income.getCount());
        assertTrue(texts(row(income, "+￥137")).contains("充值"));
    }

    @Test
    public void rechargeTypeOpensTheIncomeTab() {
        loginAs(1003);
        Bundle extras = new Bundle();
        extras.putInt("type", 20006);
        BillFlowActivity activity = openScreen(BillFlowActivity.class, extras);
        // Index 1 is the top-up page; its rows load after the screen opens, so the test waits for
        // them.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor(root(activity), "+￥125");
    }
}
