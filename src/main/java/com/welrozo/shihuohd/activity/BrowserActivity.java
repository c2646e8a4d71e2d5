/*
 * Shows a web page in a WebView with a toolbar. The address comes from the "URL" extra. If there
 * are no extras, the activity finishes silently; if the address is empty or null, it shows a toast
 * and finishes. Five toolbar views share one click listener, and the chrome and page clients are
 * separate classes that receive this activity. Back first walks back through the WebView history
 * before closing, and pause and resume are reported to the Umeng analytics agent.
 */
package com.welrozo.shihuohd.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.umeng.analytics.MobclickAgent;

public class BrowserActivity extends Activity {
	WebView webView;
	ProgressBar progressBar;
	Button actionButton;
	ImageView backButton;
	ImageView forwardButton;
	ImageView refreshButton;
	RelativeLayout toolbarLayout;
	// The complete url
	private String url;
	/**
	 * One listener instance serves all five toolbar views. It is created during field
	 * initialization, before onCreate, so it holds the activity but none of its views yet.
	 */
	View.OnClickListener clickListener = new BrowserNavClickListener(this);

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ShihuoPadApplication) getApplication()).addActivity(this);
		// Android requires requestWindowFeature before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webpage);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			url = extras.getString("URL");
			// finish() does not end onCreate, but this branch skips all view setup, so webView
			// stays null when the address is missing.
			if (null == url || url.equals("")) {
				Toast.makeText(this, R.string.open_page_failed,
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				webView = (WebView) findViewById(R.id.web_view);
				progressBar = (ProgressBar) findViewById(R.id.web_progress);
				actionButton = (Button) findViewById(R.id.action_button);
				backButton = (ImageView) findViewById(R.id.back_button);
				forwardButton = (ImageView) findViewById(R.id.forward_button);
				refreshButton = (ImageView) findViewById(R.id.refresh_button);
				toolbarLayout = (RelativeLayout) findViewById(R.id.browser_toolbar_layout);
				// Every toolbar view routes to the same listener, which must tell them apart by
				// the view it is given.
				actionButton.setOnClickListener(clickListener);
				backButton.setOnClickListener(clickListener);
				forwardButton.setOnClickListener(clickListener);
				refreshButton.setOnClickListener(clickListener);
				toolbarLayout.setOnClickListener(clickListener);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setRenderPriority(
						WebSettings.RenderPriority.HIGH);
				// LOAD_NO_CACHE makes every load, including back and forward steps, go to the
				// network instead of the cache.
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.getSettings().setDomStorageEnabled(true);
				webView.setWebChromeClient(new BrowserChromeClient(this));
				webView.setWebViewClient(new BrowserWebViewClient(this));
				webView.loadUrl(url);

			}
		} else {
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Each back press moves one page back in history, stopping any load in progress first;
			// only on the first page does back close the activity.
			if (webView.canGoBack()) {
				webView.stopLoading();
				webView.goBack();
			} else {
				webView.stopLoading();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics agent pairs each onPause with the matching onResume to measure time spent
		// on the screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
