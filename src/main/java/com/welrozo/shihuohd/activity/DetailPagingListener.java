package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.data.AppConfig;

/**
 * Pagination listener for the detail/article list page.
 * Triggers loading the next page.
 */
final class DetailPagingListener implements LoadMoreListener {

    final HaitaoDetailActivity activity;

    DetailPagingListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.listLoadingView.show();
        // Same request as DetailLoadMoreListener. For example, a findTotal of 1 loads page 2.
        activity.switchLoadState(false, HaitaoDetailActivity.STATE_PULL_UP, AppConfig.findTotal + 1);
    }
}
