/*
 * On click, starts a new refresh load from page 1 through the owning runnable's fragment.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FindRetryListener implements View.OnClickListener {
	final FindStateRunnable owner;

	FindRetryListener(FindStateRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.fragment.startLoad(true,
				FindFragment.FindTabFragment.STATE_REFRESH, 1);
	}
}
