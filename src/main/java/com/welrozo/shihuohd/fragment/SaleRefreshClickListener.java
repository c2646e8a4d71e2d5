/*
 * Click handler for the retry view shown by SaleRefreshRunnable; a click reloads the sale tab from
 * page 1 as typeRefresh.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class SaleRefreshClickListener implements android.view.View.OnClickListener {
    SaleRefreshClickListener(SaleRefreshRunnable salerefreshrunnable) {
        parent = salerefreshrunnable;
    }

    public final void onClick(View view) {
        parent.fragment.loadData(true, SaleFragment.SaleTabFragment.typeRefresh, 1);
    }

    final SaleRefreshRunnable parent;
}
