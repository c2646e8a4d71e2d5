/*
 * Stand-in for the push client SDK's receiver base class: the called members only.
 */
package com.welrozo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HupuPubRequest extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
