/*
 * Routes clicks on the settings screen by view id. Back and the three view_ ids close the
 * activity. The mode title toggles push between closed and sound through submitSetting. Options 1
 * and 2 switch among the other push states locally, writing the preference and redrawing. Option 3
 * clears the cache on the executor, and the cancel id logs a feedback event.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.imageloader.PrefsHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.c_2;

import java.util.HashMap;

// 推送状态：401 声音，402 震动，403 关闭，404 全部，405 静音
final class SettingClickListener implements View.OnClickListener {
	final SettingActivity activity;
	
	SettingClickListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_common_header_back:
		case R.id.view_2:
		case R.id.view_3:
		case R.id.view_4:
			activity.finish();
			break;
		case R.id.layout_setting_mode_title:
			// From closed (403) the title submits sound (401); from any other state it submits
			// closed. updateRadioIcons runs before submitSetting, and selectedOption is not
			// changed here.
			if (activity.selectedOption == 403) {
				activity.updateRadioIcons(401);
				activity.submitSetting("0", "2", 401);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pushtype", "PushSound");
				MobclickAgent.onEvent(activity.appContext, "push", map);
			} else {
				activity.updateRadioIcons(403);
				activity.submitSetting("1", "1", 403);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pushtype", "PushClose");
				MobclickAgent.onEvent(activity.appContext, "push", map);
			}
			break;
		case R.id.layout_setting_mode_option_1:
			// While push is closed, option toggles are refused with a toast, and the state and the
			// preference stay as they were.
			if (activity.selectedOption == 403) {
				Toast.makeText(
						activity.appContext,
						R.string.activity_setting_alert_current_push,
						Toast.LENGTH_SHORT).show();
			} else {
				// Option 1 flips sound and keeps vibration, using the codes in the header: 402
				// becomes 404, 401 becomes 405, and the reverse. The change is only stored
				// locally, not submitted.
				if (activity.selectedOption == 402) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "5");
					activity.selectedOption = 404;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushAll");
					MobclickAgent.onEvent(activity.appContext, "push", map);

				} else if (activity.selectedOption == 401) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "4");
					activity.selectedOption = 405;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushMute");
					MobclickAgent.onEvent(activity.appContext, "push", map);

				} else if (activity.selectedOption == 404) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "3");
					activity.selectedOption = 402;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushShake");
					MobclickAgent.onEvent(activity.appContext, "push", map);

				} else if (activity.selectedOption == 405) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "2");
					activity.selectedOption = 401;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushSound");
					MobclickAgent.onEvent(activity.appContext, "push", map);
				}
				// refreshOptions redraws from selectedOption; a state outside 401, 402, 404 and
				// 405 is left as it is but still redrawn.
				activity.refreshOptions();
			}
			break;
		case R.id.layout_setting_mode_option_2:
			if (activity.selectedOption == 403) {
				Toast.makeText(
						activity.appContext,
						R.string.activity_setting_alert_current_push,
						Toast.LENGTH_SHORT).show();
			} else {
				// Option 2 flips vibration: 401 becomes 404, 402 becomes 405, and the reverse. It
				// stores the same preference string per target state as option 1 (404 "5", 405
				// "4", 402 "3", 401 "2").
				if (activity.selectedOption == 401) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "5");
					activity.selectedOption = 404;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushAll");
					MobclickAgent.onEvent(activity.appContext, "push", map);
				} else if (activity.selectedOption == 402) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "4");
					activity.selectedOption = 405;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushMute");
					MobclickAgent.onEvent(activity.appContext, "push", map);

				} else if (activity.selectedOption == 404) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "2");
					activity.selectedOption = 401;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushSound");
					MobclickAgent.onEvent(activity.appContext, "push", map);

				} else if (activity.selectedOption == 405) {
					PrefsHelper.putString(activity.appContext,
							"userinfo", "push", "3");
					activity.selectedOption = 402;

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pushtype", "PushShake");
					MobclickAgent.onEvent(activity.appContext, "push", map);
				}
				activity.refreshOptions();
			}
			break;
		case R.id.layout_setting_mode_option_3:
			MobclickAgent.onEvent(activity.appContext, "Clearthecache");
			// Cache clearing runs off the UI thread; CacheClearTask posts its result toast back
			// through uiHandler.
			activity.executor.submit(new CacheClearTask(this));
			break;
		case R.id.layout_setting_mode_option_cancel:
			MobclickAgent.onEvent(activity.appContext, "Feedback");
			new c_2(activity.appContext).d();
			break;

		default:
			break;
		}
	}
}
