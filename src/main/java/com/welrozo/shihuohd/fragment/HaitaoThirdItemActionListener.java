/*
 * Click handler for the third cell of a four-cell goods row; it reports that item's flat index as
 * a page selection.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoThirdItemActionListener implements View.OnClickListener {
    HaitaoThirdItemActionListener(HaitaoGoodsAdapter haitaogoodsadapter, int i) {
        adapter = haitaogoodsadapter;
        position = i;
    }

    public final void onClick(View view) {
        // Row 2 gives item index 10.
        adapter.itemListener.onPageSelected(position * 4 + 2);
    }

    final HaitaoGoodsAdapter adapter;
    private final int position;
}
