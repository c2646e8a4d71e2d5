/*
 * On its own thread, loads the header bitmap for HaitaoDetailActivity from the image cache, but
 * only when imagePath480 is neither null nor empty; otherwise headerBitmap is left as it was.
 */
package com.welrozo.shihuohd.activity;

final class DescriptionLoadThread extends Thread
{
  final HaitaoDetailActivity activity;

  DescriptionLoadThread(HaitaoDetailActivity activity)
  {
    super();
    this.activity = activity;
  }

  public final void run()
  {
    if ((this.activity.imagePath480 != null) && (!this.activity.imagePath480.equals("")))
      this.activity.headerBitmap = this.activity.imageCache.loadBitmap(this.activity.imagePath480);
  }
}
