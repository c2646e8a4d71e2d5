/*
 * Drives the main screen's tabs with fragments instead of TabHost content. addTab records each
 * tab's tag and fragment class, and onTabChanged hides the old fragment and shows the new one,
 * creating it on first use. It then updates the static MainTabsActivity state (tab icons, button
 * backgrounds, search text, menuType and the per-tab fragment references) that
 * MainTabsClickListener and MainTabsSearchListener read later. Tags are parsed as tab numbers 0 to
 * 3, which map to menuType 201 to 204.
 */
package com.welrozo.shihuohd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.fragment.FindFragment;
import com.welrozo.shihuohd.fragment.HaiTaoFragment;
import com.welrozo.shihuohd.fragment.SaleFragment;
import com.welrozo.shihuohd.fragment.TuangouFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class MainTabManager
  implements TabHost.OnTabChangeListener
{
  /**
   * The tab whose fragment is visible; it is null until the first tab change and compared by
   * reference in onTabChanged.
   */
  TabInfo currentTab;
  private final FragmentActivity activity;
  private final int containerId;
  private final TabHost tabHost;
  /**
   * Maps each tab tag to its TabInfo; onTabChanged looks tabs up here, so every tab must be added
   * through addTab.
   */
  private final HashMap tabInfos = new HashMap();

  public MainTabManager(FragmentActivity activity, TabHost tabHost)
  {
    this.activity = activity;
    this.tabHost = tabHost;
    // Every tab fragment is placed in this one container and only hidden or shown afterwards,
    // never replaced.
    this.containerId = R.id.realtabcontent;
    this.tabHost.setOnTabChangedListener(this);
  }

  /**
   * Registers a tab; its fragment is not created here unless one already exists in the fragment
   * manager.
   */
  public final void addTab(TabHost.TabSpec spec, Class fragmentClass)
  {
    // TabHost requires content for each spec, so the spec gets a DummyTabFactory; the page the
    // user sees is the fragment added to containerId.
    spec.setContent(new DummyTabFactory(this.activity));
    String tag = spec.getTag();
    TabInfo info = new TabInfo(tag, fragmentClass);
    // A fragment with this tag may already exist, for example after recreation. It is hidden so
    // it stays out of sight until its tab is selected.
    info.fragment = this.activity.getSupportFragmentManager().findFragmentByTag(tag);
    // A detached fragment is not hidden here; onTabChanged still reuses it and calls show on it.
    if ((info.fragment != null) && (!info.fragment.isDetached())) {
      FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
      ft.hide(info.fragment);
      ft.commitAllowingStateLoss();
    }

    // TabHost.addTab selects the first tab added and so calls onTabChanged at once, which is why
    // the entry must be in the map before that call.
    this.tabInfos.put(tag, info);
    this.tabHost.addTab(spec);
  }

  /**
   * Reselecting the current tab does nothing. On a real change, one transaction hides the old
   * fragment and adds or shows the new one, and then the static UI state is switched to match the
   * tab number.
   */
  public final void onTabChanged(String tag)
  {
    TabInfo newTab = (TabInfo)this.tabInfos.get(tag);

    if (this.currentTab != newTab)
    {
      FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();

      if ((this.currentTab != null) && (this.currentTab.fragment != null))
      {
        ft.hide(this.currentTab.fragment);
      }

      // An unknown tag gives null here: the old fragment is still hidden, nothing is shown, and
      // currentTab becomes null.
      if (newTab != null)
        if (newTab.fragment == null) {
          // The fragment is created lazily on the first visit with the tab's arguments, and later
          // visits only show it.
          newTab.fragment = Fragment.instantiate(this.activity, newTab.fragmentClass.getName(), newTab.arguments);

          ft.add(this.containerId, newTab.fragment, newTab.tag);
        } else {
          ft.show(newTab.fragment);
        }
      this.currentTab = newTab;
      ft.commitAllowingStateLoss();
      // Runs the commit now instead of on a later pass of the main loop, so the new fragment is
      // added before the code below stores it in MainTabsActivity.
      this.activity.getSupportFragmentManager().executePendingTransactions();

      // The tag doubles as the tab index, for example tag "2" gives 2; a tag that is not a number
      // falls back to 0 and is treated as the first tab.
      int tabIndex = 0;
      try {
        tabIndex = Integer.parseInt(tag);
      }
      catch (Exception e) {
      }
      // Swaps icons only once the tab views exist: the previously current index gets its normal
      // icon and the new index gets its selected icon.
      if (MainTabsActivity.tabsReady) {
        ((ImageView)MainTabsActivity.tabImageViews.get(MainTabsActivity.currentTab)).setImageResource(MainTabsActivity.tabIcons[MainTabsActivity.currentTab]);
        ((ImageView)MainTabsActivity.tabImageViews.get(tabIndex)).setImageResource(MainTabsActivity.tabIconsSelected[tabIndex]);
        MainTabsActivity.currentTab = tabIndex;
      }

      // Each case highlights its own button and resets the other three, sets menuType (0→201,
      // 1→202, 2→203, 3→204) and stores the fragment under the matching static field.
      switch (tabIndex)
      {
      case 0:
        MainTabsActivity.saleButton.setBackgroundResource(R.drawable.tabbar_discount_over);
        MainTabsActivity.haitaoButton.setBackgroundResource(R.drawable.appbar_btn_sea_normal);
        MainTabsActivity.findButton.setBackgroundResource(R.drawable.appbar_btn_find_normal);
        MainTabsActivity.tuangouButton.setBackgroundResource(R.drawable.appbar_btn_group_normal);
        MainTabsActivity.categoryLayout.setVisibility(View.VISIBLE);
        // When the page value equals -8888, the keyword last searched on this tab is put back in
        // the search box; otherwise the box is cleared.
        if (((ShihuoPadApplication)MainTabsActivity.context.getApplicationContext()).getYouhuiPage() == -8888)
          MainTabsActivity.searchEdit.setText(MainTabsActivity.keyThree);
        else {
          MainTabsActivity.searchEdit.setText("");
        }
        MobclickAgent.onEvent(this.activity, "Discount_Channel");
        MainTabsActivity.menuType = 201;
        try {
          // A failed cast, or a null newTab, is swallowed here, and the static field keeps
          // whatever it held before.
          MainTabsActivity.saleFragment = (SaleFragment.SaleTabFragment)newTab.fragment;
        } catch (Exception e) {
        }
        if (MainTabsActivity.categoryButton != null) {
          MainTabsActivity.categoryButton.setVisibility(View.VISIBLE);
        }
        break;
      case 1:
        MainTabsActivity.saleButton.setBackgroundResource(R.drawable.tabbar_sea_normal);
        MainTabsActivity.haitaoButton.setBackgroundResource(R.drawable.tabbar_1_over);
        MainTabsActivity.findButton.setBackgroundResource(R.drawable.appbar_btn_find_normal);
        MainTabsActivity.tuangouButton.setBackgroundResource(R.drawable.appbar_btn_group_normal);
        MainTabsActivity.categoryLayout.setVisibility(View.VISIBLE);
        if (((ShihuoPadApplication)MainTabsActivity.context.getApplicationContext()).getBrandPage() == -8888)
          MainTabsActivity.searchEdit.setText(MainTabsActivity.keyTwo);
        else {
          MainTabsActivity.searchEdit.setText("");
        }
        MobclickAgent.onEvent(this.activity, "sea_Channel");
        MainTabsActivity.menuType = 202;
        try {
          MainTabsActivity.haitaoFragment = (HaiTaoFragment.HaitaoTabFragment)newTab.fragment;
        } catch (Exception e) {
        }
        if (MainTabsActivity.categoryButton != null) {
          MainTabsActivity.categoryButton.setVisibility(View.VISIBLE);
        }
        break;
      case 2:
        MainTabsActivity.saleButton.setBackgroundResource(R.drawable.tabbar_sea_normal);
        MainTabsActivity.haitaoButton.setBackgroundResource(R.drawable.appbar_btn_sea_normal);
        MainTabsActivity.findButton.setBackgroundResource(R.drawable.tabbar_3_over);
        MainTabsActivity.tuangouButton.setBackgroundResource(R.drawable.appbar_btn_group_normal);
        MainTabsActivity.categoryLayout.setVisibility(View.VISIBLE);
        if (((ShihuoPadApplication)MainTabsActivity.context.getApplicationContext()).getFindPage() == -8888)
          MainTabsActivity.searchEdit.setText(MainTabsActivity.keyOne);
        else {
          MainTabsActivity.searchEdit.setText("");
        }
        MobclickAgent.onEvent(this.activity, "found_Channel");
        MainTabsActivity.menuType = 203;
        try {
          MainTabsActivity.findFragment = (FindFragment.FindTabFragment)newTab.fragment;
        } catch (Exception e) {
        }
        if (MainTabsActivity.categoryButton != null) {
          MainTabsActivity.categoryButton.setVisibility(View.VISIBLE);
        }
        break;
      case 3:
        MainTabsActivity.saleButton.setBackgroundResource(R.drawable.tabbar_sea_normal);
        MainTabsActivity.haitaoButton.setBackgroundResource(R.drawable.appbar_btn_sea_normal);
        MainTabsActivity.findButton.setBackgroundResource(R.drawable.appbar_btn_find_normal);
        MainTabsActivity.tuangouButton.setBackgroundResource(R.drawable.tabbar_group_over);
        // The group-buy channel has no category or search row: the layout is hidden and keeps its
        // space, the button is removed.
        MainTabsActivity.categoryLayout.setVisibility(View.INVISIBLE);
        MobclickAgent.onEvent(this.activity, "groupbuying_Channel");
        MainTabsActivity.menuType = 204;
        try {
          MainTabsActivity.tuangouFragment = (TuangouFragment.TuangouTabFragment)newTab.fragment;
        } catch (Exception e) {
        }
        if (MainTabsActivity.categoryButton != null)
          MainTabsActivity.categoryButton.setVisibility(View.GONE);
      }
    }
  }
}
