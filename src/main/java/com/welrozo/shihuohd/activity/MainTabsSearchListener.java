/*
 * Submits a search from the main screen's search box, either on the keyboard's send action or on a
 * hardware Enter key. Both paths hide the keyboard and show a prompt when the text is empty.
 * Otherwise they store the keyword for the current channel, where MainTabManager restores it when
 * the tab is shown again, and then call onSearchSubmitted.
 */
package com.welrozo.shihuohd.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welrozo.shihuohd.R;

final class MainTabsSearchListener
  implements TextView.OnEditorActionListener
{
  final MainTabsActivity activity;

  MainTabsSearchListener(MainTabsActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // actionId 4 is EditorInfo.IME_ACTION_SEND.
    if (actionId == 4)
    {
      ((InputMethodManager)v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
      String keyword = MainTabsActivity.searchEdit.getText().toString();
      // toString never returns null, so only the empty check matters here.
      if ((keyword != null) && (!keyword.equals("")))
      {
        // 201, 202 and 203 keep their own keyword (keyThree, keyTwo, keyOne); the group-buy
        // channel, 204, stores none, yet the search still runs.
        switch (MainTabsActivity.menuType)
        {
        case 201:
          MainTabsActivity.keyThree = keyword;
          break;
        case 202:
          MainTabsActivity.keyTwo = keyword;
          break;
        case 203:
          MainTabsActivity.keyOne = keyword;
          break;
        case 204:
        }
        this.activity.onSearchSubmitted(keyword);
      } else {
        Toast.makeText(MainTabsActivity.context, R.string.maintabs_search_prompt, 0).show();
      }
    } else if ((event != null) && (event.getKeyCode() == 66) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      // Enter reaches here on key down and again on key up; only the down press searches.
      ((InputMethodManager)v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
      String keyword = MainTabsActivity.searchEdit.getText().toString();

      if ((keyword != null) && (!keyword.equals("")))
      {
        switch (MainTabsActivity.menuType)
        {
        case 201:
          MainTabsActivity.keyThree = keyword;
          break;
        case 202:
          MainTabsActivity.keyTwo = keyword;
          break;
        case 203:
          MainTabsActivity.keyOne = keyword;
          break;
        case 204:
        }
        this.activity.onSearchSubmitted(keyword);
      } else {
        Toast.makeText(MainTabsActivity.context, R.string.maintabs_search_prompt, 0).show();
      }
    }

    // Returning false leaves the event unconsumed, so the editor also applies its default
    // handling.
    return false;
  }
}
