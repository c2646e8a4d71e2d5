/*
 * After loadFindDetail succeeds, makes the scroll view and content layout visible, then runs
 * setupViews followed by loadDetail, matching the initial-load path.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

/**
 * 显示二次加载内容的runnable
 */
final class ShowSecondaryContentRunnable implements Runnable {

	final SecondaryLoadTask task;

	ShowSecondaryContentRunnable(SecondaryLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.scrollView.setVisibility(View.VISIBLE);
		this.task.activity.contentLayout.setVisibility(View.VISIBLE);
		this.task.activity.setupViews();
		this.task.activity.loadDetail();
	}
}
