/*
 * Pull-to-refresh handler that stamps the pull header with the current time and reloads page 1 in
 * STATE_LOAD_MORE, a state that ClearAndReloadRunnable ends by calling onRefreshComplete.
 */
package com.welrozo.shihuohd.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HaiTaoFragment.HaitaoTabFragment owner;

    RefreshListener(HaiTaoFragment.HaitaoTabFragment haitaotabfragment) {
        owner = haitaotabfragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pulltorefreshbase) {
        String s = DateUtils.formatDateTime(owner.context, System.currentTimeMillis(), 0x80011);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);
        owner.startLoad(false, HaiTaoFragment.HaitaoTabFragment.STATE_LOAD_MORE, 1);
    }
}
