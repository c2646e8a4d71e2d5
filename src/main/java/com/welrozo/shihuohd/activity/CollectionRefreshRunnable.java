/*
 * Ends a load that failed by updating the view for the state the load was started in. It then
 * resets loadState to LOAD_INITIAL so the next request starts from the idle state.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class CollectionRefreshRunnable implements Runnable {

	final CollectionActivity activity;
	
	CollectionRefreshRunnable(CollectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        if(activity.loadState == CollectionActivity.LOAD_REFRESH) {
        	
            activity.listView.setVisibility(View.GONE);
            activity.items.clear();
            // For a first-page load the list is emptied and hidden and a retry view is shown. page
            // returns to 1 so a retry starts from the beginning.
            activity.loadingView.showRetry(new CollectionRetryClickListener(this));
            activity.page = 1;
            
        }
        else if(activity.loadState == CollectionActivity.LOAD_MORE) {
            activity.pullToRefreshListView.onRefreshComplete();
        }
        else if(activity.loadState == CollectionActivity.LOAD_RETRY) {
            activity.loadingView.hideLoading();
        }
        activity.loadState = CollectionActivity.LOAD_INITIAL;
    }
}
