/*
 * Receives a loaded bitmap and shows it on the list row whose thumbnail still has that image path
 * as its tag. A recycled row that now shows another item no longer matches, so the image is
 * dropped, and running out of memory clears the image.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class ProductImageCallback implements ImageLoadCallback {
  final ProductListAdapter adapter;
  
  ProductImageCallback(ProductListAdapter adapter){
	  this.adapter = adapter;
  }

  public final void onImageLoaded(Bitmap bitmap, String tag) {
    // ProductListAdapter tags each thumbnail with its image path before loading, which lets a
    // finished load find its own row here.
    ImageView theImage = (ImageView)this.adapter.activity.listView.findViewWithTag(tag);
    if (theImage != null)
      try {
        theImage.setImageBitmap(bitmap);
      } catch (OutOfMemoryError e) {
        theImage.setImageDrawable(null);
      }
  }
}
