/*
 * Resets the group-buying tab according to requestState. On refresh it hides and clears the list,
 * shows a retry view whose TuangouRefreshClickListener reloads page 1, and sets pageIndex to 1. On
 * load-more it only hides the loading indicator, and in every case requestState becomes stateIdle.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouResultHandler implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	
	TuangouResultHandler(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeRefresh) {
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.goodsList.clear();
			this.fragment.loadingView
					.showRetry(new TuangouRefreshClickListener(this));
			this.fragment.pageIndex = 1;
		} else if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeLoadMore) {
			this.fragment.loadingView.hideLoading();
		}
		this.fragment.requestState = TuangouFragment.TuangouTabFragment.stateIdle;
	}
}
