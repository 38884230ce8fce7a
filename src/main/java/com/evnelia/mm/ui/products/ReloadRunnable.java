/*
 * Switches the detail activity's loading view to its success state when run.
 */
package com.evnelia.mm.ui.products;

class ReloadRunnable implements Runnable {
    final ProductDetailActivity activity;

    ReloadRunnable(final ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void run() {
        activity.loadingView.showSuccess();
    }
}
