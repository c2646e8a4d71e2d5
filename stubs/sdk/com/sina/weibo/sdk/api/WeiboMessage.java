/*
 * Stand-in for the Sina Weibo SDK's single message: the used fields only.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public BaseMediaObject mediaObject;
}
