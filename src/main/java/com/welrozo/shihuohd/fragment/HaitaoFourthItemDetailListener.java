/*
 * Click handler for the fourth cell's price view in a four-cell row; it reports the item's flat
 * index through onPageScrolled.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoFourthItemDetailListener implements View.OnClickListener {

    private final int   position;
    final HaitaoGoodsAdapter adapter;

    HaitaoFourthItemDetailListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 11.
        adapter.itemListener.onPageScrolled(position * 4 + 3);
    }
}
