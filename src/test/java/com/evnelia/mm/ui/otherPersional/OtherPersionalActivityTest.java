package com.evnelia.mm.ui.otherPersional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.ui.persional.ScreenTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class OtherPersionalActivityTest extends ScreenTest {

    /** A poster's avatar or a winner's name opens it with id, nickname and avatar. */
    @Test
    public void showsTheUsersBuyRecordsWinsAndShares() {
        // A poster's avatar or a winner's name passes these three extras.
        Intent intent = new Intent().putExtra("id", 1002).putExtra("nickname", "阿花")
                .putExtra("avatar", server.baseUrl() + "/img/avatar/1002.png");
        View root = start(OtherPersionalActivity.class, intent).getWindow().getDecorView();
        // The header is drawn from the extras, before any list loads.
        assertTrue(texts(root).containsAll(Arrays.asList("TA的个人中心", "阿花", "1002")));

        waitUntil(() -> texts(root).containsAll(Arrays.asList("无线蓝牙耳机", "移动电源 10000mAh")));
        withText(root, "中奖记录").performClick();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("智能手机 8GB+256GB", "幸运号码：")));
        withText(root, "晒单").performClick();
        waitUntil(() -> texts(root).contains("手机到手啦"));
    }

    @Test
    public void pullUpLoadsTheWinsAfterTheFirstTen() {
        // A countdown of zero lets the bought periods be drawn at once.
        server.setCountdownMillis(0);
        buy(1001, 602, 6, 70);  // 602 and six more periods of product 6, each won by 1001
        View root = start(OtherPersionalActivity.class, new Intent().putExtra("id", 1001)).getWindow().getDecorView();
        withText(root, "中奖记录").performClick();
        ListView list = listOf(root, OtherLotteryRecordAdapter.class);
        // The first page holds ten wins. Scrolling to the last row lets the drag pull up the next
        // page.
        waitUntil(() -> list.getCount() == 10);
        list.setSelection(9);
        settle();
        // The pull-to-load container is the list's parent, so the drag goes to it, 600 upwards.
        drag((View) list.getParent(), 0, -600);
        waitUntil(() -> list.getCount() == 11);
    }
}
