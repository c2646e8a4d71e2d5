/*
 * Runs loadDiscountDetail and, through uiHandler, posts ShowLoadedContentRunnable on success or
 * ShowLoadErrorRunnable on failure; an exception posts neither.
 */
package com.welrozo.shihuohd.activity;

/**
 * 初始化加载
 */
final class InitialLoadTask implements Runnable {

	final SaleDetailActivity activity;

	InitialLoadTask(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (SaleDetailActivity.loadDiscountDetail(this.activity)) {
				this.activity.uiHandler
						.post(new ShowLoadedContentRunnable(this));
			} else {
				this.activity.uiHandler.post(new ShowLoadErrorRunnable(this));
			}
		} catch (Exception localException) {
		}
	}
}
