/*
 * Stand-in for the Umeng feedback SDK's agent (obfuscated as com.umeng.fb.c_2): the called members
 * only. d() would open the SDK's feedback conversation; here it only writes to the log.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public final class c_2 {
	private final Context context;

	public c_2(Context context) {
		this.context = context;
	}

	public void d() {
		Log.d("UmengFeedback", "open feedback from " + context.getClass().getSimpleName());
	}
}
