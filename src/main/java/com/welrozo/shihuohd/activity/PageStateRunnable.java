package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

/**
 * Updates the list views for the current load state,
 * then resets the state to idle.
 */
final class PageStateRunnable implements Runnable {

    final HaitaoDetailActivity activity;

    PageStateRunnable(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Initial load hides the list, empties findCache, shows retry and resets findTotal to 1.
        // Pull-down only ends the pull.
        if (activity.loadState == HaitaoDetailActivity.STATE_INITIAL_LOAD) {
            activity.listView.setVisibility(View.GONE);
            AppConfig.findCache.clear();
            activity.listLoadingView.showRetry(new RetryClickListener(this));
            AppConfig.findTotal = 1;
        } else if (activity.loadState == HaitaoDetailActivity.STATE_PULL_DOWN) {
            activity.pullListView.onRefreshComplete();
        } else if (activity.loadState == HaitaoDetailActivity.STATE_PULL_UP) {
            activity.listLoadingView.hide();
        }

        // Always ends at STATE_IDLE, whatever state it started in.
        activity.loadState = HaitaoDetailActivity.STATE_IDLE;
    }
}
