/*
 * Splash screen that decides whether to run a first-time setup. If the stored push preference
 * under "userinfo" is empty, it submits an init task to a five-thread executor; otherwise it opens
 * route 101 at once and finishes. checkStatus fetches a URL built from "0" and is true only for a
 * non-empty response whose parsed status is "0".
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.data.SimpleResponse;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomeActivity extends Activity {

	Context context;
	private ExecutorService executor;
	Handler handler;

	static boolean checkStatus() {
		String url = ApiUrls.saveUserInfoUrl("0");
		String response = HttpHelper.get(url);
		// A null or empty response, or a null parse result, falls through to false.
		if (response != null && !response.equals("")) {
			SimpleResponse result = SimpleResponse.parse(response);
			if (result != null && result.getStatus().equals("0")) {
				return true;
			}
		}
		return false;
	}

	final void openNextPage() {
		ActivityRouter.open(this, 101, null);
		// Finishing after the route starts keeps Back from returning to the splash.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ShihuoPadApplication) getApplication())
				.addActivity(this);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);

		context = this;
		AppUtils.initDeviceId(context);

		MobclickAgent.c(context);

		executor = Executors.newFixedThreadPool(5);
		handler = new Handler();

		String pushSetting = PrefsHelper
				.getString(context, "userinfo", "push");

		// Calling equals on the literal means a null preference also takes the else branch and
		// opens the next page.
		if ("".equals(pushSetting)) {
			executor.submit(new WelcomeInitTask(this));
		} else {
			openNextPage();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// The executor is shut down here so it accepts no new tasks once the splash is gone; a
		// submitted init task still finishes.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
