/*
 * Sizes a banner ImageView to the loaded bitmap's aspect ratio once the image loader delivers it;
 * null bitmaps are ignored.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * 边条图片加载回调
 */
final class BannerImageLoadCallback implements ImageLoadCallback {

	private final ImageView imageView;
	final SaleDetailActivity activity;

	BannerImageLoadCallback(SaleDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String picPath) {
		if (bitmap != null) {
			try {
				int bitmapWidth = bitmap.getWidth();
				// Height is the bitmap's height-to-width ratio times the screen width, minus 22dp.
				// For an 800x400 bitmap, screen width 1280 and dpToPx(22) of 44, that gives 0.5 *
				// 1280 - 44 = 596.
				int layoutHeight = (int) ((float) bitmap.getHeight()
						/ bitmapWidth * AppConfig.screenWidth - AppUtils
						.dpToPx(22.0F));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						layoutHeight);
				// If setting the bitmap throws OutOfMemoryError, the error is swallowed and the
				// view stays as it was.
				this.imageView.setImageBitmap(bitmap);
				this.imageView.setLayoutParams(layoutParams);
			} catch (OutOfMemoryError oom) {
			}
		}
	}
}
