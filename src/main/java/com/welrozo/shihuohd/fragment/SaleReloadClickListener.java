/*
 * Click handler that reloads the sale tab from page 1 as typeRefresh, holding the fragment
 * directly.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class SaleReloadClickListener implements View.OnClickListener {

    SaleReloadClickListener(SaleFragment.SaleTabFragment saletabfragment) {
        fragment = saletabfragment;
    }

    public final void onClick(View view) {
        fragment.loadData(true, SaleFragment.SaleTabFragment.typeRefresh, 1);
    }
    
    final SaleFragment.SaleTabFragment fragment;
}
