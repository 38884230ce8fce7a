/*
 * When the field loses focus, parses its text into the editor's current number and snaps it to the
 * step size. The corrected value is written back to the field only when it changed.
 */
package com.evnelia.mm.common.views;

import android.text.TextUtils;
import android.view.View;

class NumFocusListener implements View.OnFocusChangeListener {
    final MyNumEditer editer;

    NumFocusListener(MyNumEditer editer) {
        this.editer = editer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String num = editer.editText.getText().toString().trim();
            // Blank or whitespace-only input falls back to one step.
            if (TextUtils.isEmpty(num)) {
                editer.currentNum = editer.stepLength;
                editer.editText.setText(editer.currentNum + "");
            } else {
                editer.currentNum = Integer.parseInt(editer.editText.getText().toString().trim());
                // Same rounding as on an editor action: with step 5, 12 becomes 10 and 3 becomes
                // 5. Values already on a multiple, including 0, are kept as typed.
                if (editer.currentNum % editer.stepLength != 0) {
                    if (editer.currentNum < editer.stepLength)
                        editer.currentNum = editer.stepLength;
                    else
                        editer.currentNum = editer.currentNum / editer.stepLength * editer.stepLength;
                    editer.editText.setText(editer.currentNum + "");
                }
            }
        }
    }
}
