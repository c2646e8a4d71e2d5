/*
 * Stand-in for the push client SDK's base message entity: the called members only. Subclasses
 * fill the public fields from the message JSON.
 */
package com.welrozo.push;

import org.json.JSONException;
import org.json.JSONObject;

public class RecevierEntity {
	public String strContent;
	public String strTitle;
	public String strSound;

	public RecevierEntity() {
	}

	public void paser(JSONObject content) throws JSONException {
	}
}
