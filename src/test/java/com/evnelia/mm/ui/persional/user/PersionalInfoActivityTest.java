/*
 * Exercises the profile screen reached from the me tab. It covers saving a nickname and an avatar,
 * the links to bind mobile, addresses and delivery, logout, and the messages for an empty nickname
 * or a stopped server. openProfile stores the opened profile in the info field and returns the me
 * tab's root view, so tests can check that the tab reflects changes. pickAvatar goes through the
 * image picker by answering its start-for-result with a temporary picture file.
 */
package com.evnelia.mm.ui.persional.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.MainActivity;
import com.evnelia.mm.ui.persional.address.AddressActivity;
import com.evnelia.mm.ui.persional.delivery.DeliveryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PersionalInfoActivityTest extends AppTest {
    private ActivityController<PersionalInfoActivity> info;

    /** Logged in as 1001, the "me" tab's avatar opens the profile. */
    private View openProfile() {
        loginAs(1001);
        // Opens the main screen with the given type extra and takes the root view of its current
        // tab screen, which holds the avatar.
        View me = start(MainActivity.class, new Intent().putExtra("type", 10005)).getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        me.findViewById(R.id.avatar).performClick();
        info = open(PersionalInfoActivity.class, nextStarted());
        return me;
    }

    private void pickAvatar() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // Only a few header bytes are written; the picker result just needs a file to point at.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        info.get().findViewById(R.id.avatar).performClick();
        // The avatar click starts an activity for result, and its intent is answered with
        // RESULT_OK and the file's URI, as a picker would answer.
        Intent pick = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        shadowOf(info.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void nicknameAvatarMobileAndLogout() throws Exception {
        View me = openProfile();
        ((EditText) info.get().findViewById(R.id.nickname)).setText("大明");
        info.get().findViewById(R.id.save_nickname).performClick();
        waitUntil(() -> texts(me).contains("大明"));
        assertEquals("昵称修改成功！", ShadowToast.getTextOfLatestToast());
        // Logging in again loads the user afresh, which shows the new nickname was stored.
        assertEquals("大明", loginAs(1001).nickName);

        pickAvatar();
        waitUntil(() -> "头像修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar now points at a file the server saved from the upload.
        assertTrue(MyApplication.getCurrentUser().avatar.startsWith(server.baseUrl() + "/files/upload-"));

        info.get().findViewById(R.id.bind_mobile).performClick();
        assertEquals(PersionalBingOrChangeMobileActivity.class.getName(), nextStarted().getComponent().getClassName());

        info.get().findViewById(R.id.logout).performClick();
        // Logout clears the session, the me tab falls back to its login prompt and the profile
        // screen closes.
        assertFalse(MyApplication.isLoggedIn());
        assertTrue(texts(me).contains("登录/注册"));
        assertTrue(info.get().isFinishing());
    }

    @Test
    public void addressAndDeliveryRowsOpenTheirScreens() {
        openProfile();
        View profile = info.get().getWindow().getDecorView();
        tap(profile, "收货地址");
        assertEquals(AddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(profile, "物流信息");
        assertEquals(DeliveryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyNicknameAndServerDownGiveTheMessages() throws Exception {
        openProfile();
        EditText nickname = (EditText) info.get().findViewById(R.id.nickname);
        // Spaces only count as empty, and the toast is checked at once without waiting.
        nickname.setText("  ");
        info.get().findViewById(R.id.save_nickname).performClick();
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());

        // With the server stopped, both the nickname and the avatar requests fail, and the current
        // user keeps its earlier nickname.
        server.stop();
        nickname.setText("大明");
        info.get().findViewById(R.id.save_nickname).performClick();
        waitUntil(() -> "昵称修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        pickAvatar();
        waitUntil(() -> "头像上传失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", MyApplication.getCurrentUser().nickName);
    }
}
