/*
 * Shows the loading indicator and asks the fragment to load page pageIndex + 1 in typeLoadMore,
 * passing false first, so pageIndex 3 requests page 4.
 */
package com.welrozo.shihuohd.fragment;

import com.welrozo.shihuohd.custom.LoadMoreListener;

final class TuangouLoadMoreCallback implements LoadMoreListener {
	final TuangouFragment.TuangouTabFragment fragment;

	TuangouLoadMoreCallback(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	public final void onLoadMore() {
		this.fragment.loadingView.showLoading();
		this.fragment.loadData(false,
				TuangouFragment.TuangouTabFragment.typeLoadMore,
				this.fragment.pageIndex + 1);
	}
}
