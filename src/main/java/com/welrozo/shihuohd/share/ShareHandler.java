/*
 * Turns ShareListener messages into UI. A what of 0 shows the JSON reply in an alert, 1 shows the
 * UiError message and detail in an alert, and 2 shows a cancel toast; each of these closes the
 * progress dialog. Other codes are ignored.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class ShareHandler extends Handler {
	 final ShareListener listener;

	 ShareHandler(ShareListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			JSONObject jsonResponse = (JSONObject) msg.obj;
			// 成功
			ShareUtils.showAlert(listener.context, jsonResponse.toString(), "onComplete");
			ShareUtils.dismissDialog();
			break;
		}
		case 1: {
			UiError e = (UiError) msg.obj;
			// 失败
			ShareUtils.showAlert(listener.context,
					"errorMsg:" + e.errorMessage + "errorDetail:"
							+ e.errorDetail, "onError");
			ShareUtils.dismissDialog();
			break;
		}
		case 2: {
			//取消
			ShareUtils.showToast((Activity)listener.context,"onCancel");
			ShareUtils.dismissDialog();
			break;
		}
		default:
			break;
		}
	}
}
