/*
 * Click handler on a find tab's retry control; any click restarts the tab's load.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindRetryClickListener implements android.view.View.OnClickListener {
    FindRetryClickListener(FindFragment.FindTabFragment findtabfragment) {
        fragment = findtabfragment;
    }

    public final void onClick(View view) {
        // Always page 1 in STATE_REFRESH, whatever view was clicked.
        fragment.startLoad(true, FindFragment.FindTabFragment.STATE_REFRESH, 1);
    }

    final FindFragment.FindTabFragment fragment;
}
