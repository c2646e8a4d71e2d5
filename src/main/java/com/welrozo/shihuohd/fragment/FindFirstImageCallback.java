/*
 * Delivers a loaded image to the first cell of the find grid, reaching the list view through the
 * adapter's fragment.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class FindFirstImageCallback implements ImageLoadCallback {
    final FindGridAdapter owner;

    FindFirstImageCallback(FindGridAdapter findGridAdapter) {
        this.owner = findGridAdapter;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String str) {
        // Only a view that still carries this tag gets the bitmap. If no view has the tag, the
        // bitmap is dropped.
        ImageView imageview = (ImageView) owner.fragment.listView.findViewWithTag(str);
        if (imageview != null) {
            try {
                imageview.setImageBitmap(bitmap);
            } catch (OutOfMemoryError outofmemoryerror) {
                // Running out of memory leaves the view empty instead of ending the callback with
                // an error. Other errors are not caught.
                imageview.setImageDrawable(null);
            }
        }
    }
}
