/*
 * Routes taps on the main screen's controls. The four channel buttons select tabs 0 to 3, which
 * MainTabManager.onTabChanged then handles. The category button scrolls the current channel's list
 * to the top, picked by menuType. The menu button toggles the side menu by menuState, and the
 * settings button logs an event and opens screen 104.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.umeng.analytics.MobclickAgent;

final class MainTabsClickListener
  implements View.OnClickListener
{
  final MainTabsActivity activity;

  MainTabsClickListener(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.sale_btn:
      this.activity.tabHost.setCurrentTab(0);
      break;
    case R.id.haitao_btn:
      this.activity.tabHost.setCurrentTab(1);
      break;
    case R.id.find_btn:
      this.activity.tabHost.setCurrentTab(2);
      break;
    case R.id.tuangou_btn:
      this.activity.tabHost.setCurrentTab(3);
      break;
    case R.id.category_btn:
      // menuType and the fragment fields are set together in MainTabManager, so the fragment
      // called is the one shown for the current tab.
      switch (MainTabsActivity.menuType)
      {
      case 201:
	MainTabsActivity.saleFragment.scrollListToTop();
	break;
      case 202:
	MainTabsActivity.haitaoFragment.scrollToTop();
	break;
      case 203:
	MainTabsActivity.findFragment.scrollToTop();
	break;
      case 204:
	MainTabsActivity.tuangouFragment.scrollListToTop();
      }

      break;
    case R.id.menu_btn:
      // menuState is 0 when the menu is open and 1 when it is closed; during an animation it is 2,
      // and taps then fall through both checks and are ignored.
      if (MainTabsActivity.menuState == 0) {
        this.activity.hideMenu();
      } else if (MainTabsActivity.menuState == 1) {
        this.activity.showMenu();
      }
      break;
    case R.id.menu_close:
      // The close strip can only hide the menu and does nothing while the menu is closed or
      // moving.
      if (MainTabsActivity.menuState == 0) {
        this.activity.hideMenu();
      }
      break;
    case R.id.button_main_tabs_setting:
      MobclickAgent.onEvent(MainTabsActivity.context, "set_click");
      ActivityRouter.open(MainTabsActivity.context, 104, null);
    }
  }
}
