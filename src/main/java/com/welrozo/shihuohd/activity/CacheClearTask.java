/*
 * Runs on the settings executor, clears the image cache directory, and posts the success or
 * failure toast Runnable to the UI handler according to the result.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.CacheDirectory;

final class CacheClearTask implements Runnable {
	final SettingClickListener parent;
	
	CacheClearTask(final SettingClickListener parent) {
		this.parent = parent;
	}
	
	public final void run() {
		Boolean isCleared;
		// Any exception ends the task with no toast posted.
		try {
			isCleared = (new CacheDirectory(parent.activity.appContext)).clear();
			if (isCleared) {
				parent.activity.uiHandler.post(new CacheClearSuccessToast(this));
			} else {
				parent.activity.uiHandler.post(new CacheClearFailToast(this));
			}
		} catch (Exception e) {	
		}
	}
}
