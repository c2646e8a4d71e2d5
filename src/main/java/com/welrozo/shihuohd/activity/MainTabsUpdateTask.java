/*
 * Rebuilds the group-buy channel's tag tabs, but only after that channel's fragment has been
 * stored by MainTabManager; until then it does nothing.
 */
package com.welrozo.shihuohd.activity;

final class MainTabsUpdateTask
  implements Runnable
{
  final MainTabsActivity activity;

  MainTabsUpdateTask(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (MainTabsActivity.tuangouFragment != null)
      MainTabsActivity.tuangouFragment.refreshTagTabs();
  }
}
