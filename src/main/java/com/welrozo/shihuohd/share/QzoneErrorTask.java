/*
 * Posted to the UI thread by QzoneShareListener when a Qzone share fails, it shows the error's
 * message in a short toast.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.UiError;

final class QzoneErrorTask implements Runnable {
	final QzoneShareListener listener;
	private final Activity activity;
	private final UiError error;

	QzoneErrorTask(QzoneShareListener listener, Activity activity, UiError error) {
		this.listener = listener;
		this.activity = activity;
		this.error = error;
	}

	public final void run() {
		// Only errorMessage is shown; ShareHandler's error alert also shows errorDetail.
		Toast.makeText(activity, "onError: "
				+ this.error.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
