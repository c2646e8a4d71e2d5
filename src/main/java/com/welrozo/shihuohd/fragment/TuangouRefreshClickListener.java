/*
 * Retry listener made by TuangouResultHandler: a tap reloads page 1 in typeRefresh on the fragment
 * reached through that handler.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouRefreshClickListener implements View.OnClickListener {
	final TuangouResultHandler handler;

	TuangouRefreshClickListener(TuangouResultHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View arg0) {
		this.handler.fragment.loadData(true,
				TuangouFragment.TuangouTabFragment.typeRefresh, 1);
	}
}
