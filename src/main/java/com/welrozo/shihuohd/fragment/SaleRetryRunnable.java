/*
 * Ends a sale tab request by undoing the UI for its kind, then returns the fragment to stateIdle;
 * a refresh finishes on a retry view.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class SaleRetryRunnable implements Runnable {
    SaleRetryRunnable(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    public final void run() {
        // A full refresh hides the list, clears the static youhuiCache and resets youhuiTotal to
        // 1; a load-more hides the loading view that SaleLoadMoreListener showed.
        if (fragment.requestState == SaleFragment.SaleTabFragment.typeRefresh) {
            fragment.listView.setVisibility(View.GONE);
            AppConfig.youhuiCache.clear();
            fragment.loadingView.showRetry(new SaleRetryClickListener(this));
            AppConfig.youhuiTotal = 1;
        }
        else if (fragment.requestState == SaleFragment.SaleTabFragment.typePullRefresh)
            fragment.refreshListView.onRefreshComplete();
        else if (fragment.requestState == SaleFragment.SaleTabFragment.typeLoadMore)
            fragment.loadingView.hideLoading();
        // Reached in every case, including a state none of the branches match.
        fragment.requestState = SaleFragment.SaleTabFragment.stateIdle;
    }

    final SaleFragment.SaleTabFragment fragment;
}
