/*
 * Applies a loaded article page to the shared AppConfig.youhuiCache on the UI thread according to
 * the activity's loadState, then resets the state to STATE_IDLE. Initial and refresh loads replace
 * the cache and set youhuiTotal to 1. Load-more appends to the cache and increments youhuiTotal,
 * so youhuiTotal counts the pages loaded.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;

final class ResultLoadedTask implements Runnable {
	private final ArticleList result;
	final SaleDetailActivity activity;

	ResultLoadedTask(final SaleDetailActivity activity, final ArticleList result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		// In the initial branch the list is left GONE here; showList(true) decides what becomes
		// visible.
		if (activity.loadState == SaleDetailActivity.LOAD_INITIAL) {
			activity.listView.setVisibility(View.GONE);
			AppConfig.youhuiCache.clear();
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.youhuiCache.add((ArticleDetail) result.getArticles().get(i));
			}
			activity.showList(true);
			activity.progressView.hide();
			AppConfig.youhuiTotal = 1;
		} else if (activity.loadState == SaleDetailActivity.LOAD_REFRESH) {
			activity.listView.setVisibility(View.GONE);
			AppConfig.youhuiCache.clear();
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.youhuiCache.add((ArticleDetail) result.getArticles().get(i));
			}
			activity.showList(true);
			activity.listView.setVisibility(View.VISIBLE);
			activity.pullRefreshView.onRefreshComplete();
			AppConfig.youhuiTotal = 1;
		} else if (activity.loadState == SaleDetailActivity.LOAD_MORE) {
			// The list stays hidden while new rows are appended and notifyDataSetChanged runs, and
			// is shown again afterwards.
			activity.listView.setVisibility(View.GONE);
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.youhuiCache.add((ArticleDetail) result.getArticles().get(i));
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.progressView.hide();
			// After an initial load and two load-more results, youhuiTotal is 3.
			AppConfig.youhuiTotal++;
		}
		// Any other loadState leaves the cache untouched but still becomes STATE_IDLE.
		activity.loadState = SaleDetailActivity.STATE_IDLE;
	}
}
