/*
 * A tap asks the fragment to reload page 1 in typeRefresh, passing true first, holding the
 * fragment directly rather than through a handler.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouRetryClickListener implements View.OnClickListener {
	final TuangouFragment.TuangouTabFragment fragment;

	TuangouRetryClickListener(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		this.fragment.loadData(true,
				TuangouFragment.TuangouTabFragment.typeRefresh, 1);
	}
}
