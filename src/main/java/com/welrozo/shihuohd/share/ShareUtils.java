/*
 * Static UI helpers shared by the share classes. It keeps at most one progress dialog, routes
 * toasts through ToastTask on the UI thread and shows simple alerts.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ShareUtils {
	private static String hexDigits = "0123456789ABCDEF";

	/**
	 * Only one dialog is tracked. showProgress closes any open one before replacing it, and
	 * dismissDialog clears the reference, so a second call does nothing.
	 */
	private static Dialog progressDialog;
	static Toast toast;

	public final static void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final static void showToast(Activity activity, String msg){
		// Posting through runOnUiThread lets SDK callbacks on other threads call this method.
		activity.runOnUiThread(new ToastTask(activity, msg));
	}

	public final static void showAlert(Context context, String msg, String title) {
		// A null message shows no alert.
		if (msg != null) {
			msg = msg.replace(",", "\n");
			new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(msg)
			.setNegativeButton("知道了",null)
			.create()
			.show();
		}
	}

	public final static void showProgress(Context context, String title,
			String msg) {
		dismissDialog();
		progressDialog = ProgressDialog.show(context,
				TextUtils.isEmpty(title) ? "请稍候" : title,
						TextUtils.isEmpty(msg) ? "正在加载..." : msg);
	}
}
