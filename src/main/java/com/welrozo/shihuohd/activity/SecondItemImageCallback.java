/*
 * Sends loaded images to the second item of collection rows. The list view is reached through the
 * adapter's activity, and the bitmap goes to whichever child ImageView carries the URL as its tag.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * The view is found by a tag equal to the image URL. If that view has been reused for another URL,
 * nothing matches and the bitmap is dropped.
 */
final class SecondItemImageCallback implements ImageLoadCallback {

	final CollectionRowAdapter adapter;

	SecondItemImageCallback(CollectionRowAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String remoteUrl) {
		ImageView image = (ImageView) adapter.activity.listView
				.findViewWithTag(remoteUrl);
		if (image != null) {
			try {
				image.setImageBitmap(bitmap);
			} catch (OutOfMemoryError oome) {
				// Running out of memory clears the view instead of rethrowing.
				image.setImageDrawable(null);
			}
		}
	}
}
