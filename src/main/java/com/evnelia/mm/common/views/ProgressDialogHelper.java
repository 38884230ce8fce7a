/*
 * Shows or hides one reusable indeterminate spinner dialog for the given context.
 */
package com.evnelia.mm.common.views;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    Context context = null;

    ProgressDialog progressDialog = null;
    public ProgressDialogHelper(Context context) {
        this.context = context;
    }
    public void show(boolean bShow) {
        // The dialog is created once and reconfigured on each show, so repeated show(true) calls
        // reuse it; the back key cancels it but outside touches do not.
        if (bShow) {
            if(null == progressDialog){
                progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("请稍等...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            // Hiding before any show does nothing, because no dialog exists yet.
            if(null != progressDialog){
                progressDialog.dismiss();
            }
        }
    }
}
