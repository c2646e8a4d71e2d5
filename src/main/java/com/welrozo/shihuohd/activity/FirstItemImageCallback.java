/*
 * Delivers asynchronously loaded images to the first item slot of collection rows, reaching the
 * list through the adapter's activity.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Puts a loaded bitmap into the slot whose ImageView is still tagged with that URL. It is dropped
 * when no such view remains in the list.
 */
final class FirstItemImageCallback implements ImageLoadCallback {
	
	final CollectionRowAdapter adapter;
	
	FirstItemImageCallback(CollectionRowAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String tag) {
    	// findViewWithTag searches the list's current views, so a row that no longer holds this
    	// URL is not found. The ImageView must still carry the URL as its tag when the load
    	// finishes.
    	final ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(tag);
        if (imageView != null) {
            try {
                // On OutOfMemoryError the slot is cleared instead of letting the error propagate.
                imageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError oome) {
                // try to set the image drawable to null
                imageView.setImageDrawable(null);
            }
        }    
	}
}
