/*
 * Click handler for the retry view shown by SaleRetryRunnable; a click reloads the sale tab from
 * page 1 as typeRefresh.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class SaleRetryClickListener implements android.view.View.OnClickListener {
    SaleRetryClickListener(SaleRetryRunnable saleretryrunnable) {
        parent = saleretryrunnable;
    }

    public final void onClick(View view) {
        parent.fragment.loadData(true, SaleFragment.SaleTabFragment.typeRefresh, 1);
    }
    final SaleRetryRunnable parent;
}
