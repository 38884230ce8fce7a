/*
 * Stand-in for the Ping++ payment SDK's Pingpp (not served here). Payment is not rebuilt:
 * createPayment records the charge and answers unpaid ("cancel") through the activity's
 * onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data), data's "pay_result" extra. Only a test
 * may choose another answer, for the next payment only, with answerNextPaymentWith.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

import standin.MainLooper;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    private static String lastCharge;
    private static String nextAnswer;

    /**
     * No payment screen opens and no channel is contacted, unlike the SDK, which starts its own
     * payment activity.
     */
    public static void createPayment(Activity activity, String charge) {
        String result;
        synchronized (Pingpp.class) {
            lastCharge = charge;
            result = nextAnswer == null ? "cancel" : nextAnswer;
            nextAnswer = null;
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        if (!"success".equals(result)) {
            data.putExtra("error_msg", "not paid: no payment channel in this build");
        }
        MainLooper.deliverActivityResult(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
    }

    /** Test hook: the "pay_result" of the next createPayment only ("success", "fail", ...). */
    public static synchronized void answerNextPaymentWith(String payResult) {
        nextAnswer = payResult;
    }

    /** Test hook: the charge passed to the last createPayment, or null. */
    public static synchronized String lastCharge() {
        return lastCharge;
    }
}
