/*
 * Posted to the UI thread by QzoneShareListener when a Qzone share completes, it shows the
 * result's text in a short toast.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.widget.Toast;

final class QzoneCompleteTask implements Runnable {
	final QzoneShareListener listener;
	private final Activity activity;
	private final Object result;

	QzoneCompleteTask(QzoneShareListener listener, Activity activity,
			Object result) {
		this.listener = listener;
		this.activity = activity;
		this.result = result;
	}

	public final void run() {
		// The result must be non-null, because toString is called on it.
		Toast.makeText(activity, "onComplete: " + result.toString(),
				Toast.LENGTH_SHORT).show();
	}
}
