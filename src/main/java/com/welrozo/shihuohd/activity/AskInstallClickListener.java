/*
 * Dismisses the dialog and closes the activity, turns push off in the application, then runs the
 * activity's helper with the activity's url and a message made of the not-installed string
 * followed by the configured search keyword.
 */
package com.welrozo.shihuohd.activity;

import android.content.DialogInterface;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;

final class AskInstallClickListener implements DialogInterface.OnClickListener {

	final AskInstallActivity activity;

	AskInstallClickListener(AskInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		((ShihuoPadApplication) activity.getApplication()).setPushEnabled(false);
		activity.helper.execute(
				activity.url,
				(new StringBuilder()).append(
						activity.getResources().getString(R.string.not_installed)).append(
						com.welrozo.shihuohd.data.AppConfig.searchKeyword).toString());
	}
}
