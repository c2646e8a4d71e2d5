/*
 * Posted after a failed initial load: shows the toastShowGotoNetwork message, then closes the
 * detail screen through closeDetail.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

/**
 * 显示加载错误的runnable
 */
final class ShowLoadErrorRunnable implements Runnable {
	final InitialLoadTask task;

	ShowLoadErrorRunnable(InitialLoadTask task) {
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
