/*
 * Image-load callback fixed to one ImageView when it is built; unlike the haitao callbacks, it
 * ignores the URL and always sets the bitmap on that view.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class SaleImageCallback implements ImageLoadCallback {

    final SaleFragment.SaleTabFragment fragment;
    private final ImageView   	imageView;
    SaleImageCallback(SaleFragment.SaleTabFragment saletabfragment, ImageView imageview) {
        fragment = saletabfragment;
        imageView = imageview;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String s) {
        // On OutOfMemoryError the view is cleared rather than left showing its old image.
        try {
            imageView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            imageView.setImageDrawable(null);
        }
    }
}
