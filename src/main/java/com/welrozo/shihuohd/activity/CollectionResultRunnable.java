/*
 * Applies a groupon response to the collection list according to loadState, then sets loadState
 * back to LOAD_INITIAL. Two states replace the items and reset page to 1. LOAD_RETRY appends the
 * items and increments page, which is how the next-page requests from CollectionLoadMoreListener
 * advance.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.GrouponResponse;
import com.welrozo.shihuohd.data.ProductItem;

final class CollectionResultRunnable implements Runnable {

	final CollectionActivity activity;
	private final GrouponResponse response;
	
	CollectionResultRunnable(CollectionActivity activity, GrouponResponse response) {
		this.activity = activity;
		this.response = response;
	}
	
    @Override
    public final void run() {
        if(activity.loadState == CollectionActivity.LOAD_REFRESH) {
            activity.listView.setVisibility(View.GONE);
            activity.items.clear();
            // Each product is cast to ProductItem, so the response list must hold only ProductItem
            // objects or a ClassCastException is thrown.
            for (int i = 0; i < response.getProducts().size(); i++) {
                activity.items.add((ProductItem) response.getProducts().get(i));
            }
            CollectionActivity.showList(activity);
            activity.loadingView.hideLoading();
            activity.page = 1;
        }
        else if(activity.loadState == CollectionActivity.LOAD_MORE) {
            // On the pull-to-refresh path the list is replaced rather than extended.
            // onRefreshComplete stops the pull indicator only after the new rows are in place.
            activity.listView.setVisibility(View.GONE);
            activity.items.clear();
            for (int i = 0; i < response.getProducts().size(); i++) {
                activity.items.add((ProductItem) response.getProducts().get(i));
            }
            CollectionActivity.showList(activity);
            activity.listView.setVisibility(View.VISIBLE);
            activity.pullToRefreshListView.onRefreshComplete();
            activity.page = 1;
        }
        else if(activity.loadState == CollectionActivity.LOAD_RETRY) {
            activity.listView.setVisibility(View.GONE);
            // Unlike the other two branches, items is not cleared here, so the new page is added
            // after the rows already shown.
            for (int i = 0; i < response.getProducts().size(); i++) {
                activity.items.add((ProductItem) response.getProducts().get(i));
            }
            activity.adapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
            activity.loadingView.hideLoading();
            // page is incremented only after the append; for example, page 2 becomes 3 once the
            // products of page 3 are added.
            activity.page++;
        }
        activity.loadState = CollectionActivity.LOAD_INITIAL;
    }
}
