/*
 * Stand-in for the Sina Weibo SDK's media object base class.
 */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
