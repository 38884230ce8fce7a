/*
 * Lets the current user bind a phone number or replace the one already stored. loadContent picks
 * bind or change mode from the stored user's mobile. The get-code button checks the typed number,
 * requests an SMS and starts the countdown view, and the save button sends that number, the user
 * id and the entered code to the profile service. Replies arrive as EventBus events on the main
 * thread. On success the user record is updated and saved, two events are posted, and the screen
 * finishes with RESULT_OK.
 */
package com.evnelia.mm.ui.persional.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvirel.common.utils.ClipboardUtils;
import com.evnelia.mm.Event.BangMobileSuccessEvent;
import com.evnelia.mm.Event.SendSmsEvent;
import com.evnelia.mm.Event.UpdateMobileEvent;
import com.evnelia.mm.Event.UpdateUserInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.api.account.ProfileService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.api.sms.SmsApi;
import com.evnelia.mm.api.sms.SmsModel;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.SendSmsTimerTextView;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.ui.ToolbarActivity;

import de.greenrobot.event.EventBus;

public class PersionalBingOrChangeMobileActivity extends ToolbarActivity implements View.OnClickListener {

    private final String tag = getClass().getSimpleName();
    @Bind(R.id.mobile)
    EditText mMobile;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.get_code)
    TextView mGetCode;
    @Bind(R.id.tv_time)
    SendSmsTimerTextView mTvTime;
    @Bind(R.id.not_get_code)
    LinearLayout mNotGetCode;

    private View contentView;

    /**
     * Holds the number taken on the last get-code tap; verifyCode submits this value, not the
     * current field text, so later edits to the field are not sent.
     */
    private String mobile;

    /**
     * Handles of calls in flight, cancelled in onDestroy; each stays null until its button has
     * been used.
     */
    private EventRequestCallback sendSmsRequest;
    private EventRequestCallback bindRequest;

    private SmsModel smsService;
    private ProfileServiceImpl accountService;

    int codeCountdown = 60;

    private UserEntity user;

    /**
     * Only chooses the wording of the result toasts.
     */
    private boolean isChangingMobile;

    @Override
    protected View createContentView()
    {
        contentView = View.inflate(this, R.layout.activity_persional_bing_or_change_mobile, null);
        // Binding has to come before setupClickListeners, because mGetCode is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, contentView);
        setupClickListeners();
        return contentView;
    }

    private void setupClickListeners()
    {
        mGetCode.setOnClickListener(this);
        getSureSaveView().setOnClickListener(this);
        getSureSaveView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered until onDestroy, so a reply that arrives while the screen is in the
        // background still reaches it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadContent()
    {
        // TextUtils.isEmpty treats null and "" alike, so a user with no stored number gets bind
        // mode; otherwise the field is prefilled with the current number.
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().mobile)) {
            setupToolbar("绑定手机号", true);
            isChangingMobile = false;
        } else {
            setupToolbar("修改手机号", true);
            mMobile.setText(MyApplication.getCurrentUser().mobile);
            isChangingMobile = true;
        }
        user = MyApplication.getCurrentUser();
        mTvTime.setOnOverListener(new SmsTimerOverListener(this));
    }

    @Override
    protected void initLogics()
    {
        // The casts need getLogic to return these concrete classes, or a ClassCastException is
        // thrown here.
        smsService = (SmsModel) getLogic(SmsApi.class);
        accountService = (ProfileServiceImpl) getLogic(ProfileService.class);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (sendSmsRequest != null) {
            sendSmsRequest.cancelCall();
        }
        if (bindRequest != null) {
            bindRequest.cancelCall();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.get_code:
                mobile = mMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号码不能为空！");
                    return;
                }
                if (!ClipboardUtils.isMobileNumber(mobile)) {
                    showToast("手机号码格式不正确！");
                    return;
                }
                // In change mode the prefilled number is rejected here until the user edits it.
                if (mobile.equals(user.mobile)) {
                    showToast("该手机号已经绑定！");
                    return;
                }
                // Clears any code typed for an earlier SMS, so it cannot be sent together with the
                // new number.
                mCode.setText("");
                showWaitingDialog(true);
                sendSmsRequest = smsService.sendSms(mobile);
                // The timer is started only if it is not already running; the get-code view is
                // then hidden, so no further request can come from it while it stays gone.
                if (!mTvTime.isRunning()) {
                    mTvTime.start();
                }
                mGetCode.setVisibility(View.GONE);
                mNotGetCode.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_save:
                // Only emptiness is checked here; if get-code was never tapped, mobile is still
                // null when verifyCode runs.
                if (mCode.length() <= 0) {
                    showToast("请输入验证码");
                } else {
                    verifyCode();
                }
                break;
        }
    }

    /**
     * A non-null message counts as a failure whatever result says; otherwise result decides. The
     * waiting dialog is closed on every path.
     */
    public void onEventMainThread(SendSmsEvent event)
    {
        if (event.message != null) {
            showWaitingDialog(false);
            showToast("验证码发送失败，请重新发送！");
        } else {
            if (event.result) {
                showWaitingDialog(false);
                showToast("验证码已发送到" + mobile + ",请查收！");
            } else {
                showWaitingDialog(false);
                showToast("验证码发送失败，请重新发送！");
            }
        }
    }

    void verifyCode()
    {
        showWaitingDialog(true);
        bindRequest = accountService.updateMobile(mobile, user.id, mCode.getText().toString().trim());

    }

    public void onEventMainThread(UpdateMobileEvent event)
    {
        showWaitingDialog(false);
        // Success needs both a null message and the code "-100"; any other code or a non-null
        // message is shown as a network failure.
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                if (isChangingMobile) {
                    showToast("修改手机成功！");
                } else {
                    showToast("绑定手机成功！");
                }
                // The new number is saved into the user record before the events go out and before
                // setResult and finish close the screen.
                user.mobile = mobile;
                MyApplication.saveUser(user);
                EventBus.getDefault().post(new BangMobileSuccessEvent());
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                setResult(RESULT_OK);
                finish();
            } else {
                if (isChangingMobile) {
                    showToast("修改手机失败！");
                } else {
                    showToast("绑定手机失败！");
                }
            }
        } else {
            if (isChangingMobile) {
                showToast("网络异常，修改手机失败！");
            } else {
                showToast("网络异常，绑定手机失败！");
            }
        }
    }
}
