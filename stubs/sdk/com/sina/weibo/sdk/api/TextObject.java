/*
 * Stand-in for the Sina Weibo SDK's text object: the used fields only.
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
	public String text;
}
