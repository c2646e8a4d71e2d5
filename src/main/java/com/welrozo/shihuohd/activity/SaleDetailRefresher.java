/*
 * Ends a load that brought no new articles. An initial load clears the cache and shows a retry
 * button, a refresh only stops the pull indicator, and load-more hides the progress view. In every
 * case loadState then returns to STATE_IDLE.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class SaleDetailRefresher implements Runnable {
	final SaleDetailActivity activity;

	SaleDetailRefresher(final SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.loadState == SaleDetailActivity.LOAD_INITIAL) {
			activity.listView.setVisibility(View.GONE);
			AppConfig.youhuiCache.clear();
			activity.progressView.showRetry(new SaleDetailRetryClickListener(this));
			AppConfig.youhuiTotal = 1;
		} else if (activity.loadState == SaleDetailActivity.LOAD_REFRESH) {
			// A failed refresh keeps the existing cache and list as they were.
			activity.pullRefreshView.onRefreshComplete();
		} else if (activity.loadState == SaleDetailActivity.LOAD_MORE) {
			activity.progressView.hide();
		}
		activity.loadState = SaleDetailActivity.STATE_IDLE;
	}
}
