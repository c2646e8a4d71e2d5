/*
 * When run, it only rebuilds the sale tab's pager views through buildPagerViews.
 */
package com.welrozo.shihuohd.fragment;

final class SaleReloadRunnable implements Runnable {
    SaleReloadRunnable(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    public final void run() {
        fragment.buildPagerViews();
    }

    final SaleFragment.SaleTabFragment fragment;
}
