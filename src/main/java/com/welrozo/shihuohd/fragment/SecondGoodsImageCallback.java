/*
 * Puts a loaded bitmap into the sale list view whose tag equals the image path. A recycled view
 * that now carries another path no longer matches, so nothing is set, and an OutOfMemoryError
 * while setting clears the image.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class SecondGoodsImageCallback implements ImageLoadCallback {
	final GoodsGridAdapter adapter;

	SecondGoodsImageCallback(GoodsGridAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onImageLoaded(Bitmap btm, String imgPath) {
		ImageView iv = (ImageView) this.adapter.fragment.listView
				.findViewWithTag(imgPath);
		if (iv != null)
			try {
				iv.setImageBitmap(btm);
			} catch (OutOfMemoryError e) {
				iv.setImageDrawable(null);
			}
	}
}
