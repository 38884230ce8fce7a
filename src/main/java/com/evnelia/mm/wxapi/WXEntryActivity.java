/*
 * Nothing is shown here: the activity passes its intent to the shared helper's WeChat api with
 * itself as the handler, then closes. A sign-in answer runs two chained GET requests against the
 * sns endpoints: first the code for a token, then the token and openid for the profile. Every
 * failure on that path reaches the helper callback as onCancel.
 */
package com.evnelia.mm.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evnelia.mm.MyApplication;
import com.evnelia.mm.common.http.typed.TypedJsonCallback;
import com.evnelia.mm.entity.TokenEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.utils.WeChatHelper;
import com.talvirel.common.util.AppKeys;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * WeChat hands its answers to this activity. The code of a sign-in answer is exchanged for a token
 * and then for the user's profile, which goes to the callback that WeChatHelper.login set.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Both the access_token and userinfo requests are built on this base.
     */
    private static final String SNS_URL = "https://api.weixin.qq.com/sns/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxHelper.getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both the sharing flag and the callback come from the application-wide helper, so they
        // reflect whatever WeChatHelper last set.
        final WeChatHelper helper = MyApplication.wxHelper;
        // A share answer needs nothing more.
        if (helper.sharing || helper.callback == null) {
            return;
        }
        // A denied or cancelled sign-in never reaches the network.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            helper.callback.onCancel();
            return;
        }
        // resp is cast to SendAuth.Resp to read its one-time code, which treats any non-share
        // answer as a sign-in.
        OkHttpUtils.get().url(SNS_URL + "oauth2/access_token")
                .addParams("appid", AppKeys.getWeChatAppId())
                .addParams("code", ((SendAuth.Resp) resp).code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new TypedJsonCallback<TokenEntity>() {
                    @Override
                    public void onResponse(TokenEntity token) {
                        // A reply that parses but has no access_token counts as a cancel, so the
                        // second request is not made.
                        if (token.access_token == null) {
                            helper.callback.onCancel();
                            return;
                        }
                        // The openid from the same token reply says whose profile to fetch.
                        OkHttpUtils.get().url(SNS_URL + "userinfo")
                                .addParams("access_token", token.access_token)
                                .addParams("openid", token.openid)
                                .build()
                                .execute(new TypedJsonCallback<UserEntity>() {
                                    @Override
                                    public void onResponse(UserEntity user) {
                                        helper.callback.onSuccess(user);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        helper.callback.onCancel();
                                    }
                                });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        helper.callback.onCancel();
                    }
                });
    }
}
