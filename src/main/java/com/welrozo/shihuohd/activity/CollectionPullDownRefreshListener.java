/*
 * Handles a pull-down on the collection list. It stamps the pull-to-refresh header with the
 * current date and time as its last-updated label, then asks the owning CollectionActivity to
 * request the first page again. The activity supplies both the context used for formatting and the
 * request itself.
 */
package com.welrozo.shihuohd.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CollectionPullDownRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CollectionActivity activity;
	
	CollectionPullDownRefreshListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
        // Builds an abbreviated date-and-time label for the current moment.
        String label = DateUtils.formatDateTime(activity.context, 
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // A pull-down asks for page 1 in LOAD_MORE state, which the result handler treats as
        // replacing the list.
        activity.requestPage(false, CollectionActivity.LOAD_MORE, 1);
	}
}
