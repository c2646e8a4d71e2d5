/*
 * Click handler for the second cell's price view in a four-cell row; it reports the item's flat
 * index through onPageScrolled.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoSecondItemDetailListener implements View.OnClickListener {
    HaitaoSecondItemDetailListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 9.
        adapter.itemListener.onPageScrolled(position * 4 + 1);
    }

    final HaitaoGoodsAdapter adapter;
    private final int position;
}
