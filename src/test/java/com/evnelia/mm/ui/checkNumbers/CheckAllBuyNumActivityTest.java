/*
 * Robolectric tests of the screen listing a user's purchased numbers for one period. It is reached
 * either from the purchase records of a drawn period, or with the numbers passed in as extras
 * while the period still sells. The tests use the ScreenTest helpers to open screens, tap texts
 * and wait for them.
 */
package com.evnelia.mm.ui.checkNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.evnelia.mm.R;
import com.evnelia.mm.ui.persional.ScreenTest;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

public class CheckAllBuyNumActivityTest extends ScreenTest {
    /**
     * Text colour the winning number is drawn in; other numbers are black.
     */
    static final int RED = 0xFFE8373A;

    @Test
    public void myNumbersOfAFinishedPeriodWithTheWinningOneMarked() {
        loginAs(1001);
        BuyRecordActivity records = openScreen(BuyRecordActivity.class, null);
        // Switches the records to the drawn tab and waits for a winner line before tapping the
        // earphones row's numbers link.
        tap(root(records), "已揭晓");
        waitFor(root(records), "获得者：");
        tap(row(lists(root(records)).get(1), "无线蓝牙耳机"), "查看我的号码");

        CheckAllBuyNumActivity activity = openNext(CheckAllBuyNumActivity.class);
        waitFor(root(activity), "10000012");
        assertTrue(texts(root(activity)).containsAll(java.util.Arrays.asList("无线蓝牙耳机", "12", "幸运号码：")));
        GridView grid = (GridView) activity.findViewById(R.id.numbers);
        // All 12 numbers bought are in the grid; only 10000012, the winning one, is red.
        assertEquals(12, grid.getCount());
        assertEquals(RED, find(grid, "10000012").getCurrentTextColor());
        assertEquals(0xFF000000, find(grid, "10000001").getCurrentTextColor());
    }

    @Test
    public void numbersPassedInWhileThePeriodSells() {
        loginAs(1001);
        Bundle extras = new Bundle();
        extras.putInt("period_id", 102);
        extras.putInt("period_code", 2);
        extras.putString("title", "智能手机 8GB+256GB");
        extras.putString("all_numbers", "10000201,10000202");
        extras.putInt("join_num", 2);
        CheckAllBuyNumActivity activity = openScreen(CheckAllBuyNumActivity.class, extras);
        waitFor(root(activity), "10000202");

        assertEquals(2, ((GridView) activity.findViewById(R.id.numbers)).getCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.join_num)).getText().toString());
        // A period still selling shows no draw-time label.
        assertFalse(texts(root(activity)).contains("揭晓时间："));
    }

    /** Paused before it is shown, so the period's reply comes while paused; frames held, as loading animates. */
    @Test
    public void thePeriodReplyWhilePausedStillFillsTheScreen() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent().putExtra("period_id", 102).putExtra("all_numbers", "10000201,10000202");
        ActivityController<CheckAllBuyNumActivity> screen = Robolectric.buildActivity(CheckAllBuyNumActivity.class, intent)
                .create().start().resume().pause();
        GridView grid = (GridView) screen.get().findViewById(R.id.numbers);
        // The grid reaching two numbers shows the reply was applied even though the screen was
        // paused.
        waitUntil(() -> grid.getCount() == 2);
        // Finishing the lifecycle by hand ends the hand-built activity.
        screen.resume().pause().stop().destroy();
    }
}
