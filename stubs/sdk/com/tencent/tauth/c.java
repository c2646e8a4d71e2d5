/*
 * Stand-in for the Tencent open SDK's entry class (obfuscated as com.tencent.tauth.c): the called
 * members only. a(Activity, Bundle, IUiListener) is the share to a QQ chat; it contacts nothing,
 * writes the request to the log and answers the listener, on the main thread, as the QQ client
 * does for a completed share: {"ret":0}.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;

public final class c {
	private final String appId;

	private c(String appId) {
		this.appId = appId;
	}

	public static c a(String appId, Context context) {
		return new c(appId);
	}

	public void a(Activity activity, Bundle params, final IUiListener listener) {
		Log.d("TencentQQ", appId + " share to QQ: " + params);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
			}
		});
	}
}
