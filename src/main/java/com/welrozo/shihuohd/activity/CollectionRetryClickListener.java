/*
 * Retry button handler for the collection screen. It reaches the activity through the
 * CollectionRefreshRunnable it was given and restarts loading from the first page.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class CollectionRetryClickListener implements View.OnClickListener {

	final CollectionRefreshRunnable task;
	
	CollectionRetryClickListener(CollectionRefreshRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View v) {
		// Retries as a full refresh from page 1, matching the list cleared before the retry view
		// was shown.
		task.activity.requestPage(true, CollectionActivity.LOAD_REFRESH, 1);
	}
}
