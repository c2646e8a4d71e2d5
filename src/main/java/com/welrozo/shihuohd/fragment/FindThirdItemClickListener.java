/*
 * Forwards a click on a row's third slot to the adapter's item listener as a flat index; the row
 * is fixed when the listener is built.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

/**
 * Each page holds four items, and this listener handles slot 2. For example, page 2 selects item
 * 2*4+2 = 10.
 */
final class FindThirdItemClickListener implements View.OnClickListener {
    final FindGridAdapter owner;
    private final int pageIndex;

    FindThirdItemClickListener(FindGridAdapter findGridAdapter, int i) {
        this.owner = findGridAdapter;
        this.pageIndex = i;
    }

    @Override
    public final void onClick(View view) {
        owner.itemClickListener.onPageSelected(pageIndex * 4 + 2);
    }
}
