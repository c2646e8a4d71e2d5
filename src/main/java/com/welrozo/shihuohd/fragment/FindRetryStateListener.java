/*
 * On click, starts a refresh load from page 1 through the fragment of the FindRetryStateRunnable
 * that created it.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindRetryStateListener implements View.OnClickListener {
	final FindRetryStateRunnable owner;

	FindRetryStateListener(FindRetryStateRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.fragment.startLoad(true,
				FindFragment.FindTabFragment.STATE_REFRESH, 1);
	}
}
