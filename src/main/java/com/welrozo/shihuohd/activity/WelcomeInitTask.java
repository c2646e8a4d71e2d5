/*
 * Checks login status and, when it holds, records a push preference. It then posts
 * WelcomeUiRunnable to the activity's handler to move on.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.PrefsHelper;

final class WelcomeInitTask implements Runnable {

	final WelcomeActivity activity;
	
	WelcomeInitTask(WelcomeActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {

		try {

			// true maps to "1", which the next check compares against; when it matches, "push"
			// under "userinfo" is stored as "2".
			String autologin = (WelcomeActivity.checkStatus() ? "1" : "0");

			if (autologin.equalsIgnoreCase(("1"))) {
				PrefsHelper.putString(activity.context, "userinfo", "push", "2");
			}

			// Any exception thrown before this line also skips the post, so openNextPage is not
			// reached.
			activity.handler.post(new WelcomeUiRunnable(this));

		} catch (Exception ignored) {

		}

    }
}
