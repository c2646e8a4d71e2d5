/*
 * Stand-in for the WeChat SDK's web page message object: the used fields only.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
