/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the called members only.
 * It sends nothing anywhere; events are written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

	public static void onEvent(Context context, String event) {
		Log.d("MobclickAgent", event);
	}

	public static void onEvent(Context context, String event, Map<String, String> values) {
		Log.d("MobclickAgent", event + " " + values);
	}

	/**
	 * Empty in this stub; the Umeng agent uses this and onResume to time sessions.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onError(Context context) {
	}

	/** The SDK's obfuscated start-up call. */
	public static void c(Context context) {
	}
}
