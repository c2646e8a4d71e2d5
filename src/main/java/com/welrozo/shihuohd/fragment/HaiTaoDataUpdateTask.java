/*
 * Runs on the UI thread to apply one fetched article page to the haitao tab, chosen by the
 * fragment's loadState. It writes the shared AppConfig.findCache and the findTotal page counter,
 * updates the list and its indicators, and finally returns the fragment to STATE_IDLE.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;

/*
 * 在UI线程中更新海淘列表数据
 */
final class HaiTaoDataUpdateTask implements Runnable {

	private final ArticleList result;
	final HaiTaoFragment.HaitaoTabFragment fragment;

	HaiTaoDataUpdateTask(HaiTaoFragment.HaitaoTabFragment owner,
			ArticleList result) {
		fragment = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		// Refresh and load-more both replace the cache with this page and set findTotal to 1.
		// Reload appends and advances findTotal by one, e.g. 2 becomes 3.
		if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH) {
			fragment.listView.setVisibility(View.GONE);
			// 清空列表
			AppConfig.findCache.clear();
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.findCache.add((ArticleDetail) result.getArticles().get(i));
			}
			fragment.bindAdapter(true);
			fragment.statusView.hideLoading();
			AppConfig.findTotal = 1;
		} else if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_LOAD_MORE) {
			fragment.listView.setVisibility(View.GONE);
			// 清空列表
			AppConfig.findCache.clear();
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.findCache.add((ArticleDetail) result.getArticles().get(i));
			}
			fragment.bindAdapter(true);
			fragment.listView.setVisibility(View.VISIBLE);
			// Load-more ends the pull animation, where refresh hides the status overlay instead.
			fragment.pullList.onRefreshComplete();
			AppConfig.findTotal = 1;
		} else if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_RELOAD) {
			fragment.listView.setVisibility(View.GONE);
			// Reload appends without clearing, then redraws the existing adapter rather than
			// binding a new one.
			for (int i = 0; i < result.getArticles().size(); i++) {
				AppConfig.findCache.add((ArticleDetail) result.getArticles().get(i));
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.statusView.hideLoading();
			AppConfig.findTotal += 1;
		}
		// Any other state leaves the cache untouched but still resets loadState to STATE_IDLE.
		fragment.loadState = HaiTaoFragment.HaitaoTabFragment.STATE_IDLE;
	}
}
