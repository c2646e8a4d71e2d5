package com.welrozo.shihuohd.activity;

import android.view.View;
import android.view.animation.Animation;

import com.welrozo.shihuohd.R;

/**
 * Keeps the menu state flags in step with the show and hide animation.
 */
final class MainTabsAnimListener
  implements Animation.AnimationListener
{
  final MainTabsActivity activity;

  MainTabsAnimListener(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // menuShown flips at the end of every animation. State 1 means hidden and state 0 means shown,
    // matching the click listener's toggle.
    if (MainTabsActivity.menuShown)
    {
      MainTabsActivity.menuState = 1;
      MainTabsActivity.menuShown = false;
      // INVISIBLE, so the list keeps its layout space.
      MainTabsActivity.menuList.setVisibility(View.INVISIBLE);
    } else {
      MainTabsActivity.menuState = 0;
      MainTabsActivity.menuShown = true;
      // The slide moves only the container's drawing, so the close strip is raised over it to get its taps.
      this.activity.findViewById(R.id.menu_close).bringToFront();
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
    // State 2 blocks menu toggles until onAnimationEnd runs.
    MainTabsActivity.menuState = 2;
  }
}
