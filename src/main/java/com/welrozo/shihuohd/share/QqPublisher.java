/*
 * Publishes a title and summary through qzoneApi. The constructor fetches the shared qqApi object,
 * builds qzoneApi from qqApi.a() and calls login. publish sends only when qqApi reports ready.
 * Otherwise it logs in with a QqRetryLoginListener, which calls publish again once authorized. A
 * successful reply reaches PublishHandler through QqAddTListener.
 */
package com.welrozo.shihuohd.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;

/**
 * qq，qq空间登录，分享
 * 
 */
public final class QqPublisher {
	/**
	 * Static and public, so every new QqPublisher replaces it, and QqRelogTask reads it.
	 */
	public static com.tencent.connect.b.r qqApi;

	@SuppressWarnings("deprecation")
	private com.tencent.c.a_2 qzoneApi = null;



	@SuppressWarnings("static-access")
	public QqPublisher(Context context,String title,String summary) {
		this.context = context;
		qqApi = com.tencent.connect.b.r.a("YOUR_QQ_APP_ID", context.getApplicationContext());
		qzoneApi = new com.tencent.c.a_2(context, qqApi.a());
		login(title,summary);
	}


	@SuppressWarnings({ "static-access", "deprecation", "unused" })
	private void login(String title,String summary) {
		// When qqApi.b() is already true, nothing is started here.
		if (!qqApi.b()) {
			IUiListener listener = new QqRetryLoginListener(this,this,title,summary);
			qqApi.a((Activity) context, "all", listener);
		}
	}

	Context context;




	/**
	 * A Handler built without arguments binds to the Looper of the thread that creates the
	 * publisher. Field initializers run before the constructor body, so the handler exists before
	 * login.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new PublishHandler(this);


	@SuppressWarnings({ "static-access", "deprecation" })
	public final void publish(String title,String summary) {
		boolean ready = false;
		if (qqApi != null) {
			ready = qqApi.b() && qqApi.a().d() != null;
			if (!ready) {
				Toast.makeText(this.context, "login and get openId first, please!", 
						Toast.LENGTH_SHORT).show();
			}
		}
		if (ready) {
			qzoneApi.a(summary, title, 					
					new QqAddTListener(this, "add_t", (Activity) this.context));
			// The dialog opened after sending is closed by QqAddTListener.onComplete or by
			// ShareHandler.
			ShareUtils.showProgress(this.context, null, null);
		} else {
			login(title,summary);
		}
	}


}
