/*
 * Click handler for the first cell of a four-cell goods row; it reports that item's flat index to
 * the adapter's PageListener.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoFirstItemActionListener implements View.OnClickListener{

    final HaitaoGoodsAdapter adapter;
    private final int   position;
    HaitaoFirstItemActionListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 8.
        adapter.itemListener.onPageSelected(position * 4);
    }
}
