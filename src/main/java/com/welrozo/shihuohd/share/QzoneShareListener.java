/*
 * Forwards each Qzone share callback to the UI thread with runOnUiThread, wrapped in
 * QzoneCancelTask, QzoneCompleteTask or QzoneErrorTask, so callbacks that arrive off the main
 * thread can show toasts.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
	final QzoneShareTask task;
	private final Activity activity;

	QzoneShareListener(QzoneShareTask task, Activity activity) {
		this.task = task;
		this.activity = activity;
	}


	public final void onCancel() {
		activity.runOnUiThread(new QzoneCancelTask(this, activity));
	}

	public final void onComplete(Object result) {
		activity.runOnUiThread(new QzoneCompleteTask(this, activity, result));
	}

	public final void onError(UiError error) {
		activity.runOnUiThread(new QzoneErrorTask(this, activity, error));
		
	}
}
