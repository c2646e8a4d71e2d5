/*
 * Settings screen for the push mode: three radio icons show the current choice, which is read from
 * the "push" value stored under "userinfo". Changes are sent by PushSettingTask on a five-thread
 * pool. requestPushSetting does the blocking request, and postSettingResult hands
 * SettingRefreshToast to the main thread through uiHandler.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.data.SimpleResponse;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.PrefsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingActivity extends Activity {
	// 异步操作
	Handler uiHandler;
	ExecutorService executor;
	private ImageView radioIcon1;
	private ImageView radioIcon2;
	private ImageView radioIcon3;
	Context appContext;
	/**
	 * Holds an option code from 401 to 405; onCreate sets it, and refreshOptions redraws the icons
	 * from it.
	 */
	int selectedOption;

	final void refreshOptions() {
		updateRadioIcons(this.selectedOption);
	}

	/**
	 * Codes 401, 402, 404 and 405 tick the first icon and set the other two as a pair: 401 second
	 * only, 402 third only, 404 both, 405 neither. Any other code, such as 403, clears all three.
	 */
	final void updateRadioIcons(int optionType) {
		if ((optionType == 401)
				|| (optionType == 402)
				|| (optionType == 404)
				|| (optionType == 405)) {
			this.radioIcon1.setImageResource(R.drawable.radio_selected);

			if (optionType == 401) {
				this.radioIcon2.setImageResource(R.drawable.radio_selected);
				this.radioIcon3.setImageResource(R.drawable.radio_normal);
			} else if (optionType == 402) {
				this.radioIcon2.setImageResource(R.drawable.radio_normal);
				this.radioIcon3.setImageResource(R.drawable.radio_selected);
			} else if (optionType == 404) {
				this.radioIcon2.setImageResource(R.drawable.radio_selected);
				this.radioIcon3.setImageResource(R.drawable.radio_selected);
			} else if (optionType == 405) {
				this.radioIcon2.setImageResource(R.drawable.radio_normal);
				this.radioIcon3.setImageResource(R.drawable.radio_normal);
			}
		} else {
			this.radioIcon1.setImageResource(R.drawable.radio_normal);
			this.radioIcon2.setImageResource(R.drawable.radio_normal);
			this.radioIcon3.setImageResource(R.drawable.radio_normal);
		}
	}

	/**
	 * Queues the update on the pool and returns at once.
	 */
	final void submitSetting(String prefKey, String subKey,
			int setting) {
		this.executor.submit(new PushSettingTask(this, prefKey, subKey,
				setting));
	}

	/**
	 * Returns true only for a non-empty response that parses with status "0"; a null, empty or
	 * unparsable response gives false.
	 */
	static boolean requestPushSetting(String setting) {
		String url = ApiUrls.saveUserInfoUrl(setting);
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			SimpleResponse result = SimpleResponse.parse(response);
			if (result != null && result.getStatus().equals("0")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Posts the toast Runnable so it runs on the main thread even when called from a pool thread.
	 */
	static void postSettingResult(SettingActivity activity) {
		activity.uiHandler.post(new SettingRefreshToast(activity));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.appContext = this;
		this.uiHandler = new Handler();
		this.executor = Executors.newFixedThreadPool(5);

		ShihuoPadApplication application = (ShihuoPadApplication) getApplication();
		application.addActivity(this);
		setContentView(R.layout.setting);
		AppUtils.initDisplayMetrics(this.appContext);
		AppUtils.initDeviceId(this.appContext);

		findViewById(R.id.btn_common_header_back)
				.setOnClickListener(this.clickListener);
		findViewById(R.id.view_2).setOnClickListener(this.clickListener);
		findViewById(R.id.view_3).setOnClickListener(this.clickListener);
		findViewById(R.id.view_4).setOnClickListener(this.clickListener);

		((TextView) findViewById(R.id.top_title_text)).getPaint()
				.setFakeBoldText(true);

		((RelativeLayout) findViewById(R.id.layout_setting_mode_title)).setOnClickListener(this.clickListener);
		TextView modeTitleText = (TextView) findViewById(R.id.text_setting_mode_title);

		modeTitleText.getPaint().setFakeBoldText(true);
		this.radioIcon1 = ((ImageView) findViewById(R.id.img_radio_mode_1));
		((RelativeLayout) findViewById(R.id.layout_setting_mode_option_1)).setOnClickListener(this.clickListener);
		TextView optionText0 = (TextView) findViewById(R.id.text_setting_mode_option_1);

		optionText0.getPaint().setFakeBoldText(true);
		this.radioIcon2 = ((ImageView) findViewById(R.id.img_radio_mode_2));
		((RelativeLayout) findViewById(R.id.layout_setting_mode_option_2)).setOnClickListener(this.clickListener);

		TextView optionText1 = (TextView) findViewById(R.id.text_setting_mode_option_2);
		optionText1.getPaint().setFakeBoldText(true);
		this.radioIcon3 = ((ImageView) findViewById(R.id.img_radio_mode_3));
		((RelativeLayout) findViewById(R.id.layout_setting_mode_option_3)).setOnClickListener(this.clickListener);

		TextView optionText2 = (TextView) findViewById(R.id.text_setting_mode_option_3);
		optionText2.getPaint().setFakeBoldText(true);
		((RelativeLayout) findViewById(R.id.layout_setting_mode_option_cancel)).setOnClickListener(this.clickListener);

		TextView optionTextCancel = (TextView) findViewById(R.id.text_setting_mode_option_cancel);
		optionTextCancel.getPaint().setFakeBoldText(true);
		// 401 is the default. An empty stored value shows 401 and submits it with the keys "0" and
		// "2". Otherwise the stored string maps to a code: "2" to 401, "3" to 402, "5" to 404, "4"
		// to 405, and anything else to 403, which leaves every icon clear.
		this.selectedOption = 401;
		String pushState = PrefsHelper.getString(this.appContext,
				"userinfo", "push");
		if ("".equals(pushState)) {
			updateRadioIcons(this.selectedOption);
			submitSetting("0", "2", this.selectedOption);
		} else {
			if (pushState.equals("2")) {
				this.selectedOption = 401;
			} else if (pushState.equals("3")) {
				this.selectedOption = 402;
			} else if (pushState.equals("5")) {
				this.selectedOption = 404;
			} else if (pushState.equals("4")) {
				this.selectedOption = 405;
			} else {
				this.selectedOption = 403;
			}
			refreshOptions();
		}
	}

	/**
	 * Built with the instance, before onCreate, so it can be attached there.
	 */
	View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bool;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			bool = true;
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Shutting down lets queued updates finish but refuses new ones.
		this.executor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
