/*
 * Puts a loaded bitmap on the on-screen ImageView whose tag equals the loaded path, if one is
 * still shown.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class TuangouImageCallback implements ImageLoadCallback {
	final TuangouGridAdapter adapter;

	TuangouImageCallback(TuangouGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String tag) {
		// Null when no view in the list carries this tag, for example once the row is recycled for
		// another item.
		ImageView imageView = (ImageView)adapter.fragment.listView.findViewWithTag(tag);
		if (imageView != null)
			try {
				imageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				// If setting the bitmap throws OutOfMemoryError, the view's image is cleared
				// instead.
				imageView.setImageDrawable(null);
			}
	}
}
