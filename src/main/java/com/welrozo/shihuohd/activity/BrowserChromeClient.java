/*
 * Mirrors a WebView's page-load progress onto the owning BrowserActivity's progress bar, showing
 * the percentage while loading.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {
	final BrowserActivity activity;
	
	BrowserChromeClient(final BrowserActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(final WebView view, final int newProgress) {
		if (newProgress < 100) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		} else {
			// At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its layout space and
			// the page does not shift.
			activity.progressBar.setVisibility(View.INVISIBLE);
		}
	}
}
