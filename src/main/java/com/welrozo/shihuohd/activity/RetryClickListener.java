package com.welrozo.shihuohd.activity;

import android.view.View;

/**
 * Retry click listener set by the PageStateRunnable.
 * Initiates a fresh load when the user taps the retry button.
 */
final class RetryClickListener implements View.OnClickListener {

    final PageStateRunnable owner;

    RetryClickListener(PageStateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Retry restarts as an initial load of page 1, passing true, unlike the pull listeners.
        owner.activity.switchLoadState(true, HaitaoDetailActivity.STATE_INITIAL_LOAD, 1);
    }
}
