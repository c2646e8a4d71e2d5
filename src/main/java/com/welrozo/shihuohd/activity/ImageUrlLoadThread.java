/*
 * On its own thread, fills HaitaoDetailActivity's footerBitmap from imagePath through the image
 * cache and then passes it to AppUtils.compressToUnder25Kb; a null or empty path leaves the field
 * untouched.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.AppUtils;

final class ImageUrlLoadThread extends Thread
{
  final HaitaoDetailActivity activity;

  ImageUrlLoadThread(HaitaoDetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void run()
  {
    if ((this.activity.imagePath != null) && (!this.activity.imagePath.equals(""))) {
      this.activity.footerBitmap = this.activity.imageCache.loadBitmap(this.activity.imagePath);
      // The raw bitmap is stored first and then overwritten, so a reader in between sees the
      // uncompressed image.
      this.activity.footerBitmap = AppUtils.compressToUnder25Kb(this.activity.footerBitmap);
    }
  }
}
