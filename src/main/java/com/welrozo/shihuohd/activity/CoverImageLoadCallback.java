/*
 * Sizes the cover ImageView to the loaded bitmap's aspect ratio across the screen width; null
 * bitmaps are ignored.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * 封面图片加载回调
 */
final class CoverImageLoadCallback implements ImageLoadCallback {

	private final ImageView imageView;
	final SaleDetailActivity activity;

	CoverImageLoadCallback(SaleDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String picPath) {
		if (bitmap != null) {
			try {
				// The ratio is scaled by the screen width, then 22dp is taken off. A 1000x500
				// bitmap on a 1080-pixel screen with dpToPx(22) of 66 yields 540 - 66 = 474.
				int imageViewHeight = (int) ((float) bitmap.getHeight()
						/ bitmap.getWidth() * AppConfig.screenWidth - AppUtils
						.dpToPx(22.0F));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						imageViewHeight);
				// Out-of-memory errors are caught and dropped, so the view keeps its old image and
				// size.
				this.imageView.setImageBitmap(bitmap);
				this.imageView.setLayoutParams(params);
			} catch (OutOfMemoryError oom) {
			}
		}
	}
}
