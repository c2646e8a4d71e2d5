/*
 * Loads the next page of the collection list when its last item comes into view. It first shows
 * the activity's loading indicator, then requests the page numbered one past the activity's
 * current page.
 */
package com.welrozo.shihuohd.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CollectionPullUpLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final CollectionActivity activity;
	
	CollectionPullUpLoadListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLastItemVisible() {
        activity.loadingView.showLoading();
        // Asks for the page after the last loaded one. activity.page only advances when the result
        // arrives, so a second trigger before then asks for the same page.
        activity.requestPage(false, CollectionActivity.LOAD_RETRY, activity.page + 1);
	} 
}
