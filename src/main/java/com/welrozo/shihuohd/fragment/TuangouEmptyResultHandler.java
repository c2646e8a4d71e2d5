/*
 * Handles a group-buying request that produced no deals. After a refresh it hides and clears the
 * list, shows the empty view and resets pageIndex to 1. After a load-more it only hides the
 * loading indicator, and either way requestState returns to stateIdle.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouEmptyResultHandler implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;

	TuangouEmptyResultHandler(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeRefresh) {
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.goodsList.clear();
			this.fragment.loadingView.showEmpty();
			this.fragment.pageIndex = 1;
		} else if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeLoadMore) {
			this.fragment.loadingView.hideLoading();
		}
		this.fragment.requestState = TuangouFragment.TuangouTabFragment.stateIdle;
	}
}
