/*
 * Stand-in for the Sina Weibo SDK's access token: the called members only. A session is valid while
 * it has a token and its expiry time lies ahead.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken parsed = new Oauth2AccessToken();
		parsed.setUid(values.getString("uid", ""));
		parsed.setToken(values.getString("access_token", ""));
		try {
			parsed.setExpiresTime(System.currentTimeMillis()
					+ Long.parseLong(values.getString("expires_in", "0")) * 1000L);
		} catch (NumberFormatException e) {
			parsed.setExpiresTime(0L);
		}
		return parsed;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
