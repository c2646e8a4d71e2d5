package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.data.AppConfig;

/**
 * Load-more listener for the detail/article list.
 * Triggers loading the next page of items.
 */
final class DetailLoadMoreListener implements com.handmark.pulltorefresh.library.h {

    final HaitaoDetailActivity activity;

    DetailLoadMoreListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.listLoadingView.startLoading();
        // Requests the page after findTotal, which ListDataUpdater raises after each pull-up. A
        // findTotal of 3 asks for page 4.
        activity.switchLoadState(false, HaitaoDetailActivity.STATE_PULL_UP, AppConfig.findTotal + 1);
    }
}
