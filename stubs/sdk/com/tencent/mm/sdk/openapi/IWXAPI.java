/*
 * Stand-in for the WeChat SDK's API interface (com.tencent.mm.sdk.openapi.IWXAPI): the called
 * members only.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
