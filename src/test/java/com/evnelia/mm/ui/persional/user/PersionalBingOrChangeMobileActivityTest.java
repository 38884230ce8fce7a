/*
 * Tests the bind or change mobile screen. First it binds a mobile from the prompt on the pay
 * result screen; then, for a user who already has one, it checks the input rules, the resend timer
 * and a rejected code. submit() fills the mobile field unless given null and then clicks the given
 * button. toast() reads Robolectric's latest toast.
 */
package com.evnelia.mm.ui.persional.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evnelia.mm.AppTest;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.orders.OrderPayResultActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PersionalBingOrChangeMobileActivityTest extends AppTest {

    private static void submit(ActivityController<PersionalBingOrChangeMobileActivity> screen, String mobile, int button) {
        // Null leaves whatever the field already holds, so a prefilled mobile can be submitted
        // unchanged.
        if (mobile != null) {
            ((EditText) screen.get().findViewById(R.id.mobile)).setText(mobile);
        }
        screen.get().findViewById(button).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindsTheMobileFromThePayResultPrompt() {
        loginAs(1002);
        OrderPayResultActivity result = start(OrderPayResultActivity.class, null);
        View prompt = result.findViewById(R.id.ll_bang);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        result.findViewById(R.id.tv_bang).performClick();
        ActivityController<PersionalBingOrChangeMobileActivity> bind = open(PersionalBingOrChangeMobileActivity.class, nextStarted());
        assertTrue(texts(bind.get().getWindow().getDecorView()).contains("绑定手机号"));

        submit(bind, "13700137000", R.id.get_code);
        // Once the code is sent, the server hands the test the code for this number so it can be
        // typed in.
        waitUntil(() -> "验证码已发送到13700137000,请查收！".equals(toast()));
        ((EditText) bind.get().findViewById(R.id.code)).setText(server.smsCode("13700137000"));
        submit(bind, null, R.id.sure_save);
        waitUntil(() -> "绑定手机成功！".equals(toast()));
        assertEquals("13700137000", MyApplication.getCurrentUser().mobile);
        // A successful bind hides the prompt on the pay result screen, which stayed open
        // underneath.
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(bind.get().isFinishing());
    }

    @Test
    public void checksTheMobileAndCodeAndEndsTheTimer() {
        loginAs(1001);
        ActivityController<PersionalBingOrChangeMobileActivity> change = open(PersionalBingOrChangeMobileActivity.class, null);
        // The field starts with user 1001's current mobile, so asking for a code for it reports
        // the number as already bound.
        submit(change, null, R.id.get_code);
        assertEquals("该手机号已经绑定！", toast());
        submit(change, "", R.id.get_code);
        assertEquals("手机号码不能为空！", toast());
        // Ten digits fail the format check.
        submit(change, "1380013800", R.id.get_code);
        assertEquals("手机号码格式不正确！", toast());
        submit(change, null, R.id.sure_save);
        assertEquals("请输入验证码", toast());

        // A valid new number starts the resend timer, and the button stays hidden until the timer
        // runs out.
        submit(change, "13700137000", R.id.get_code);
        View getCode = change.get().findViewById(R.id.get_code);
        assertEquals(View.GONE, getCode.getVisibility());
        // Idling the main looper for 61 seconds lets the timer finish; the button comes back and
        // the waiting view hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, getCode.getVisibility());
        assertEquals(View.GONE, change.get().findViewById(R.id.not_get_code).getVisibility());

        ((EditText) change.get().findViewById(R.id.code)).setText("000000");
        // A wrong code fails and the stored mobile keeps its old value.
        submit(change, null, R.id.sure_save);
        waitUntil(() -> "修改手机失败！".equals(toast()));
        assertEquals("13800138000", MyApplication.getCurrentUser().mobile);
    }
}
