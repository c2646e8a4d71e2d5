/*
 * Broadcast receiver for push messages. After the base handling it reads the serialized entity
 * from the intent and parses its JSON content. For payloads with an aps object it posts a
 * status-bar notification whose tap opens a detail screen or the main screen. The stored push
 * preference sets the alert style, and the numeric push id is both the notification id and the
 * PendingIntent request code. Every path, including caught errors, ends by killing the current
 * process.
 */
package com.welrozo.shihuohd.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

import com.welrozo.push.HupuPubRequest;
import com.welrozo.push.HupuPublishEntity;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.activity.MainTabsActivity;
import com.welrozo.shihuohd.activity.SaleDetailActivity;
import com.welrozo.shihuohd.imageloader.PrefsHelper;

import java.nio.channels.OverlappingFileLockException;

import org.json.JSONException;
import org.json.JSONObject;

public class HupuRecevier extends HupuPubRequest {
	/**
	 * Holds the context from the most recent onReceive call.
	 */
	Context context;

	@Override
	public void onReceive(final Context context, Intent intent) {

		super.onReceive(context, intent);
		this.context = context;
		try {
			this.context = context;

			HupuPublishEntity entity = new HupuPublishEntity();

			// The entity read from the "entity" extra replaces the instance created just above.
			entity = (HupuPublishEntity) intent.getSerializableExtra("entity");

			final JSONObject jsonContent = new JSONObject(
					entity.getContent());

			try {
			
				// Payloads without aps post nothing, but they still reach the process kill below.
				if (jsonContent.has("aps")) {
					ApsPushEntity pushApsEntity = new ApsPushEntity();
					pushApsEntity.paser(jsonContent);
					NotificationManager nm = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// 创建一个Notification对象并设置其属性
					Resources res = context.getResources();
					Notification notification = new Notification(
							R.drawable.icon, res.getString(R.string.app_name),
							System.currentTimeMillis());
					notification.flags |= Notification.FLAG_SHOW_LIGHTS;
					notification.flags |= Notification.FLAG_AUTO_CANCEL; // 在用户选择notification后自动取消notification
					// 设置notification的触发灯显示的颜色
					notification.ledARGB = 0xff0000ff;
					// 设置notification的触发灯亮屏的时间
					notification.ledOnMS = 1000;
				
					notification.tickerText = pushApsEntity.strContent;
					// The stored push mode picks the notification defaults: "2" sound, "3"
					// vibration, "4" lights and "5" all; any other value adds none.
					String mode = PrefsHelper.getString(context, "userinfo",
							"push");
					if (mode.equals("2")) {
						notification.defaults |= Notification.DEFAULT_SOUND;
					} else if (mode.equals("3")) {
						notification.defaults |= Notification.DEFAULT_VIBRATE;
					} else if (mode.equals("5")) {
						notification.defaults |= Notification.DEFAULT_ALL;
					} else if (mode.equals("4")) {
						notification.defaults |= Notification.DEFAULT_LIGHTS;
					}
					// Only a non-empty id posts a notification; a non-numeric id throws in
					// Integer.valueOf, the inner catch takes it, and nothing is shown.
					if (pushApsEntity.id != null && !pushApsEntity.id.equals("")) {
						int id = Integer.valueOf(pushApsEntity.id);
						Intent targetIntent = null;
						// Both youhui and find open SaleDetailActivity with the id and a title
						// string that tells them apart; any other type opens MainTabsActivity in a
						// new task and clears the activities above it.
						if (pushApsEntity.type != null
								&& pushApsEntity.type.equals("youhui")) {
							Bundle bundle = new Bundle();
							bundle.putString("title",	context.getResources().getString(R.string.nav_haitao));
							bundle.putString("id", pushApsEntity.id);
							targetIntent	 = new Intent(context
									.getApplicationContext(),
									SaleDetailActivity.class);
							targetIntent.putExtras(bundle);
							
						} else if (pushApsEntity.type != null
								&& pushApsEntity.type.equals("find")) {
							Bundle bundle = new Bundle();
							bundle.putString("title",	context.getResources().getString(R.string.push_find));
							bundle.putString("id", pushApsEntity.id);
							 targetIntent = new Intent(context
									.getApplicationContext(),
									SaleDetailActivity.class);
							targetIntent.putExtras(bundle);
						} else {
							
							 targetIntent = new Intent(
									context.getApplicationContext(),
									MainTabsActivity.class);
							targetIntent
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						}
						targetIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						// 设置该组件为程序的启动路口
						targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						// Cancelling this id first and using FLAG_CANCEL_CURRENT make a repeated
						// push for the same item replace the earlier notification and its extras.
						nm.cancel(id);
						PendingIntent contentIntent = PendingIntent
								.getActivity(
										context,
										id,
										targetIntent,
										PendingIntent.FLAG_CANCEL_CURRENT);
						notification
								.setLatestEventInfo(context,
										pushApsEntity.strTitle,
										 pushApsEntity.strContent, contentIntent);
						nm.notify(id, notification);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}catch (OverlappingFileLockException e) {
			
			
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		// Runs after every catch, so the process ends whether the message was handled or failed.
		Process.killProcess(Process.myPid());
	}
}
