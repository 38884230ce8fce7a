/*
 * Empties the product screen's overlay when it receives a message whose what is 0, then resets the
 * clearing flag. Any other message code does nothing.
 */
package com.evnelia.mm.ui.products;

import android.os.Handler;
import android.os.Message;

class ProductMessageHandler extends Handler {
    final ProductActivity activity;

    ProductMessageHandler(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    activity.overlayLayout.removeAllViews();
                } catch (Exception e) {
                }
                // The flag is reset even if removing the views threw, because the exception is
                // swallowed.
                activity.clearingOverlay = false;
                break;
        }
    }
}
