/*
 * On a load-more request from the retry control, shows progress and requests page youhuiTotal + 1
 * in LOAD_MORE mode, the same call the pull-up listener makes.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.data.AppConfig;

/**
 * 重试监听器
 */
final class RetryListener implements LoadMoreListener {

	final SaleDetailActivity activity;

	RetryListener(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		this.activity.progressView.show();
		this.activity.switchState(
				false,
				SaleDetailActivity.LOAD_MORE,
				AppConfig.youhuiTotal + 1);
	}

}
