/*
 * Click handler that reloads the owner's first page, page 1, in refresh state, passing true as the
 * first startLoad argument.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class LoadFirstPageClickListener implements View.OnClickListener {
    final HaiTaoFragment.HaitaoTabFragment owner;

    LoadFirstPageClickListener(HaiTaoFragment.HaitaoTabFragment haitaotabfragment) {
        owner = haitaotabfragment;
    }

    @Override
    public final void onClick(View view) {
        owner.startLoad(true, HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH, 1);
    }
}
