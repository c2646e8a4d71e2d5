/*
 * Parses a response with status, data and msg, returning null if the text is not a JSON object or
 * lacks any of those keys; data is read as a string through getString.
 */
package com.welrozo.shihuohd.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleResponse {
	
	//response data
	
		private String status; 
		private String data;
		private String message;
		
		public static SimpleResponse parse(String response) {
			
			SimpleResponse data = new SimpleResponse();
			
			try {
				JSONObject json = new JSONObject(response);
				
				data.status = json.getString("status");
				data.data = json.getString("data");
				data.message = json.getString("msg");
				
			} catch (JSONException e) {
				data = null;
			}
			
			return data;
		}

		public String getStatus() {
			return status;
		}

}
