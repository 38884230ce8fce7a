/*
 * Shows a centered recharge success dialog with a fully transparent background and wires its two
 * text buttons to listeners that go home or to the bill flow. Context and dialog are
 * package-visible so those listeners can start activities and dismiss the dialog.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnelia.mm.R;

public class RechargeSuccessDialog {
    Context context;
    AlertDialog dialog;

    public RechargeSuccessDialog(Context context) {
        this.context=context;
    }

    public void show(){
        // Each call builds a fresh dialog and overwrites the field, so listeners from an earlier
        // show dismiss whichever dialog was created last.
        this.dialog=new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window=dialog.getWindow();
        // The layout is placed into the window after show(), replacing the dialog's default
        // content with this layout.
        window.setContentView(R.layout.show_recharge_success_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        TextView tvGo=(TextView)window.findViewById(R.id.tv_go);
        TextView tvRecharge=(TextView)window.findViewById(R.id.tv_recharge);
        tvGo.setOnClickListener(new RechargeSuccessHomeListener(this));
        tvRecharge.setOnClickListener(new RechargeSuccessBillListener(this));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
