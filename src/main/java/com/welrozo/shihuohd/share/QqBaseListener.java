/*
 * Base QQ login callback. Completion shows a success toast and then calls the onAuthorized hook.
 * An error or a cancel shows a toast and closes the progress dialog.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * qq网页授权登录
 * 
 */
class QqBaseListener implements IUiListener {
	final QqPublisher owner;

	QqBaseListener(QqPublisher owner) {
		this.owner = owner;
	}

	/**
	 * Hook that runs after the success toast. It is empty here, and QqRetryLoginListener overrides
	 * it to publish.
	 */
	protected void onAuthorized() {

	}

	@Override
	public void onComplete(Object value) {
		ShareUtils.showToast((Activity)owner.context, "登录成功");
		onAuthorized();
	}

	@Override
	public void onError(UiError e) {
		ShareUtils.showToast((Activity)owner.context,"onError: " + e.errorDetail);
		ShareUtils.dismissDialog();
	}

	@Override
	public void onCancel() {
		ShareUtils.showToast((Activity)owner.context, "onCancel: ");
		ShareUtils.dismissDialog();
	}
}
