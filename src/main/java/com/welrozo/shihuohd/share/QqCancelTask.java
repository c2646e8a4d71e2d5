/*
 * Posted to the UI thread by QqShareListener when a QQ share is cancelled, it shows a short cancel
 * toast.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.widget.Toast;

final class QqCancelTask implements Runnable {
	final QqShareListener listener;
	private final Activity activity;

	QqCancelTask(QqShareListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity, "onCancel: ", Toast.LENGTH_SHORT).show();
	}
}
