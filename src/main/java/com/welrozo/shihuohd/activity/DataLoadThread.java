/*
 * Background thread that loads the imgPath480 bitmap through the cache helper into headerBitmap,
 * skipping the load when the path is null or empty.
 */
package com.welrozo.shihuohd.activity;

//headerbitmap加载线程
final class DataLoadThread extends Thread {
	final SaleDetailActivity activity;
	
	DataLoadThread(final SaleDetailActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		if (activity.imgPath480 != null && !activity.imgPath480.equals("")) {
			activity.headerBitmap = activity.cacheHelper.loadBitmap(activity.imgPath480);
		}
	}
}
