/*
 * Ends one load attempt of the tab fragment by undoing the UI state that matches the owner's
 * loadState, then sets STATE_IDLE so the next startLoad begins from a known state.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class ClearAndReloadRunnable implements Runnable {
    final HaiTaoFragment.HaitaoTabFragment owner;

    ClearAndReloadRunnable(HaiTaoFragment.HaitaoTabFragment haitaotabfragment) {
        owner = haitaotabfragment;
    }

    @Override
    public final void run() {
        // In refresh state the list is hidden, the shared cache emptied, findTotal reset to page 1
        // and a retry button shown.
        if (owner.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH) {
            owner.listView.setVisibility(View.GONE);
            AppConfig.findCache.clear();
            owner.statusView.showRetry(new RetryClickListener(this));
            AppConfig.findTotal = 1;
        } else if (owner.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_LOAD_MORE) {
            owner.pullList.onRefreshComplete();
        } else if (owner.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_RELOAD) {
            owner.statusView.hideLoading();
        }
        owner.loadState = HaiTaoFragment.HaitaoTabFragment.STATE_IDLE;
    }
}
