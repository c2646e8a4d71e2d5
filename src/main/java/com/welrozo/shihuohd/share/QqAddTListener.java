/*
 * Handles the JSON reply to a QQ publish. A ret of 0 forwards the action and the reply text to the
 * publisher's handler. A ret of 100030 starts one re-login on the UI thread. Errors and cancels
 * are not overridden here, so they fall through to ShareListener's alerts.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class QqAddTListener extends ShareListener {
	final QqPublisher owner;

	String action = "all";
	/**
	 * The flag belongs to the listener instance, and each publish builds a new listener, so each
	 * publish allows at most one re-login.
	 */
	private Boolean retried = false;

	public QqAddTListener(QqPublisher qqPublisher, String action,
			Activity activity) {
		super(activity);
		this.owner=qqPublisher;
		this.action=action;
		this.retried = false;
	}

	@Override
	public final void onComplete(Object raw) {
		final Activity activity = (Activity)owner.context;
		JSONObject response = (JSONObject)raw;
		try {
			int ret = response.getInt("ret");
			if (ret == 0) {
				// QqPublisher.publish builds this listener with the action "add_t". That action
				// becomes msg.obj, and PublishHandler compares it to decide on the success toast.
				final Message msg = owner.handler.obtainMessage(0, action);
				Bundle data = new Bundle();
				data.putString("response", response.toString());
				msg.setData(data);
				owner.handler.sendMessage(msg);
			} else if (ret == 100030 && !retried) {
				// A refused token signs in again, once.
				retried = true;
				activity.runOnUiThread(new QqRelogTask(this, activity));
			} 
		} catch (JSONException e) {
			e.printStackTrace();
			ShareUtils.showToast(activity,"onComplete() JSONException: "
					+ response.toString());
		}

		// Runs after every branch, including the retry and JSON failure paths, and closes the
		// progress dialog that publish opened.
		ShareUtils.dismissDialog();
	}
}
