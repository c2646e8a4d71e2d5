/*
 * Click handler for the first cell's price view in a four-cell row; it reports the item's flat
 * index through onPageScrolled, not onPageSelected.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoFirstItemDetailListener implements View.OnClickListener {

    private final int   position;
    final HaitaoGoodsAdapter adapter;
    HaitaoFirstItemDetailListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 8.
        adapter.itemListener.onPageScrolled(position * 4);
    }
}
