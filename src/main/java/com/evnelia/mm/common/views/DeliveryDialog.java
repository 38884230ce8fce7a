/*
 * Shows a centered pop-up with a parcel's carrier, tracking code and order remarks, built fresh
 * from a layout on each show() call. The carrier and code rows are made visible only for a waybill
 * order that is not self-pickup and has a carrier name. The remarks row appears only when remarks
 * are non-empty. The close and copy views get listeners that read this object's dialog and context
 * fields.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnelia.mm.R;

public class DeliveryDialog {

    /**
     * Replaced on every show(); the close listener dismisses whichever instance was created last.
     */
    AlertDialog dialog;
    Context context;
    private View companyLayout;
    private View codeLayout;
    private TextView companyText;
    private TextView codeText;
    private View remarksLayout;
    private TextView remarksText;

    public DeliveryDialog(Context context) {
        this.context = context;
    }

    /**
     * waybill and selfPickup are boxed, so passing null for either throws when they are unboxed in
     * the condition below.
     */
    public void show(String deliveryCompany, String deliveryCode, String remarks ,Boolean waybill,Boolean selfPickup) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // The window's content is set after show(), so the lookups below search the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_delivery_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0, 0, 0)));

        companyLayout = window.findViewById(R.id.ll_delivery_company);
        codeLayout = window.findViewById(R.id.rl_delivery_code);
        companyText = (TextView) window.findViewById(R.id.tv_delivery_company);
        codeText = (TextView) window.findViewById(R.id.tv_delivery_code);
        remarksLayout = window.findViewById(R.id.ll_remarks);
        remarksText = (TextView) window.findViewById(R.id.tv_remarks);
        // Example: waybill true, selfPickup false and a non-empty company show both rows; every
        // other case leaves them as the layout declares.
        if (waybill && !selfPickup) {
            if (!TextUtils.isEmpty(deliveryCompany)) {
                companyText.setText(deliveryCompany);
                codeText.setText(deliveryCode);
                companyLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(remarks)) {
            remarksText.setText(remarks);
            remarksLayout.setVisibility(View.VISIBLE);
        }
        View close = window.findViewById(R.id.close);
        View copy = window.findViewById(R.id.tv_copy);

        close.setOnClickListener(new DeliveryCloseListener(this));
        copy.setOnClickListener(new CopyCodeListener(this, deliveryCode));

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
