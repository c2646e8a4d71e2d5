/*
 * Retry handler for the sale detail screen. It reaches the activity through the
 * SaleDetailRefresher it was built with and restarts at page 1.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class SaleDetailRetryClickListener implements View.OnClickListener {
	final SaleDetailRefresher refresher;

	SaleDetailRetryClickListener(final SaleDetailRefresher refresher) {
		this.refresher = refresher;
	}

	public final void onClick(final View v) {
		// Retries as an initial load, the state the refresher handled.
		refresher.activity.switchState(true, SaleDetailActivity.LOAD_INITIAL, 1);
	}
}
