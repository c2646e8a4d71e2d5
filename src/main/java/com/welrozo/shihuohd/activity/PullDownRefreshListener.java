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
				System.currentTimeMillis(), 524305);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
		// false with LOAD_REFRESH and 1.
		this.activity.switchState(
				false,
				SaleDetailActivity.LOAD_REFRESH,
				Integer.valueOf(1).intValue());
	}

}
