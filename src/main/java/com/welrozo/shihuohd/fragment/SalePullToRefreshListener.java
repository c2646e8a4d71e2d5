/*
 * Handles a pull-to-refresh on a sale tab; it stamps the pull header with the current date and
 * time, then reloads page 1 as typePullRefresh.
 */
package com.welrozo.shihuohd.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SalePullToRefreshListener implements PullToRefreshBase.OnRefreshListener {
    SalePullToRefreshListener(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pulltorefreshbase) {
        // FORMAT_ABBREV_ALL shortens the month and weekday names in the label.
        String label = DateUtils.formatDateTime(fragment.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Passes false as the first argument, where the retry and reload clicks pass true.
        fragment.loadData(false, SaleFragment.SaleTabFragment.typePullRefresh, 1);
    }

    final SaleFragment.SaleTabFragment fragment;
}
