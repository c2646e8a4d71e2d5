/*
 * Finishes the UI for the load in progress, chosen by the fragment's loadState, when a load ends
 * with an empty result. A refresh hides the list, clears the goods, shows the empty view and goes
 * back to page 1.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindRefreshStateRunnable implements Runnable {
	final FindFragment.FindTabFragment fragment;

	FindRefreshStateRunnable(FindFragment.FindTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.loadState == FindFragment.FindTabFragment.STATE_REFRESH) {
			fragment.listView.setVisibility(View.GONE);
			fragment.items.clear();
			fragment.statusView.showEmpty();
			fragment.page = 1;
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_LOAD_MORE) {
			fragment.pullList.onRefreshComplete();
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_RELOAD) {
			fragment.statusView.hideLoading();
		}
		// Reset after every branch, and also when loadState matched none of the three states.
		fragment.loadState = FindFragment.FindTabFragment.STATE_IDLE;
	}
}
