/*
 * Handles a pull-down refresh by stamping the last-updated label with the current time, then
 * asking the activity to reload.
 */
package com.welrozo.shihuohd.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;


/**
 * 下拉刷新监听器
 */
final class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final SaleDetailActivity activity;

	PullDownRefreshListener(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		// The current time is formatted and set as the last-updated label before switchState runs.
		String time = DateUtils.formatDateTime(this.activity.appContext,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
		// Passes false for the first flag, LOAD_REFRESH as the mode and page 1, so a refresh
		// always starts again at page 1.
		this.activity.switchState(
				false,
				SaleDetailActivity.LOAD_REFRESH,
				1);
	}

}
