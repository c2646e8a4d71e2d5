/*
 * Holds one tab for MainTabManager: its tag, its fragment class, its arguments and the fragment,
 * which is filled in lazily.
 */
package com.welrozo.shihuohd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo
{
  final String tag;
  final Class fragmentClass;
  final Bundle arguments;
  Fragment fragment;

  TabInfo(String tag, Class fragmentClass)
  {
    this.tag = tag;
    this.fragmentClass = fragmentClass;
    // Arguments are always null here, so fragments are created with no arguments.
    this.arguments = null;
  }
}
