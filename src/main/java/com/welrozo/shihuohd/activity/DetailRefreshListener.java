package com.welrozo.shihuohd.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down-to-refresh listener for the detail/article list.
 * Updates the label and triggers a refresh load.
 */
final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final HaitaoDetailActivity activity;

    DetailRefreshListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * On pull-down, a DateUtils-formatted current time becomes the last-updated label, then page 1 is
     * requested.
     */
    @Override
    public final void onRefresh(PullToRefreshBase refreshBase) {
        String timestamp = DateUtils.formatDateTime(
                activity.context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(timestamp);
        // Always restarts from page 1. It passes false, whereas the retry button passes true.
        activity.switchLoadState(false, HaitaoDetailActivity.STATE_PULL_DOWN, 1);
    }
}
