/*
 * Base class for the app's activities, adding toasts, a waiting dialog, the login dialog, confirm
 * dialogs and the routing of sign-in results. The login dialog and onActivityResult read the
 * static sign-in helpers on MyApplication, so they depend on MyApplication.onCreate having run.
 * The waiting dialog is created on first use and kept for the life of the activity.
 */
package com.evnelia.mm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evnelia.mm.common.views.LoginDialog;
import com.evnelia.mm.common.views.ProgressDialogHelper;
import com.talvirel.common.base.BaseActivity;
import com.tencent.tauth.Tencent;

/**
 * Activity base of the app: toasts, the waiting dialog, the login dialog, confirm dialogs and
 * the hand-over of sign-in results.
 */
public abstract class MyActivity extends BaseActivity {
    private ProgressDialogHelper progressDialogHelper;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showWaitingDialog(boolean show) {
        // One helper is created lazily per activity and reused, so show(false) hides the same
        // dialog that show(true) opened.
        if (progressDialogHelper == null) {
            progressDialogHelper = new ProgressDialogHelper(this);
        }
        progressDialogHelper.show(show);
    }

    public void showLoginView() {
        new LoginDialog(this).showDialog(MyApplication.qqHelper, MyApplication.wxHelper, MyApplication.weiboHelper);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This does nothing when the manager is missing or the input method is not attached to
        // this view.
        if (imm != null && imm.isActive(view)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog is only built and is not shown; the caller must call show() on it. Either
     * listener may be null.
     */
    protected AlertDialog createDialog(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
                                       int msgRes, int positiveTextRes, int negativeTextRes) {
        return new AlertDialog.Builder(this)
                .setMessage(msgRes)
                .setPositiveButton(positiveTextRes, positive)
                .setNegativeButton(negativeTextRes, negative)
                .create();
    }

    /**
     * QQ and Weibo answer a sign-in through the activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, the app's own pickers included.
        Tencent.onActivityResultData(requestCode, resultCode, data, MyApplication.qqHelper.listener);
        // The handler is forwarded to only when one exists.
        if (MyApplication.weiboHelper.getSsoHandler() != null) {
            MyApplication.weiboHelper.getSsoHandler().a(requestCode, resultCode, data);
        }
    }
}
