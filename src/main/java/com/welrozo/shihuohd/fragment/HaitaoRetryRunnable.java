/*
 * Ends a haitao tab load like HaitaoRefreshRunnable, except that a refresh finishes on a retry
 * view instead of an empty view.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class HaitaoRetryRunnable implements Runnable {
    
    HaitaoRetryRunnable(HaiTaoFragment.HaitaoTabFragment context) {
        fragment = context;
    }

    public final void run() {
        // Only a full refresh hides the list, clears the static findCache and resets findTotal to
        // 1.
        if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH) {
            fragment.listView.setVisibility(View.GONE);
            AppConfig.findCache.clear();
            // The retry listener reaches the fragment through this runnable, which it gets as its
            // parent.
            fragment.statusView.showRetry(new HaitaoRetryClickListener(this));
            AppConfig.findTotal = 1;
        }
        else if (fragment.loadState ==HaiTaoFragment.HaitaoTabFragment.STATE_LOAD_MORE)
            fragment.pullList.onRefreshComplete();
        else if (fragment.loadState == HaiTaoFragment.HaitaoTabFragment.STATE_RELOAD)
            fragment.statusView.hideLoading();
        // Every branch, and any state none of them match, ends in STATE_IDLE.
        fragment.loadState = HaiTaoFragment.HaitaoTabFragment.STATE_IDLE;
    }

    final HaiTaoFragment.HaitaoTabFragment fragment;
}
