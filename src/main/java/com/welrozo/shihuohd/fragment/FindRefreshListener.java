/*
 * Pull-to-refresh callback for the find tab. It stamps the pull header with the current date and
 * time, then asks the owning tab fragment to start a load of page 1 tagged STATE_LOAD_MORE.
 */
package com.welrozo.shihuohd.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FindRefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	final FindFragment.FindTabFragment fragment;
	FindRefreshListener(FindFragment.FindTabFragment owner) {
		fragment = owner;
	}

	@Override
	public final void onRefresh(PullToRefreshBase listView) {
		// 设置更新时间
		String currentTime = DateUtils.formatDateTime(fragment.context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label is set before the load is started, so it shows when the pull happened rather
		// than when data arrived.
		listView.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
		// 载入新数据
		fragment.startLoad(false, FindFragment.FindTabFragment.STATE_LOAD_MORE, 1);
	}

}
