package com.welrozo.shihuohd.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrozo.shihuohd.data.AppConfig;

/**
 * Load-more listener for the detail/article list.
 * Triggers loading the next page of items.
 */
final class DetailLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final HaitaoDetailActivity activity;

    DetailLoadMoreListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemVisible() {
        activity.listLoadingView.show();
        // Requests the page after findTotal, which ListDataUpdater raises after each pull-up. A
        // findTotal of 3 asks for page 4.
        activity.switchLoadState(false, HaitaoDetailActivity.STATE_PULL_UP, AppConfig.findTotal + 1);
    }
}
