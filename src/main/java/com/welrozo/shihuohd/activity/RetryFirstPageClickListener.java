/*
 * Reloads page 1 in LOAD_REFRESH state when the retry view from CollectionRetryRunnable is
 * clicked. It reaches the activity through that runnable.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class RetryFirstPageClickListener implements View.OnClickListener {

	final CollectionRetryRunnable task;
	
	RetryFirstPageClickListener(CollectionRetryRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(View arg0) {
		task.activity.requestPage(true, CollectionActivity.LOAD_REFRESH, 1);
	}
}
