/*
 * Ends a failed load, chosen by loadState. A refresh hides the list, clears the goods and shows a
 * retry view whose listener restarts a refresh from page 1. Load-more ends the pull gesture,
 * reload hides the loading view, and loadState returns to idle.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindRetryStateRunnable implements Runnable {
	final FindFragment.FindTabFragment fragment;

	FindRetryStateRunnable(FindFragment.FindTabFragment findFragment) {
		fragment = findFragment;
	}

	@Override
	public final void run() {
		if (fragment.loadState == FindFragment.FindTabFragment.STATE_REFRESH) {
			fragment.listView.setVisibility(View.GONE);
			fragment.items.clear();
			// The listener holds this runnable to reach the fragment when clicked.
			fragment.statusView.showRetry(new FindRetryStateListener(this));
			fragment.page = 1;
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_LOAD_MORE) {
			fragment.pullList.onRefreshComplete();
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_RELOAD) {
			fragment.statusView.hideLoading();
		}
		fragment.loadState = FindFragment.FindTabFragment.STATE_IDLE;
	}
}
