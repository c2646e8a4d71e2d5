/*
 * Resets the four channel page counters to 0, then clears and reloads the category data. If any
 * step throws, the steps after it are skipped and the error is ignored.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.data.ShihuoPadApplication;

final class MainTabsResetTask
  implements Runnable
{
  final MainTabsActivity activity;

  MainTabsResetTask(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try {
      ((ShihuoPadApplication)this.activity.getApplication()).setYouhuiPage(0);
      ((ShihuoPadApplication)this.activity.getApplication()).setBrandPage(0);
      ((ShihuoPadApplication)this.activity.getApplication()).setFindPage(0);
      ((ShihuoPadApplication)this.activity.getApplication()).setGrouponPage(0);
      // Clearing comes before loading so that the fresh category data is not mixed with the old
      // entries.
      this.activity.clearCategoryData();
      this.activity.loadCategoryData();
    }
    catch (Exception e) {
    }
  }
}
