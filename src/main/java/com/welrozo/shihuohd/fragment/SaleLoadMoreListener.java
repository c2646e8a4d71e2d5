/*
 * Load-more hook for a sale tab; it shows the loading view and requests the page after the one
 * counted in AppConfig.youhuiTotal.
 */
package com.welrozo.shihuohd.fragment;

import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.data.AppConfig;

final class SaleLoadMoreListener implements LoadMoreListener {
    SaleLoadMoreListener(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadingView.showLoading();
        // With youhuiTotal at 3, page 4 is requested as typeLoadMore.
        fragment.loadData(false, SaleFragment.SaleTabFragment.typeLoadMore, AppConfig.youhuiTotal + 1);
    }

    final SaleFragment.SaleTabFragment fragment;
}
