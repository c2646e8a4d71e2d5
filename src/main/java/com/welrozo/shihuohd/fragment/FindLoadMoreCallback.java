/*
 * Shows the loading indicator on the find tab, then asks the fragment to load page + 1 in
 * STATE_RELOAD, passing false as startLoad's first argument.
 */
package com.welrozo.shihuohd.fragment;

import com.welrozo.shihuohd.custom.LoadMoreListener;

final class FindLoadMoreCallback implements LoadMoreListener {
	final FindFragment.FindTabFragment fragment;

	FindLoadMoreCallback(FindFragment.FindTabFragment fragment) {
		this.fragment = fragment;
	}

	public final void onLoadMore() {
		this.fragment.statusView.showLoading();

		this.fragment.startLoad(false,
				FindFragment.FindTabFragment.STATE_RELOAD,
				this.fragment.page + 1);
	}
}
