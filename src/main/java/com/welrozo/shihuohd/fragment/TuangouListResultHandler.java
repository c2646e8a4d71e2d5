/*
 * Applies a page of deals to the group-buying tab. It starts the countdown timer, then either
 * replaces goodsList and rebuilds the adapter on refresh or appends and notifies the existing
 * adapter on load-more. requestState then returns to stateIdle.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.SaleList;

final class TuangouListResultHandler implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	private final SaleList result;

	TuangouListResultHandler(TuangouFragment.TuangouTabFragment fragment,
			SaleList result) {
		this.fragment = fragment;
		this.result = result;
	}

	public final void run() {
		// The timer starts before the state check, so it also starts when requestState matches
		// neither branch.
		TuangouFragment.TuangouTabFragment.startCountdownTimer(this.fragment);

		if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeRefresh) {
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.goodsList.clear();
			for (int i = 0; i < this.result.getDeals().size(); i++) {
				this.fragment.goodsList.add(this.result.getDeals()
						.get(i));
			}
			TuangouFragment.TuangouTabFragment.rebuildAdapter(this.fragment);
			this.fragment.loadingView.hideLoading();
			this.fragment.pageIndex = 1;
		} else if (this.fragment.requestState == TuangouFragment.TuangouTabFragment.typeLoadMore) {
			this.fragment.listView.setVisibility(View.GONE);
			for (int i = 0; i < this.result.getDeals().size(); i++) {
				this.fragment.goodsList.add(this.result.getDeals()
						.get(i));
			}
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.loadingView.hideLoading();

			// pageIndex holds the last loaded page: a refresh sets it to 1 and each appended page
			// adds 1. TuangouLoadMoreCallback then asks for pageIndex + 1.
			this.fragment.pageIndex += 1;
		}
		this.fragment.requestState = TuangouFragment.TuangouTabFragment.stateIdle;
	}
}
