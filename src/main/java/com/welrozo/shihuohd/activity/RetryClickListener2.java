package com.welrozo.shihuohd.activity;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
	final SaleDetailRefresher refresher;

	RetryClickListener2(final SaleDetailRefresher refresher) {
		this.refresher = refresher;
	}

	public final void onClick(final View v) {
		// Retries as an initial load, the state the refresher handled.
		refresher.activity.switchState(true, SaleDetailActivity.LOAD_INITIAL, 1);
	}
}
