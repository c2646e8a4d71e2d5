/*
 * Stand-in for the Tencent open SDK's Tencent Weibo API (obfuscated as com.tencent.c.a_2): the
 * called members only. a(text, picPath, listener) posts a message with a picture ("add_t"); it
 * contacts nothing, writes the post to the log and answers the listener on the main thread as for
 * an accepted post: {"ret":0}.
 */
package com.tencent.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.connect.b.s;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.Collections;

public final class a_2 {
	private final s token;

	public a_2(Context context, s token) {
		this.token = token;
	}

	public void a(String text, String picPath, final IUiListener listener) {
		Log.d("TencentWeibo", "add_t by " + token.d() + ": " + text + " [" + picPath + "]");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
			}
		});
	}
}
