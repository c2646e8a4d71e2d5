/*
 * Stand-in for the Tencent open SDK's sign-in class (QQAuth, obfuscated as com.tencent.connect.b.r):
 * the called members only. Sign-in contacts nothing: it succeeds at once, as for a user who has
 * the QQ client and accepts, gives the token an openId and answers the listener on the main thread.
 */
package com.tencent.connect.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public final class r {
	private final String appId;
	private final s token = new s();

	private r(String appId) {
		this.appId = appId;
	}

	public static r a(String appId, Context context) {
		return new r(appId);
	}

	public s a() {
		return token;
	}

	/** Whether the session is signed in. */
	public boolean b() {
		return token.openId != null;
	}

	/** Signs in with the given scope. */
	public void a(Activity activity, String scope, final IUiListener listener) {
		token.openId = UUID.randomUUID().toString().replace("-", "");
		Log.d("TencentQQ", appId + " signed in, scope " + scope);
		final HashMap<String, Object> answer = new HashMap<String, Object>();
		answer.put("ret", 0);
		answer.put("openid", token.openId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new JSONObject(answer));
			}
		});
	}

	/** Signs in again after the token was refused. */
	public void b(Activity activity, String scope, IUiListener listener) {
		a(activity, scope, listener);
	}
}
