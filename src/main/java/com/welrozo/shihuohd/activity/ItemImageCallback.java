/*
 * Receives bitmaps from the image loader and finds the row by the URL tag that SaleItemAdapter set
 * on its ImageView, so rows that were scrolled away or retagged get nothing.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class ItemImageCallback implements ImageLoadCallback {
	final SaleItemAdapter adapter;
	
	ItemImageCallback(final SaleItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(url);
		if (imageView != null) {
			try {
				imageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				imageView.setImageDrawable(null);
			}
		}
	}
}
