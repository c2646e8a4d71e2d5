/*
 * Runs loadFindDetail and, through uiHandler, posts ShowSecondaryContentRunnable on success or
 * ShowSecondaryErrorRunnable on failure; an exception posts neither.
 */
package com.welrozo.shihuohd.activity;

/**
 * 二次加载
 */
final class SecondaryLoadTask implements Runnable {

	final SaleDetailActivity activity;

	SecondaryLoadTask(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (SaleDetailActivity.loadFindDetail(this.activity)) {
				this.activity.uiHandler.post(new ShowSecondaryContentRunnable(
						this));
			} else {
				this.activity.uiHandler.post(new ShowSecondaryErrorRunnable(
						this));
			}
		} catch (Exception localException) {
		}
	}
}
