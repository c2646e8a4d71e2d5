/*
 * Retry click handler built by HaitaoRetryRunnable; a click restarts the haitao tab's load at page
 * 1 in STATE_REFRESH, reaching the fragment through the runnable.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class HaitaoRetryClickListener implements View.OnClickListener {
    HaitaoRetryClickListener(HaitaoRetryRunnable haitaoretryrunnable) {
        parent = haitaoretryrunnable;
    }

    public final void onClick(View view) {
        parent.fragment.startLoad(true, HaiTaoFragment.HaitaoTabFragment.STATE_REFRESH, 1);
    }

    final HaitaoRetryRunnable parent;
}
