/*
 * Handles taps on the browser screen's toolbar by comparing the tapped view's id with the
 * activity's views. The close button and the toolbar layout stop loading and finish the activity,
 * refresh reloads the page, and back and forward step through the WebView history.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class BrowserNavClickListener
  implements View.OnClickListener
{
  final BrowserActivity activity;

  BrowserNavClickListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (v.getId() == this.activity.actionButton.getId()) {
      this.activity.webView.stopLoading();
      this.activity.finish();
    } else if (v.getId() == this.activity.refreshButton.getId()) {
      this.activity.webView.reload();
    } else if (v.getId() == this.activity.backButton.getId()) {
      // Back and forward are checked with canGoBack and canGoForward first, so a tap at either end
      // of the history does nothing.
      if (this.activity.webView.canGoBack())
        this.activity.webView.goBack();
    }
    else if (v.getId() == this.activity.forwardButton.getId()) {
      if (this.activity.webView.canGoForward())
        this.activity.webView.goForward();
    }
    else if (v.getId() == this.activity.toolbarLayout.getId()) {
      this.activity.webView.stopLoading();
      this.activity.finish();
    }
  }
}
