/*
 * Click handler for the third cell's price view in a four-cell row; it reports the item's flat
 * index through onPageScrolled.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoThirdItemDetailListener implements View.OnClickListener {

    final HaitaoGoodsAdapter adapter;
    HaitaoThirdItemDetailListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }
    
    private final int   position;

    public final void onClick(View view) {
        // Row 2 gives item index 10.
        adapter.itemListener.onPageScrolled(position * 4 + 2);
    }
}
