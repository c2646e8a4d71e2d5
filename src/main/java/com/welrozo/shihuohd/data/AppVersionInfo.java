/*
 * Parses a version-check JSON reply into a holder for status, message, version, download address
 * and release notes.
 */
package com.welrozo.shihuohd.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppVersionInfo {
	
	private String downloadUrl;

	private String instructionText = "";

	private String msg;

	private String status;

	private String version;

	public static AppVersionInfo parse(String json) {
		AppVersionInfo info = new AppVersionInfo();
		JSONObject root;
		try {
			 root = new JSONObject(json);
			info.status = root.getString("status");
			info.msg = root.getString("msg");
			JSONObject data = root.getJSONObject("data");
			info.version = data.getString("version");
			info.downloadUrl = data.getString("download_url");
			// The instruction key is optional: if it is absent the text stays empty instead of the
			// whole result being dropped.
			try {
				info.instructionText = data.getString("instruction");

			} catch (JSONException e) {
			}
		} catch (JSONException e) {
			// Malformed JSON or any missing required key yields null, so callers must check the
			// result before use.
			info = null;
		}

		return info;
	}

	public final String getInstruction() {
		return this.instructionText;
	}

	public final String getStatus() {
		return this.status;
	}

	public final String getVersion() {
		return this.version;
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}
}
