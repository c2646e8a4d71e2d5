/*
 * Sizes an inline content image, added by RenderContentRunnable, to the bitmap's aspect ratio
 * within the width left after 373dp is taken from the screen width.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * 详情图片加载回调
 */
final class DetailImageLoadCallback implements ImageLoadCallback {

	private final ImageView imageView;
	final RenderContentRunnable renderer;

	DetailImageLoadCallback(RenderContentRunnable renderer, ImageView imageView) {
		this.renderer = renderer;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String picPath) {
		if (bitmap != null) {
			try {
				// Holds the bitmap's width, the divisor of the ratio below.
				int screenWidth = bitmap.getWidth();
				// The 373dp is subtracted from the screen width before scaling. For a 600x300
				// bitmap, screen width 1280 and dpToPx(373) of 746, the height is 0.5 * 534 = 267.
				int imageHeight = (int) ((float) bitmap.getHeight()
						/ screenWidth * (AppConfig.screenWidth - AppUtils
						.dpToPx(373.0F)));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						imageHeight);
				// An OutOfMemoryError here is swallowed, leaving the view as it was added.
				this.imageView.setImageBitmap(bitmap);
				this.imageView.setLayoutParams(params);
			} catch (OutOfMemoryError oom) {
			}
		}
	}
}
