/*
 * WeiboShare registers this listener when the Weibo app is not installed. When the download is
 * cancelled, it shows the cancelled notice from resources.
 */
package com.welrozo.shihuohd.share;

import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

final class WeiboDownloadListener implements IWeiboDownloadListener {
	final WeiboShare owner;

	WeiboDownloadListener(WeiboShare weiboShare) {
		this.owner = weiboShare;
	}

	public final void onCancel() {
		Toast.makeText(owner.context, R.string.weibo_download_cancelled, Toast.LENGTH_SHORT).show();
	}
}
