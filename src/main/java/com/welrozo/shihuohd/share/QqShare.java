/*
 * Shares a link to QQ or Qzone. Each method packs its arguments into a Bundle and starts a new
 * thread, whose task hands the Bundle to tencentApi or qzoneApi. The SDK callbacks are posted back
 * to the UI thread as toasts. The context must be an Activity, because both methods cast it.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * qq，qq空间分享
 * 
 */
public final class QqShare {
	/**
	 * Static, so every QqShare shares it and each constructor call replaces it; qzoneApi is built
	 * from its a() value.
	 */
	public static com.tencent.connect.b.r qqApi;
	private Context context;
	com.tencent.connect.c.a_2 qzoneApi;

	com.tencent.tauth.c tencentApi;

	@SuppressWarnings({ "static-access", "unused" })
	public QqShare(Context context) {
		this.context = context;
		tencentApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID",
				context.getApplicationContext());
		qqApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID",
				context.getApplicationContext());
		qzoneApi = new com.tencent.connect.c.a_2(context, qqApi.a());
	}

	/**
	 * 分享到qq
	 */
	public final void shareToQq(String title, String targetUrl, String summary,
			String imageUrl) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> urlList = new ArrayList<String>();
		urlList.add(imageUrl);
		// QQ takes the image address as a one-element list, while shareToQzone passes it as a
		// plain string.
		params.putStringArrayList("imageUrl", urlList);

		final Runnable runnable = new QqShareTask(this,
				(Activity) context, params);
		new Thread(runnable).start();

	}

	/**
	 * 分享到qq空间 
	 */
	public final void shareToQzone(String title, String targetUrl,
			String summary, String imageUrl) {
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("targetUrl", targetUrl);
		params.putString("summary", summary);
		params.putString("imageUrl", imageUrl);
		// The title is also used as the app name.
		params.putString("appName", title);
		params.putInt("req_type", 1);
		final Runnable runnable = new QzoneShareTask(this,
				(Activity) context, params);
		new Thread(runnable).start();
	}

}
