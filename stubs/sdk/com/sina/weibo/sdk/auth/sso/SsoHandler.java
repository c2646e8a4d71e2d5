/*
 * Stand-in for the Sina Weibo SDK's single sign-on handler: the called members only. Sign-in
 * contacts nothing: it succeeds at once, as for a user who has the Weibo client and accepts, and
 * answers the listener on the main thread with a token valid for a day.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
	private final Activity activity;

	public SsoHandler(Activity activity, WeiboAuth auth) {
		this.activity = activity;
	}

	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(Math.abs(activity.getPackageName().hashCode())));
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", String.valueOf(24 * 60 * 60));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	/**
	 * Only logs in this stub, unlike the SDK, which reads the sign-in result from data and answers
	 * the listener.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.d("WeiboSso", "result " + requestCode + "/" + resultCode);
	}
}
