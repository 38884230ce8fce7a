/*
 * Posted by ExpenseFragment; when it runs, it switches that fragment's loading view to its success
 * state.
 */
package com.evnelia.mm.ui.persional.billFlow;

class ExpenseHideLoadingTask implements Runnable {
    final ExpenseFragment fragment;

    ExpenseHideLoadingTask(ExpenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadingView.showSuccess();
    }
}
