/*
 * Ends a haitao tab load by showing the empty view, undoing the UI for whichever kind of load is
 * running and then returning the fragment to STATE_IDLE.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class HaitaoRefreshRunnable implements Runnable {
    HaitaoRefreshRunnable(HaiTaoFragment.HaitaoTabFragment context) {
        fragment = context;
    }
    
    public final void run() {
        // Only a full refresh hides the list, clears the static AppConfig.findCache and sets
        // findTotal back to 1.
        if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH) {
            fragment.listView.setVisibility(View.GONE);
            AppConfig.findCache.clear();
            fragment.statusView.showEmpty();
            AppConfig.findTotal = 1;
        }
        else if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_LOAD_MORE)
            fragment.pullList.onRefreshComplete();
        else if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_RELOAD)
            fragment.statusView.hideLoading();
        // Reached in every case, including a state that none of the branches match.
        fragment.loadState = HaiTaoFragment.HaitaoTabFragment.STATE_IDLE;
    }

    final HaiTaoFragment.HaitaoTabFragment fragment;
}
