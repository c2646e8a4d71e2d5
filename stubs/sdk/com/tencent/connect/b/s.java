/*
 * Stand-in for the Tencent open SDK's token (obfuscated as com.tencent.connect.b.s): the called
 * members only. d() is the signed-in user's openId, null before sign-in.
 */
package com.tencent.connect.b;

public final class s {
	String openId;

	public String d() {
		return openId;
	}
}
