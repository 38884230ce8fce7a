/*
 * On an editor action, rounds the editor's stored current number down to a multiple of its step,
 * and raises anything below one step to the step itself. For example, with step 5, 12 becomes 10
 * and 3 becomes 5. It returns false so the default action still runs.
 */
package com.evnelia.mm.common.views;

import android.view.KeyEvent;
import android.widget.TextView;

class NumEditorActionListener implements TextView.OnEditorActionListener {
    final MyNumEditer editer;

    NumEditorActionListener(MyNumEditer editer) {
        this.editer = editer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (editer.currentNum % editer.stepLength != 0) {
            if (editer.currentNum < editer.stepLength)
                editer.currentNum = editer.stepLength;
            else
                editer.currentNum = editer.currentNum / editer.stepLength * editer.stepLength;
            editer.editText.setText(editer.currentNum + "");
        }
        return false;
    }
}
