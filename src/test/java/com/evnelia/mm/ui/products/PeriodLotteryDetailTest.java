/*
 * Checks the calculation page of a period's draw. For a drawn period, the shown sum must reproduce
 * the winning number, and the join time rows, once unfolded, must add up to that sum. Before the
 * draw the number shows as pending.
 */
package com.evnelia.mm.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;

import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;

public class PeriodLotteryDetailTest extends AppTest {

    /**
     * periodId, lotteryNum and requireNum become the extras the screen reads; the second test
     * passes a lotteryNum of 0 and sees the pending text.
     */
    private View openDraw(int periodId, int lotteryNum, int requireNum) {
        // the extras the period detail puts
        return open(PeriodLotteryDetailActivity.class, new Intent().putExtra("period_id", periodId)
                .putExtra("lottery_num", lotteryNum).putExtra("require_total_num", requireNum)).get()
                .getWindow().getDecorView();
    }

    @Test
    public void theJoinTimesSumToTheNumberTheWinnerWasDrawnFrom() {
        View root = openDraw(101, 10000069, 200);
        waitUntil(() -> texts(root).containsAll(Arrays.asList("展开", "200", "10000069")));
        BigInteger sum = new BigInteger(((TextView) root.findViewById(R.id.shuzhia)).getText().toString());
        // The winning number is the sum modulo the share total plus 10000001, so here the sum mod
        // 200 must be 68, since 68 + 10000001 = 10000069.
        assertEquals(10000069, sum.mod(BigInteger.valueOf(200)).intValue() + 10000001);

        // unfolded: one row per join time, its digits adding up to the sum
        ExpandableListView list = find(root, ExpandableListView.class);
        // Clicking group 0 unfolds it, and idling the main looper lets the list lay out the new
        // child rows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root).containsAll(Arrays.asList("收起", "小明", "阿花", "老王")));
        BigInteger rows = BigInteger.ZERO;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView digits = (TextView) list.getChildAt(i).findViewById(R.id.join_num_string);
            // Only child rows have this view, so the group row is skipped.
            if (digits != null) {
                rows = rows.add(new BigInteger(digits.getText().toString()));
            }
        }
        assertEquals(sum, rows);
    }

    @Test
    public void beforeTheDrawTheNumberIsPending() {
        View root = openDraw(202, 0, 20);
        waitUntil(() -> texts(root).containsAll(Arrays.asList("展开", "等待揭晓……", "20")));
    }
}
