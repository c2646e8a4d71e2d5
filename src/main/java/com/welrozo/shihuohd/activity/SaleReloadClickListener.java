/*
 * Reloads from scratch when clicked by calling switchState with true, LOAD_INITIAL and page 1 on
 * the activity it reaches through its task.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

/**
 * 重新加载按钮点击
 */
final class SaleReloadClickListener implements View.OnClickListener {

	final SaleDetailLoadTask task;

	SaleReloadClickListener(SaleDetailLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		this.task.activity.switchState(
				true,
				SaleDetailActivity.LOAD_INITIAL,
				1);
	}
}
