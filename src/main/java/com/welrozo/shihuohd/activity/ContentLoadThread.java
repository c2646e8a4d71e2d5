/*
 * Background thread that loads the bitmap at SaleDetailActivity's imgPath through the cache
 * helper, passes it through AppUtils.compressToUnder25Kb and stores the result in footerBitmap.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.AppUtils;

//footerbitmap加载线程
final class ContentLoadThread extends Thread {
	final SaleDetailActivity activity;
	
	ContentLoadThread(final SaleDetailActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		if (activity.imgPath != null && !activity.imgPath.equals("")) {
			activity.footerBitmap = activity.cacheHelper.loadBitmap(activity.imgPath);
			// Until this assignment, footerBitmap holds the uncompressed bitmap.
			activity.footerBitmap = AppUtils.compressToUnder25Kb(activity.footerBitmap);
		}
	}
}
