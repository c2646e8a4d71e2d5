/*
 * Shows a short toast on the UI thread. It first cancels the toast stored in ShareUtils.toast, so
 * a new message replaces the old one instead of waiting behind it.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.widget.Toast;

final class ToastTask implements Runnable{
	private final Activity activity;
	private final String message;

	ToastTask(Activity activity,String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		if (ShareUtils.toast != null) {
			ShareUtils.toast.cancel();
			ShareUtils.toast = null;
		}

		ShareUtils.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		ShareUtils.toast.show();
	}
}
