/*
 * Posted when loadFindDetail fails: toasts toastShowGotoNetwork and closes the detail screen, the
 * same handling as a failed initial load.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

/**
 * 显示二次加载错误的runnable
 */
final class ShowSecondaryErrorRunnable implements Runnable {

	final SecondaryLoadTask task;

	ShowSecondaryErrorRunnable(SecondaryLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.activity.appContext,
				R.string.toastShowGotoNetwork, Toast.LENGTH_SHORT)
				.show();
		this.task.activity.closeDetail();
	}
}
