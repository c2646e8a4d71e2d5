/*
 * Wraps a call to SaleDetailActivity.loadSaleList as a Runnable, for a page number fixed at
 * construction; any exception is swallowed.
 */
package com.welrozo.shihuohd.activity;

/**
 * 页面加载
 */
final class PageLoadTask implements Runnable {

	final SaleDetailActivity activity;

	private final int page;

	PageLoadTask(SaleDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			SaleDetailActivity.loadSaleList(this.activity, this.page);
		} catch (Exception localException) {
		}
	}
}
