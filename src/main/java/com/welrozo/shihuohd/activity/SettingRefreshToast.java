/*
 * Runnable that redraws the push options from selectedOption and shows the short
 * activity_setting_alert_submissed toast through the app context.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

final class SettingRefreshToast implements Runnable {
	final SettingActivity activity;
	
	SettingRefreshToast(final SettingActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		activity.refreshOptions();
		Toast.makeText(activity.appContext, R.string.activity_setting_alert_submissed,
				Toast.LENGTH_SHORT).show();
	}
}
