/*
 * Puts a loaded bitmap on the ImageView whose tag equals the loaded path, used for each row's
 * second slot.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class TuangouSecondImageCallback implements ImageLoadCallback {
	final TuangouGridAdapter adapter;

	TuangouSecondImageCallback(TuangouGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String tag) {
		// Null when no shown view carries this tag, in which case the bitmap is not shown.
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
