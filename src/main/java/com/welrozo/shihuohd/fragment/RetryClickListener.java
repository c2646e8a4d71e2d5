/*
 * Retry button that ClearAndReloadRunnable attaches; a click reaches through it to the fragment
 * and reloads page 1 in refresh state.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class RetryClickListener implements android.view.View.OnClickListener {
    final ClearAndReloadRunnable owner;

    RetryClickListener(ClearAndReloadRunnable clearandreloadrunnable) {
        owner = clearandreloadrunnable;
    }

    @Override
    public final void onClick(View view) {
        owner.owner.startLoad(true, HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH, 1);
    }
}
