/*
 * Draws a loaded bitmap into whichever list image currently carries that image's URL as its tag.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class TuangouImageCallback implements ImageLoadCallback {

	final TuangouAdapter adapter;
	
	TuangouImageCallback(TuangouAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public final void onImageLoaded(Bitmap bitmap, String tag) {
    	// The view is found by tag rather than through a held reference. If the row was recycled
    	// for another item, no view matches and the bitmap is dropped instead of being drawn into
    	// the wrong row.
    	final ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(tag);
        if (imageView != null) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError oome) {
                // try to set the image drawable to null
                imageView.setImageDrawable(null);
            }
        }
    }
}
