/*
 * Posted to the UI thread by QzoneShareListener when a Qzone share is cancelled, it shows a short
 * cancel toast.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.widget.Toast;

final class QzoneCancelTask implements Runnable {
	final QzoneShareListener listener;
	private final Activity activity;

	QzoneCancelTask(QzoneShareListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity, "onCancel: ", Toast.LENGTH_SHORT).show();
	}
}
