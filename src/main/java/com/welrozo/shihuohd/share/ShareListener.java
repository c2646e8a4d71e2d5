/*
 * Generic SDK callback that turns each callback into a Message for its ShareHandler: what 0 for
 * complete, 1 for error and 2 for cancel. The UI work then runs on the handler's thread, which is
 * the Looper of the thread that built the listener. QqAddTListener and QqRelogTask rely on it for
 * error, cancel and re-login results.
 */
package com.welrozo.shihuohd.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享回调
 *
 */
@SuppressLint("HandlerLeak")
public class ShareListener implements IUiListener {

	private Handler handler = new ShareHandler(this);
	Context context;
	private boolean released;

	public ShareListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel() {
		if (!released) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(Object obj) {
		if (!released) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(UiError e) {
		if (!released) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = e;
			handler.sendMessage(msg);
		}
	}


}
