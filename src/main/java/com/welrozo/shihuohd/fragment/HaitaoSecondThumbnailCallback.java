/*
 * Image-load callback for the second cell of a goods row; it sets the bitmap on whichever list
 * image is tagged with the loaded URL.
 */
package com.welrozo.shihuohd.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class HaitaoSecondThumbnailCallback implements ImageLoadCallback{
    HaitaoSecondThumbnailCallback(HaitaoGoodsAdapter haitaogoodsadapter) {
        adapter = haitaogoodsadapter;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        // A lookup by tag skips recycled rows that now show another URL; with no match nothing is
        // set.
        ImageView imageview = (ImageView)adapter.fragment.listView.findViewWithTag(url);
        if (imageview != null) {
            try {
                imageview.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                imageview.setImageDrawable(null);
            }
        }
    }

    final HaitaoGoodsAdapter adapter;
}
