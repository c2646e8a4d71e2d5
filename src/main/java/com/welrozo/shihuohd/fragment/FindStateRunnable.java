/*
 * Ends a failed load, chosen by the fragment's loadState. A refresh clears the goods and shows a
 * retry view wired to FindRetryListener. Load-more ends the pull gesture, reload hides the loading
 * view, and loadState is set to idle afterwards.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindStateRunnable implements Runnable {
	final FindFragment.FindTabFragment fragment;

	FindStateRunnable(FindFragment.FindTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.loadState == FindFragment.FindTabFragment.STATE_REFRESH) {
			fragment.listView.setVisibility(View.GONE);
			fragment.items.clear();
			// The retry listener reaches the fragment through this runnable and restarts a refresh
			// from page 1.
			fragment.statusView.showRetry(new FindRetryListener(this));
			fragment.page = 1;
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_LOAD_MORE) {
			fragment.pullList.onRefreshComplete();
		} else if (fragment.loadState == FindFragment.FindTabFragment.STATE_RELOAD) {
			fragment.statusView.hideLoading();
		}
		fragment.loadState = FindFragment.FindTabFragment.STATE_IDLE;
	}
}
