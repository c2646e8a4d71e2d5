/*
 * Applies a GoodsList to the fragment, chosen by the fragment's loadState, and then sets loadState
 * to STATE_IDLE. Refresh and load-more both replace the goods and rebind the adapter; reload
 * appends to the goods and notifies the existing adapter. The page counter is set to 1 by the
 * first two and increased by reload.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.GoodsDetail;
import com.welrozo.shihuohd.data.GoodsList;

final class FindResultRunnable implements Runnable {
	private final GoodsList result;
	final FindFragment.FindTabFragment fragment;

	FindResultRunnable(FindFragment.FindTabFragment fragment, GoodsList result) {
		this.fragment = fragment;
		this.result = result;
	}

	@Override
	public final void run() {
		int i;
		// Refresh replaces the items, rebuilds and shows the grid, hides the loading view and sets
		// page to 1.
		if (this.fragment.loadState == FindFragment.FindTabFragment.STATE_REFRESH) {
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.items.clear();
			// Each element of the result is cast to GoodsDetail, so the list must hold only that
			// type.
			for (i = 0; i < this.result.getGoods().size(); i++)
				fragment.items.add((GoodsDetail) this.result.getGoods().get(i));
			FindFragment.FindTabFragment target = this.fragment;
			target.bindAdapter(true);
			this.fragment.statusView.hideLoading();
			this.fragment.page = 1;
		} else if (this.fragment.loadState == FindFragment.FindTabFragment.STATE_LOAD_MORE) {
			// Like refresh, this replaces the goods rather than appending, and then ends the
			// pull-to-refresh gesture.
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.items.clear();
			for (i = 0; i < this.result.getGoods().size(); i++)
				this.fragment.items.add((GoodsDetail) this.result.getGoods().get(i));
			FindFragment.FindTabFragment target = this.fragment;
			target.bindAdapter(true);
			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.pullList.onRefreshComplete();
			this.fragment.page = 1;
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_RELOAD) {
			this.fragment.listView.setVisibility(View.GONE);
			// No clear here: the new goods are appended after the ones already shown, and the
			// existing adapter is notified instead of being rebound.
			for (i = 0; i < this.result.getGoods().size(); i++)
				this.fragment.items.add((GoodsDetail) this.result.getGoods().get(i));
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.statusView.hideLoading();
			FindFragment.FindTabFragment target = this.fragment;
			// Counts the page just appended: page 2 becomes 3.
			target.page = (1 + target.page);
		}
		// Reset after every branch, so a later result is applied only once a new load state has
		// been set.
		this.fragment.loadState = FindFragment.FindTabFragment.STATE_IDLE;
	}
}
