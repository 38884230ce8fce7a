/*
 * Flips a MyCheckView between checked and unchecked on each click, swapping which of its two
 * images is visible and then notifying its check listener if one is set.
 */
package com.evnelia.mm.common.views;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final MyCheckView checkView;

    CheckToggleListener(MyCheckView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before the images change and the listener runs, so a listener that
        // reads checked already gets the new value.
        if (checkView.checked) {
            checkView.checked = false;
            // 切换不选中
            checkView.uncheckedImage.setVisibility(View.VISIBLE);
            checkView.checkedImage.setVisibility(View.GONE);
            if (checkView.checkListener != null) {
                checkView.checkListener.onUnchecked();
            }
        } else {
            checkView.checked = true;
            // 切换选中
            checkView.checkedImage.setVisibility(View.VISIBLE);
            checkView.uncheckedImage.setVisibility(View.GONE);
            if (checkView.checkListener != null) {
                checkView.checkListener.onChecked();
            }
        }
    }
}
