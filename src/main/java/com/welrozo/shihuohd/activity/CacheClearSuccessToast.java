/*
 * Runnable posted to the settings UI handler when a cache clear returns true; it shows a short
 * success toast through the application context.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

final class CacheClearSuccessToast implements Runnable {
	final CacheClearTask task;
	
	CacheClearSuccessToast(final CacheClearTask task) {
		this.task = task;
	}
	
	public final void run() {
		Toast.makeText(task.parent.activity.getApplicationContext(), R.string.activity_setting_alert_cleared,
				Toast.LENGTH_SHORT).show();
	}
}
