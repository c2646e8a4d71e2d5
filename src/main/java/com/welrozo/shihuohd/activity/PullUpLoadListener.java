/*
 * When the list's last item becomes visible, shows the progress view and asks the activity for
 * more in LOAD_MORE mode.
 */
package com.welrozo.shihuohd.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrozo.shihuohd.data.AppConfig;

/**
 * 上拉加载监听器
 */
final class PullUpLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final SaleDetailActivity activity;

	PullUpLoadListener(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		this.activity.progressView.show();
		// The page requested is youhuiTotal + 1; with youhuiTotal at 3 it asks for 4.
		this.activity.switchState(
				false,
				SaleDetailActivity.LOAD_MORE,
				AppConfig.youhuiTotal + 1);
	}

}
