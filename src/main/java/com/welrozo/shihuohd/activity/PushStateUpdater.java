/*
 * Runs on the UI thread after a push setting submit succeeds, recording the new state as
 * selectedOption and redrawing the option controls.
 */
package com.welrozo.shihuohd.activity;

final class PushStateUpdater implements Runnable {
	final PushSettingTask task;
	private final int state;
	
	PushStateUpdater(final PushSettingTask task, final int state) {
		this.task = task;
		this.state = state;
	}
	
	public final void run() {
		task.activity.selectedOption = state;
		task.activity.refreshOptions();
	}
}
