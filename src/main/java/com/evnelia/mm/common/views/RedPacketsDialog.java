/*
 * Shows a centered red packet dialog with a transparent background, an optional title and two
 * buttons. One button is wired to a listener that dismisses the dialog and goes to the main
 * screen, and the other to a check listener. The package-visible context and dialog fields let
 * those listeners reach back into this object.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evnelia.mm.R;

public class RedPacketsDialog {
    Context context;
    AlertDialog dialog;
    private TextView titleView;


    public RedPacketsDialog(Context context) {
        this.context=context;
    }

    public void show(String title){
        // Each call creates a new dialog and replaces the field, so listeners always act on the
        // most recently shown dialog.
        this.dialog=new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_red_packets_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        titleView = (TextView) window.findViewById(R.id.tv_title);
        Button bnGo = (Button) window.findViewById(R.id.bn_go);
        Button bnCheck = (Button) window.findViewById(R.id.bn_check);
        // A null or empty title leaves the layout's default title text in place.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        bnGo.setOnClickListener(new RedPacketGoListener(this));
        bnCheck.setOnClickListener(new RedPacketClickListener(this));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
