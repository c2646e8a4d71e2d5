/*
 * Runs MainTabsActivity.reloadData and drops any exception it throws, so a failed reload leaves
 * the screen as it was.
 */
package com.welrozo.shihuohd.activity;

final class MainTabsReloadTask
  implements Runnable
{
  final MainTabsActivity activity;

  MainTabsReloadTask(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try
    {
      this.activity.reloadData();
    } catch (Exception e) {
    }
  }
}
