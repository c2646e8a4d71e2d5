/*
 * QqAddTListener runs this on the UI thread after a ret of 100030. It calls QqPublisher.qqApi.b
 * with the listener's action and a plain ShareListener, whose results appear as ShareHandler
 * alerts.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;

final class QqRelogTask implements Runnable {
	final QqAddTListener owner;
	private final Activity activity;

	QqRelogTask(QqAddTListener qqAddTListener, Activity activity) {
		this.owner = qqAddTListener;
		this.activity = activity;
	}

	@Override
	public final void run() {
		QqPublisher.qqApi.b(this.activity, owner.action, new ShareListener(owner.owner.context));
	}
}
