/*
 * Puts a loaded bitmap into the collection activity's header image. If setting it throws
 * OutOfMemoryError, the header is cleared instead of the error propagating.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class BannerImageCallback implements ImageLoadCallback {

	final BannerUpdateRunnable task;
	
	BannerImageCallback(BannerUpdateRunnable task) {
		this.task = task;
	}
	
    @Override
    public final void onImageLoaded(Bitmap bitmap, String tag) {
        try {
            // The bitmap is set directly and the tag argument is ignored, so whichever load
            // finishes last is the one shown.
            task.activity.headerImage.setImageBitmap(bitmap);
        } catch (OutOfMemoryError oome) {
            // try to set the image drawable to null
            task.activity.headerImage.setImageDrawable(null);
        }
    }
}
