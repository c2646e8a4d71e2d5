/*
 * After a successful initial load, reveals the scroll view and content layout, then calls
 * setupViews before loadDetail, in that order.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

/**
 * 显示内容布局的runnable
 */
final class ShowLoadedContentRunnable implements Runnable {

	final InitialLoadTask task;

	ShowLoadedContentRunnable(InitialLoadTask task) {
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
