/*
 * Tests the sign-in dialog reached from the logged-out "me" tab. Each test opens the dialog, taps
 * a provider button, and waits for MyApplication to hold the user that the local test server
 * returns. WeChat's answer comes back as a started intent, which the test delivers to
 * WXEntryActivity itself. The failure paths cover a cancelled platform result and a stopped
 * server.
 */
package com.evnelia.mm.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.persional.PersionalActivity;
import com.evnelia.mm.utils.WeiboShareHelper;
import com.evnelia.mm.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginDialogTest extends AppTest {
    /** The "me" tab, logged out, with the login dialog opened from its login text. */
    private PersionalActivity openLoginDialog() {
        // Type 10005 opens MainActivity on the "me" tab, whose embedded activity is read from the
        // local activity manager.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("type", 10005));
        PersionalActivity me = (PersionalActivity) main.getLocalActivityManager().getCurrentActivity();
        me.findViewById(R.id.login).performClick();
        return me;
    }

    /**
     * Clicks a button on the most recently shown dialog, which is the login dialog after
     * openLoginDialog.
     */
    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void qqSignInLoadsAndKeepsTheUser() {
        PersionalActivity me = openLoginDialog();
        tap(R.id.qq_login);
        waitUntil(() -> MyApplication.isLoggedIn() && "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1001, MyApplication.getCurrentUser().id);
        assertTrue(texts(me.getWindow().getDecorView()).contains("小明"));
    }

    @Test
    public void weChatSignInCreatesTheUser() {
        openLoginDialog();
        tap(R.id.weixin_login);
        // The WeChat button only starts an activity, so the test forwards that intent to
        // WXEntryActivity to deliver the sign-in answer.
        Intent answer = nextStarted();
        start(WXEntryActivity.class, answer);
        waitUntil(MyApplication::isLoggedIn);
        assertEquals("微信小李", MyApplication.getCurrentUser().nickName);
    }

    @Test
    public void weiboSignInCreatesTheUser() {
        openLoginDialog();
        tap(R.id.sina_login);
        waitUntil(MyApplication::isLoggedIn);
        assertEquals("微博用户", MyApplication.getCurrentUser().nickName);
    }

    @Test
    public void weiboTellsTheSignInOnlyOfItsSuccess() {
        List<String> told = new ArrayList<>();
        // Uses the helper directly with its own callback, so the list records exactly which
        // callbacks fired. A later failure call would add a second entry and break the equality
        // check.
        MyApplication.weiboHelper.login(openLoginDialog(), new WeiboShareHelper.WeiboShareCallback() {
            @Override
            public void onLoginSuccess(String openId, String name, String url) {
                told.add(name);
            }

            @Override
            public void onLoginFailed() {
                told.add("failed");
            }
        });
        waitUntil(() -> !told.isEmpty());
        assertEquals(Arrays.asList("微博用户"), told);
    }

    @Test
    public void cancelledOrFailedSignInShowsTheMessage() {
        PersionalActivity me = openLoginDialog();
        tap(R.id.qq_login);
        // The user backs out of QQ: the platform hands a cancelled result to the activity.
        shadowOf(me).callOnActivityResult(11101, Activity.RESULT_CANCELED, null);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());

        me.findViewById(R.id.login).performClick();
        // With the server stopped, the QQ sign-in cannot load the user, so it must end in the
        // failure toast and stay logged out.
        server.stop();
        tap(R.id.qq_login);
        waitUntil(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.isLoggedIn());
    }
}
