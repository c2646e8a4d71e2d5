/*
 * Load-more hook that shows the loading indicator and then requests the page after
 * AppConfig.findTotal in reload state; for example, findTotal 3 requests page 4.
 */
package com.welrozo.shihuohd.fragment;

import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.data.AppConfig;

final class LoadMoreCallback implements LoadMoreListener {
    final HaiTaoFragment.HaitaoTabFragment owner;

    LoadMoreCallback(HaiTaoFragment.HaitaoTabFragment haitaotabfragment) {
        owner = haitaotabfragment;
    }

    @Override
    public final void onLoadMore() {
        owner.statusView.showLoading();
        owner.startLoad(false, HaiTaoFragment.HaitaoTabFragment.STATE_RELOAD, AppConfig.findTotal + 1);
    }
}
