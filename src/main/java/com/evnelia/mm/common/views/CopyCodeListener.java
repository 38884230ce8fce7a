/*
 * Copies the delivery tracking code to the clipboard when its view is clicked, then shows a
 * confirmation toast through the owning dialog's context.
 */
package com.evnelia.mm.common.views;

import android.view.View;

import com.talvirel.common.utils.ClipboardUtils;
import com.talvirel.common.utils.ToastUtils;

class CopyCodeListener implements View.OnClickListener {

    final DeliveryDialog owner;
    final String code;

    CopyCodeListener(DeliveryDialog owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        ClipboardUtils.copy(code, owner.context);
        ToastUtils.show(owner.context, "单号复制成功！");
    }
}
