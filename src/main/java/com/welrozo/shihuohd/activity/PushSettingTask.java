package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.PrefsHelper;

final class PushSettingTask implements Runnable {
	final SettingActivity activity;
	private final String value;
	private final String pushType;
	private final int state;

	PushSettingTask(final SettingActivity activity, final String pushType, final String value, final int state) {
		this.activity = activity;
		this.value = value;
		this.pushType = pushType;
		this.state = state;
	}
	
	public final void run() {
		//提交push设置
		try {
			// The preference is written only after requestPushSetting returns true. On an exception,
			// neither the preference nor the selected state changes.
			if (SettingActivity.requestPushSetting(pushType)) {
				//更新cache
				PrefsHelper.putString(activity.appContext,
						"userinfo", "push", value);

				// selectedOption is changed on the UI thread, through uiHandler.
				activity.uiHandler.post(new PushStateUpdater(this, state));
			} else {
				SettingActivity.postSettingResult(activity);
			}
		} catch (Exception e) {
		}
	}
}
