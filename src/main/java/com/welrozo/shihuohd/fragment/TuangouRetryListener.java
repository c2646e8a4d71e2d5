/*
 * On click, reloads the owner's fragment as a refresh from page 1, using typeRefresh as the load
 * type.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouRetryListener implements View.OnClickListener {
	final TuangouEmptyRetryHandler owner;

	TuangouRetryListener(TuangouEmptyRetryHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.fragment.loadData(true,
				TuangouFragment.TuangouTabFragment.typeRefresh, 1);
	}
}
