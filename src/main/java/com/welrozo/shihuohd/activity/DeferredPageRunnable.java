package com.welrozo.shihuohd.activity;

/**
 * Calls into the activity with the given value, ignoring any exception.
 */
final class DeferredPageRunnable implements Runnable {

    final HaitaoDetailActivity activity;
    private final int action;

    DeferredPageRunnable(HaitaoDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            // Exceptions are dropped, so a failure is never reported back to whoever posted this
            // runnable.
            HaitaoDetailActivity.loadListPage(this.activity, this.action);
        } catch (Exception e) {
            // Ignore
        }
    }
}
