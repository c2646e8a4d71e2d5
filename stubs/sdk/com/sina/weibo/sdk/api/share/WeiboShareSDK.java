/*
 * Stand-in for the Sina Weibo SDK's share factory (com.sina.weibo.sdk.api.share.WeiboShareSDK).
 * Its API contacts nothing: it acts as an installed Weibo client that takes every request, writes
 * the post to the log and, as the client does when the user has posted, sends the result back to
 * the calling activity as a new intent, which handleWeiboResponse reads.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.constant.WBConstants;

public final class WeiboShareSDK {
	private static final String ERR_CODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			public boolean registerApp() {
				return true;
			}

			// Always true in this stub, unlike the SDK, which checks whether the Weibo client is
			// installed on the device.
			public boolean isWeiboAppInstalled() {
				return true;
			}

			public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
			}

			public boolean checkEnvironment(boolean showDownloadDialog) {
				return true;
			}

			public boolean isWeiboAppSupportAPI() {
				return true;
			}

			public int getWeiboAppSupportAPI() {
				return 10351;
			}

			public boolean sendRequest(BaseRequest request) {
				TextObject text = request instanceof SendMultiMessageToWeiboRequest
						? ((SendMultiMessageToWeiboRequest) request).multiMessage.textObject : null;
				Log.d("Weibo", appKey + " " + request.transaction + ": " + (text != null ? text.text : ""));
				Intent answer = new Intent(context, context.getClass());
				answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				answer.putExtra(ERR_CODE, WBConstants.ErrorCode.ERR_OK);
				context.startActivity(answer);
				return true;
			}

			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResponse response = new BaseResponse();
				response.errCode = intent.getIntExtra(ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
				response.errMsg = "";
				handler.onResponse(response);
				return true;
			}
		};
	}
}
