/*
 * Parses a menu JSON reply into two category lists, youhui and find. Each list starts with a
 * synthetic all entry, followed by one YouhuiItem per element of the matching array under data.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import com.welrozo.shihuohd.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YouhuiResponse {

	public static YouhuiResponse parse(Context context,
			String json) {
		YouhuiResponse response = new YouhuiResponse();
		try {
			JSONObject root = new JSONObject(json);
			response.status = root.getString("status");
			response.msg = root.getString("msg");
			ArrayList youhuiItems = new ArrayList();
			// Both lists start with an entry of id 0 named by the all string resource and with
			// empty image path and version, so index 0 is always the catch-all choice and server
			// items begin at index 1.
			youhuiItems.add(new YouhuiItem("0", context
					.getResources().getString(R.string.all), "", ""));
			ArrayList findItems = new ArrayList();
			findItems.add(new YouhuiItem("0", context
					.getResources().getString(R.string.all), "", ""));

			// The youhui array is read first; a malformed element there stops parsing before the
			// find array is read, leaving find with just the all entry.
			try {
				JSONObject data = root
						.getJSONObject("data");
				JSONArray youhuiArray = data
						.getJSONArray("youhui");
				int i;
				for (i = 0; i < youhuiArray.length(); i++) {
					
					YouhuiItem youhuiItem = new YouhuiItem();
					youhuiItem.setId(youhuiArray.getJSONObject(i)
							.getString("id"));
					youhuiItem.setName(youhuiArray.getJSONObject(i)
							.getString("name"));
					youhuiItem.setImgPath(youhuiArray.getJSONObject(i)
							.getString("img_path"));
					youhuiItem.setVersion(youhuiArray.getJSONObject(i)
							.getString("v"));
					youhuiItems.add(youhuiItem);
				}

				JSONArray findArray = data
						.getJSONArray("find");

				for (i = 0; i < findArray.length(); i++) {
					YouhuiItem findItem = new YouhuiItem();
					findItem.setId(findArray.getJSONObject(i)
							.getString("id"));
					findItem.setName(findArray.getJSONObject(i)
							.getString("name"));
					findItem.setImgPath(findArray.getJSONObject(i)
							.getString("img_path"));
					findItem.setVersion(findArray.getJSONObject(i)
							.getString("v"));
					findItems.add(findItem);
				}
			} catch (JSONException e) {
			}

			response.youhuiList=youhuiItems;
			response.findList=findItems;
			
		} catch (JSONException e) {
			// Only an unparsable body or a missing status or msg key yields null; a broken data
			// block still returns both lists.
			response=null;
		}

		return response;
	}

	private ArrayList youhuiList;
	private ArrayList findList;
	private String status;
	private String msg;

	public final String getStatus() {
		return status;
	}

	public final ArrayList getYouhuiList() {
		return youhuiList;
	}

	public final ArrayList getFindList() {
		return findList;
	}
}
