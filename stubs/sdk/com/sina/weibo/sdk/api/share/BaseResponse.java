/*
 * Stand-in for the Sina Weibo SDK's share response: the read fields only.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
