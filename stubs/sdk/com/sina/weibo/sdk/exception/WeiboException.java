/*
 * Stand-in for the Sina Weibo SDK's exception (unchecked, as in the SDK).
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
