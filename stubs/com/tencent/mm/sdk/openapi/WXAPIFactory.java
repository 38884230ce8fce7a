/*
 * Stand-in for the old WeChat SDK's WXAPIFactory (not served here). Sign-in and share are not
 * rebuilt: the api answers a request the way the WeChat app does, by starting the app's own
 * <package>.wxapi.WXEntryActivity with an intent that carries the answer (errCode 0; a one-time
 * code "wx-code-<n>" for sign-in), which handleIntent hands to the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.concurrent.atomic.AtomicInteger;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private static final String EXTRA_TYPE = "standin.wx.type";
        private static final String EXTRA_TRANSACTION = "standin.wx.transaction";
        private static final String EXTRA_CODE = "standin.wx.code";
        private static final String EXTRA_STATE = "standin.wx.state";
        private static final AtomicInteger codes = new AtomicInteger();

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, without registering anything, whereas the SDK can report a failed
            // registration.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true, whereas the SDK reports whether WeChat is actually installed on the
            // device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.putExtra(EXTRA_TYPE, 1);
                intent.putExtra(EXTRA_CODE, "wx-code-" + codes.incrementAndGet());
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                intent.putExtra(EXTRA_TYPE, 2);
            } else {
                return false;
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if (type == 2) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
