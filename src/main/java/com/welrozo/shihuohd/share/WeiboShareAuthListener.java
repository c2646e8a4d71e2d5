/*
 * Handles the three outcomes of a Weibo login for its WeiboShare owner and reports each with a
 * toast. On success it stores the parsed token on the owner, saves its uid, token and expiry time,
 * and then shares the owner's content. A token that is not valid gets the failure toast instead.
 */
package com.welrozo.shihuohd.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the result of the SSO login started in the WeiboShare constructor.
 */
final class WeiboShareAuthListener implements WeiboAuthListener {
	final WeiboShare owner;

	WeiboShareAuthListener(WeiboShare weiboShare) {
		this.owner = weiboShare;
	}


	public final void onCancel() {
		// A cancelled login stores nothing and does not share.
		Toast.makeText(owner.context, 
				R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_SHORT).show();
	}

	public final void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		owner.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (owner.accessToken .isSessionValid()) {
			// 保存 Token 到 SharedPreferences
			Context context = owner.context;
			Oauth2AccessToken token = owner.accessToken;
			if (context != null && token != null) {
				// Same preferences name and keys that WeiboShare reads on construction; changing
				// one side stops a saved login from being restored.
				SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android",
						Context.MODE_APPEND).edit();
				editor.putString("uid", token.getUid());
				editor.putString("access_token", token.getToken());
				editor.putLong("expires_in", token.getExpiresTime());
				// commit writes synchronously, so the login is saved before the share below
				// starts.
				editor.commit();
			}
			Toast.makeText(owner.context, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT)
			.show();

			// Shares the content and image given to the WeiboShare constructor, not the arguments
			// of any later shareToWeibo call.
			owner.shareToWeibo(owner.content, owner.image);
		} else {
			// On failure the bundle may carry a code; it is appended to the message only when
			// non-empty.
			String code = values.getString("code");
			String message = owner.context.getString(R.string.weibosdk_demo_toast_auth_failed);
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public final void onWeiboException(WeiboException e) {
		// Any SDK error during login ends here; it is only shown, and nothing is stored or shared.
		Toast.makeText(owner.context, 
				"Auth exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
