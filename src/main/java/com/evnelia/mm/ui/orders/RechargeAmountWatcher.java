/*
 * Keeps the activity's amount in step with the trimmed text of mBnOther after each edit, treating
 * empty text as 0 and clearing input longer than eight characters.
 */
package com.evnelia.mm.ui.orders;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {
    final TransactionRechargeActivity activity;

    RechargeAmountWatcher(TransactionRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String etStr = activity.mBnOther.getText().toString().trim();
        //  限定整数输入最大不超过１亿
        if (etStr.length() > 8) {
            activity.showToast("您输入的数字过大，已清空！");
            // Setting "0" makes the parse below give 0, so typing 123456789 shows the toast,
            // empties the box and leaves amount at 0.
            etStr = "0";
            activity.mBnOther.setText("");
        }
        if (!TextUtils.isEmpty(etStr)) {
            activity.amount = Integer.parseInt(etStr);
        } else {
            activity.amount = 0;
        }
    }
}
