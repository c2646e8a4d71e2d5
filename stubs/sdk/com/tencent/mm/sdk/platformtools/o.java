/*
 * Stand-in for the WeChat SDK's bitmap helper (obfuscated as com.tencent.mm.sdk.platformtools.o):
 * a(Bitmap) gives the bitmap's bytes as PNG.
 */
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class o {
	public static byte[] a(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
