/*
 * Ends a load whose result is shown as empty. A first-page load shows the empty view, while the
 * other two states only stop their own indicators. loadState is then reset to LOAD_INITIAL.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class CollectionResetRunnable implements Runnable {

	final CollectionActivity activity;
	
	CollectionResetRunnable(CollectionActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        if(activity.loadState == CollectionActivity.LOAD_REFRESH) {
            activity.listView.setVisibility(View.GONE);
            activity.items.clear();
            // This differs from the retry finishers only here: the empty view is shown, with no
            // retry listener.
            activity.loadingView.showEmpty();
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
