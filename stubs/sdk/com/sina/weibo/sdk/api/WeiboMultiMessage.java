/*
 * Stand-in for the Sina Weibo SDK's text-and-image message: the used fields only.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
