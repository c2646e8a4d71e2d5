/*
 * Runnable posted to the settings UI handler when a cache clear returns false; it shows a short
 * failure toast through the application context.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

final class CacheClearFailToast implements Runnable {
	final CacheClearTask task;
	
	CacheClearFailToast(final CacheClearTask task) {
		this.task = task;
	}
	
	public final void run() {
		Toast.makeText(task.parent.activity.getApplicationContext(), R.string.activity_setting_alert_cleared_failed,
				Toast.LENGTH_SHORT).show();
	}
}
