/*
 * Reloads page 1 in LOAD_REFRESH state, which CollectionResultRunnable handles by replacing the
 * whole list.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class LoadFirstPageClickListener implements View.OnClickListener {

	final CollectionActivity activity;
	
	LoadFirstPageClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.requestPage(true, CollectionActivity.LOAD_REFRESH, 1);
	}
}
