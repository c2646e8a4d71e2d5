/*
 * Toasts a success notice when a message from QqAddTListener carries an object whose text is
 * "add_t"; other messages show nothing.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

final class PublishHandler extends Handler {
	final QqPublisher owner;

	PublishHandler(QqPublisher qqPublisher) {
		this.owner = qqPublisher;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.obj.toString().equals("add_t")){
			ShareUtils.showToast((Activity)owner.context,"发送成功");
		}
	}
}
