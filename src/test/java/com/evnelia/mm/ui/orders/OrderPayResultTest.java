/*
 * Tests of the payment result screen, started with no extras after loginAs picks the user. For
 * user 1002 the bind-mobile row shows, and for user 1001 it does not. The first test clicks each
 * link and reads the intent it starts, and checks that only the buy-records link finishes the
 * screen.
 */
package com.evnelia.mm.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.WebViewActivity;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.persional.buyRecord.BuyRecordActivity;
import com.evnelia.mm.ui.persional.user.PersionalBingOrChangeMobileActivity;

import org.junit.Test;

public class OrderPayResultTest extends AppTest {

    @Test
    public void theResultPageLinksHomeServiceBindMobileAndBuyRecords() {
        // User 1002 must see the ll_bang bind row, unlike user 1001 in the next test.
        loginAs(1002);
        OrderPayResultActivity screen = start(OrderPayResultActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bang).getVisibility());

        screen.findViewById(R.id.continu).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Type 10001 opens MainActivity on the home tab, as the home tests use it.
        assertEquals(10001, home.getIntExtra("type", 0));
        screen.findViewById(R.id.kefu).performClick();
        Intent service = nextStarted();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("http://support.example/service", service.getStringExtra("url"));
        screen.findViewById(R.id.tv_bang).performClick();
        assertEquals(PersionalBingOrChangeMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The home, service and bind links leave the result screen open.
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.check).performClick();
        assertEquals(BuyRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only the buy-records link finishes the screen after starting its target.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUserWithAMobileIsNotAskedToBindOne() {
        loginAs(1001);
        // GONE, not INVISIBLE, so the bind row takes no space for a user who has a mobile.
        assertEquals(View.GONE, start(OrderPayResultActivity.class, null).findViewById(R.id.ll_bang).getVisibility());
    }
}
