/*
 * Stand-in for the push client SDK's entry point: the called members only. The real client keeps
 * a connection to the push server and broadcasts each message as
 * "com.welrozo.push.action.MESSAGE" with an "entity" extra (a HupuPublishEntity); this one starts
 * nothing that reaches outside.
 */
package com.welrozo.push;

import android.content.Context;
import android.util.Log;

public final class HupuPushInterface {
	public static void startPushService(Context context) {
		Log.d("HupuPush", "push service for " + context.getPackageName());
	}
}
