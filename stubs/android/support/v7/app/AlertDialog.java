/*
 * Stand-in for appcompat-v7's AlertDialog (Google's Maven only, not served here): a plain Dialog
 * without a title, made by Builder.create(); callers put their own content into its window.
 */
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AlertDialog extends Dialog {

    protected AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
