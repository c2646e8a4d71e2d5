/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). The API it makes
 * contacts nothing: it acts as an installed WeChat client that takes every request, and writes
 * what it was asked to send to the log.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			// Always true in this stub, unlike the WeChat SDK, which checks whether WeChat is
			// installed.
			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				Log.d("WeChat", appId + " scene " + req.scene + ": " + req.message.title + " "
						+ ((WXWebpageObject) req.message.mediaObject).webpageUrl);
				return true;
			}
		};
	}
}
