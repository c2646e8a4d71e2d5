/*
 * Requests the next page when the list asks for more, showing the loading view first.
 */
package com.welrozo.shihuohd.activity;

final class CollectionLoadMoreListener implements com.welrozo.shihuohd.custom.LoadMoreListener {

	final CollectionActivity activity;
	
	CollectionLoadMoreListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadMore() {
		activity.loadingView.showLoading();
		// LOAD_RETRY with page + 1 makes CollectionResultRunnable append the products and
		// increment page; for example, page 1 requests 2 and ends at 2.
		activity.requestPage(false, CollectionActivity.LOAD_RETRY, activity.page + 1);
	}
	
}
