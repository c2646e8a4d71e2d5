/*
 * Runs on the thread that QqShare.shareToQzone starts. It hands the prepared Bundle to qzoneApi.a
 * together with a QzoneShareListener, which reports back on the UI thread.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.os.Bundle;

@SuppressWarnings("deprecation")
final class QzoneShareTask implements Runnable {
	final QqShare owner;
	private final Bundle params;
	private final Activity activity;

	QzoneShareTask(QqShare qqShare, Activity activity, Bundle params) {
		this.owner = qqShare;
		this.activity = activity;
		this.params = params;
	}

	public final void run() {
		owner.qzoneApi.a(activity, params,
				new QzoneShareListener(this, activity));
	}
}
