/*
 * Robolectric tests of the discover screen, which lists built-in entries followed by campaigns
 * from the test server. A tap on a row opens a web page, a recharge or mobile-binding screen, or
 * the login dialog, depending on the entry and on who is logged in.
 */
package com.evnelia.mm.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.ActivitiesWebViewActivity;
import com.evnelia.mm.ui.orders.TransactionRechargeActivity;
import com.evnelia.mm.ui.persional.user.PersionalBingOrChangeMobileActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class FindActivityTest extends AppTest {
    /**
     * Kept so a test can close the screen before opening it again as another user.
     */
    private ActivityController<FindActivity> controller;

    /** The home screen's first icon opens it with no extras. */
    private View open() {
        controller = open(FindActivity.class, null);
        View root = controller.get().getWindow().getDecorView();
        // The campaign title comes from the server, so waiting for it means the list is complete.
        waitUntil(() -> texts(root).contains("砸金蛋"));
        return root;
    }

    @Test
    public void listsTheLocalEntriesThenTheCampaignsAndOpensOne() {
        View root = open();
        assertTrue(texts(root).containsAll(Arrays.asList("首次登录送币", "充值赠抢币", "绑定手机送币", "幸运大转盘", "新人充值送红包")));

        listRow(withText(root, "砸金蛋")).performClick();
        Intent page = nextStarted();
        assertEquals(ActivitiesWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The campaign's URL carries the server's base and a version query; title and id come from
        // the same row.
        assertEquals(server.baseUrl() + "/web/eggs.html?version=1.0", page.getStringExtra("url"));
        assertEquals("砸金蛋", page.getStringExtra("title"));
        assertEquals(1, page.getIntExtra("id", 0));

        // Logged out, the recharge entry asks for a login instead of opening a screen.
        listRow(withText(root, "充值赠抢币")).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.qq_login));
    }

    @Test
    public void aSignedInUserSeesTheBindEntryOnlyWithoutAMobile() {
        loginAs(1001);
        View root = open();
        assertFalse(texts(root).contains("首次登录送币"));
        assertFalse(texts(root).contains("绑定手机送币"));
        listRow(withText(root, "充值赠抢币")).performClick();
        assertEquals(TransactionRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first screen is closed before the second user opens a fresh one.
        controller.pause().stop().destroy();

        loginAs(1003);
        View other = open();
        // User 1003 does see the bind entry, and it opens the mobile binding screen.
        listRow(withText(other, "绑定手机送币")).performClick();
        assertEquals(PersionalBingOrChangeMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
