/*
 * Keeps the browser activity's back and forward buttons in step with the WebView history after
 * each page load, cancels any load that reports an SSL error, and lets the WebView open every link
 * itself.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient
{
    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity browseractivity)
    {
        activity = browseractivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        // Show enabled or disabled navigation buttons
        if (activity.webView.canGoForward())
            activity.forwardButton.setBackgroundResource(0x7f020008);
        else
            activity.forwardButton.setBackgroundResource(0x7f020009);
        if (activity.webView.canGoBack())
            activity.backButton.setBackgroundResource(0x7f020006);
        else
            activity.backButton.setBackgroundResource(0x7f020007);
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // cancel() stops the load of a page whose certificate check fails, so that page is not
        // shown.
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning false makes the WebView load the URL in place instead of handing it to another
        // app.
        return false;
    }
}
