package com.welrozo.shihuohd.share;

import android.widget.Toast;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

final class WeiboDownloadListener implements IWeiboDownloadListener {
	final WeiboShare owner;

	WeiboDownloadListener(WeiboShare weiboShare) {
		this.owner = weiboShare;
	}

	public final void onCancel() {
		// Only the cancel case is handled; the toast uses the owner's context.
		Toast.makeText(owner.context, 2131165192, Toast.LENGTH_SHORT).show();
	}
}
