/*
 * Stand-in for the Sina Weibo SDK's share exception.
 */
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends WeiboException {
}
