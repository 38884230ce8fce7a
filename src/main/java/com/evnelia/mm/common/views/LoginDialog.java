/*
 * Shows a full-screen chooser for QQ, WeChat or Weibo login and starts the tapped provider's
 * login. Each provider callback hands the account's openId, nickname and avatar to postLogin,
 * which sends them in a signed POST. LoginCallback and then UserInfoCallback finish the flow,
 * reading this object's context and params. showDialog must run before any click or postLogin,
 * since it stores the helpers and creates params. The context must be a MyActivity for the
 * waiting-dialog calls.
 */
package com.evnelia.mm.common.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.R;
import com.evnelia.mm.utils.DeviceIdUtils;
import com.evnelia.mm.utils.ParamSigner;
import com.evnelia.mm.utils.QqLoginHelper;
import com.evnelia.mm.utils.WeChatHelper;
import com.evnelia.mm.utils.WeiboShareHelper;
import com.talvirel.common.utils.AppVersionUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.TreeMap;

public class LoginDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private View qqView, weixinView, sinaView, bgView;
    /**
     * Package-visible so the callbacks can reach the activity for the waiting dialog and toasts.
     */
    Context context;
    private QqLoginHelper qqLogin;
    private WeChatHelper weixinLogin;
    private WeiboShareHelper sinaLogin;
    /**
     * Holds the request fields to sign and is shared with LoginCallback, which clears it before
     * each use. As a TreeMap, its keys iterate in sorted order.
     */
    TreeMap<String, String> params;

    public LoginDialog(Context context) {
        this.context = context;
    }

    public void showDialog(QqLoginHelper qqHelper, WeChatHelper weixinHelper, WeiboShareHelper sinaHelper) {
        qqLogin = qqHelper;
        weixinLogin = weixinHelper;
        sinaLogin = sinaHelper;

        params = new TreeMap<>();

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.show_login_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        qqView = window.findViewById(R.id.qq_login);
        weixinView = window.findViewById(R.id.weixin_login);
        sinaView = window.findViewById(R.id.sina_login);
        bgView = window.findViewById(R.id.bg);

        qqView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        // Tapping bg only dismisses the chooser without starting a login, like a touch outside.
        bgView.setOnClickListener(this);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_login:
                // Each provider branch closes the chooser and shows the waiting dialog. The
                // matching callback, LoginCallback or UserInfoCallback hides it again on failure,
                // error or completion.
                dialog.dismiss();
                ((MyActivity) context).showWaitingDialog(true);
                qqLogin.login((Activity) context, new QqLoginCallback(this));
                break;
            case R.id.weixin_login:
                dialog.dismiss();
                ((MyActivity) context).showWaitingDialog(true);
                weixinLogin.login((MyActivity) context, new WeixinLoginCallback(this));
                break;
            case R.id.sina_login:
                dialog.dismiss();
                ((MyActivity) context).showWaitingDialog(true);
                sinaLogin.login((MyActivity) context, new SinaLoginCallback(this));
                break;
            case R.id.bg:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * type is 1 from WeixinLoginCallback, 2 from QqLoginCallback and 3 from SinaLoginCallback.
     */
    final void postLogin(final String openId, final String nickname, final String headImageUrl, int type) {
        // params repeats every form field except sign, so the signature is computed over the
        // values actually sent. A field added to the request but not here goes unsigned.
        params.clear();
        params.put("deviceId", DeviceIdUtils.getDeviceId(context));
        params.put("cmdId", AppVersionUtils.getCmdId(context));
        params.put("cp", "0");
        params.put("os", "1");
        params.put("openId", openId);
        params.put("nickName", nickname);
        params.put("avatar", headImageUrl);
        params.put("type", type + "");

        OkHttpUtils.post()
                .url("http://api.mall.example/1/user/open/login")
                .addParams("deviceId", DeviceIdUtils.getDeviceId(context))
                .addParams("cmdId", AppVersionUtils.getCmdId(context))
                .addParams("cp", "0")
                .addParams("os", "1")
                .addParams("openId", openId)
                .addParams("nickName", nickname)
                .addParams("avatar", headImageUrl)
                .addParams("type", type + "")
                .addParams("sign", ParamSigner.signParams(params, 2))
                .build()
                .execute(new LoginCallback(this));

    }

}
