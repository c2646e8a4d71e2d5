/*
 * Click handler for the fourth cell of a four-cell goods row; it reports that item's flat index as
 * a page selection.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoFourthItemActionListener implements View.OnClickListener {

    final HaitaoGoodsAdapter adapter;
    private final int   position;

    HaitaoFourthItemActionListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 11, the last of indexes 8 to 11.
        adapter.itemListener.onPageSelected(position * 4 + 3);
    }
}
