/*
 * Click handler for the second cell of a four-cell goods row; it reports that item's flat index as
 * a page selection.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoSecondItemActionListener implements View.OnClickListener {
    HaitaoSecondItemActionListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 9.
        adapter.itemListener.onPageSelected(position * 4 + 1);
    }

    final HaitaoGoodsAdapter adapter;
    private final int position;
}
