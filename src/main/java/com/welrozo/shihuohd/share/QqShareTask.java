/*
 * Runs on the thread that QqShare.shareToQq starts. It hands the prepared Bundle to tencentApi.a
 * together with a QqShareListener, which reports back on the UI thread.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.os.Bundle;

@SuppressWarnings("deprecation")
final class QqShareTask implements Runnable {
	final QqShare owner;
	private final Bundle params;
	private final Activity activity;

	QqShareTask(QqShare qqShare, Activity activity, Bundle params) {
		this.owner = qqShare;
		this.activity = activity;
		this.params = params;
	}

	public final void run() {
		owner.tencentApi.a(activity, params,
				new QqShareListener(this, activity));
	}
}
