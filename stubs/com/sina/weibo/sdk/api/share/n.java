/*
 * Stand-in for the Weibo SDK's WeiboShareSDK (not served here), under the names its callers use:
 * a(Context, appKey) is createWeiboAPI. Sharing is not rebuilt: a share request is answered as
 * done (errCode 0, with its transaction) by delivering a new intent to the sending activity
 * (FLAG_ACTIVITY_SINGLE_TOP), which handleWeiboResponse reads.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class n {
    private static final String EXTRA_ERRCODE = "standin.weibo.errcode";
    private static final String EXTRA_TRANSACTION = "standin.weibo.transaction";

    public static f a(Context context, String appKey) {
        return new ShareApi();
    }

    private static final class ShareApi implements f {
        @Override
        public boolean b() {
            return true;
        }

        /**
         * Always true here; the SDK reports whether the Weibo app is installed.
         */
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public boolean a(Activity activity, g request) {
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_ERRCODE, 0);
            intent.putExtra(EXTRA_TRANSACTION, request.a);
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean a(Intent intent, e.a_2 handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
                return false;
            }
            c response = new c();
            response.b = intent.getIntExtra(EXTRA_ERRCODE, 0);
            response.a = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.a(response);
            return true;
        }
    }
}
