/*
 * Calls the welcome activity's openNextPage on the handler's thread when run.
 */
package com.welrozo.shihuohd.activity;

final class WelcomeUiRunnable implements Runnable {

	final WelcomeInitTask task;

	WelcomeUiRunnable(WelcomeInitTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.openNextPage();
	}
}
