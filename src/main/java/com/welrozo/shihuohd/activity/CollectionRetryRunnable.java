/*
 * Ends a failed load like CollectionRefreshRunnable, but the retry view it shows reloads page 1
 * through RetryFirstPageClickListener. The pull and append states only stop their indicators, and
 * loadState is reset to LOAD_INITIAL.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class CollectionRetryRunnable implements Runnable {

	final CollectionActivity activity;
	
	CollectionRetryRunnable(CollectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        if(activity.loadState == CollectionActivity.LOAD_REFRESH) {
            activity.listView.setVisibility(View.GONE);
            activity.items.clear();
            // The listener gets this runnable so it can reach the activity when it reloads.
            activity.loadingView.showRetry(new RetryFirstPageClickListener(this));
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
