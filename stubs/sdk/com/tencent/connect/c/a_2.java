/*
 * Stand-in for the Tencent open SDK's Qzone share (QzoneShare, obfuscated as
 * com.tencent.connect.c.a_2): the called members only. It contacts nothing, writes the request to
 * the log and answers the listener on the main thread as for a completed share: {"ret":0}.
 */
package com.tencent.connect.c;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.b.s;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.Collections;

public final class a_2 {
	public a_2(Context context, s token) {
	}

	public void a(Activity activity, Bundle params, final IUiListener listener) {
		Log.d("TencentQzone", "share to Qzone: " + params);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
			}
		});
	}
}
