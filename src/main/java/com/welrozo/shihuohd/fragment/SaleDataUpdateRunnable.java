/*
 * Applies a fetched article page to the sale tab, with the action chosen by the fragment's
 * requestState. A refresh or pull-to-refresh replaces the shared AppConfig.youhuiCache with the
 * response and rebuilds the adapter. A load-more appends to that cache and notifies the existing
 * adapter. youhuiTotal counts loaded pages, and requestState is set back to stateIdle even when no
 * type matched.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleList;

final class SaleDataUpdateRunnable implements Runnable {
	final SaleFragment.SaleTabFragment fragment;
	private final ArticleList response;

	SaleDataUpdateRunnable(SaleFragment.SaleTabFragment fragment,
			ArticleList response) {
		this.fragment = fragment;
		this.response = response;
	}

	public final void run() {

		if (this.fragment.requestState == SaleFragment.SaleTabFragment.typeRefresh) {
			this.fragment.listView.setVisibility(View.GONE);
			AppConfig.youhuiCache.clear();
			for (int i = 0; i < response.getArticles().size(); i++) {
				AppConfig.youhuiCache.add(response.getArticles().get(i));
			}

			SaleFragment.SaleTabFragment.rebuildAdapter(this.fragment);
			this.fragment.loadingView.hideLoading();
			AppConfig.youhuiTotal = 1;
		} else if (this.fragment.requestState == SaleFragment.SaleTabFragment.typePullRefresh) {
			this.fragment.listView.setVisibility(View.GONE);

			AppConfig.youhuiCache.clear();
			for (int i = 0; i < response.getArticles().size(); i++) {
				AppConfig.youhuiCache.add(response.getArticles().get(i));
			}

			SaleFragment.SaleTabFragment.rebuildAdapter(this.fragment);

			this.fragment.listView.setVisibility(View.VISIBLE);
			// Ends the pull-to-refresh gesture; this branch leaves loadingView untouched.
			this.fragment.refreshListView.onRefreshComplete();
			AppConfig.youhuiTotal = 1;
		} else if (this.fragment.requestState == SaleFragment.SaleTabFragment.typeLoadMore) {
			this.fragment.listView.setVisibility(View.GONE);
			for (int i = 0; i < response.getArticles().size(); i++) {
				AppConfig.youhuiCache.add(response.getArticles().get(i));
			}

			// Only entries were appended, so the existing adapter is notified instead of being
			// rebuilt.
			this.fragment.adapter.notifyDataSetChanged();

			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.loadingView.hideLoading();
			// Example: a refresh sets youhuiTotal to 1, and two load-mores after it bring it to 3.
			AppConfig.youhuiTotal += 1;
		}
		this.fragment.requestState = SaleFragment.SaleTabFragment.stateIdle;

	}
}
