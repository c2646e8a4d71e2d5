/*
 * Sizes an image appended after the last text segment to the bitmap's aspect ratio within the
 * screen width less 373dp; null bitmaps are ignored.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * 缩略图加载回调
 */
final class ThumbnailLoadCallback implements ImageLoadCallback {

	private final ImageView imageView;
	final RenderContentRunnable renderer;

	ThumbnailLoadCallback(RenderContentRunnable renderer, ImageView imageView) {
		this.renderer = renderer;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String picPath) {
		if (bitmap != null) {
			try {
				int bitmapWidth = bitmap.getWidth();
				// For a 400x600 bitmap, screen width 1280 and dpToPx(373) of 746, the height is
				// 1.5 * 534 = 801.
				int bitmapHeight = (int) ((float) bitmap.getHeight()
						/ bitmapWidth * (AppConfig.screenWidth - AppUtils
						.dpToPx(373.0F)));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						bitmapHeight);
				// Out-of-memory errors are caught and dropped, leaving the view as
				// RenderContentRunnable added it.
				this.imageView.setImageBitmap(bitmap);
				this.imageView.setLayoutParams(params);
			} catch (OutOfMemoryError oom) {
			}
		}
	}
}
