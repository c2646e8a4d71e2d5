/*
 * Turns a collection-list JSON reply into status, message and a list of CollectionItem objects,
 * one per element of the data array.
 */
package com.welrozo.shihuohd.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionListResponse {
	public static CollectionListResponse parse(String json) {
		CollectionListResponse collList=new CollectionListResponse();
		try {
			JSONObject root = new JSONObject(json);
			collList.status = root.getString("status");
			collList.msg = root.getString("msg");
			ArrayList collectionItems = new ArrayList();
			// Errors inside the data array are swallowed: items parsed before the failing element
			// are kept and the response is still returned, possibly with an empty list.
			try {
				JSONArray data = root.getJSONArray("data");

				for (int i = 0; i < data.length(); i++) {
					CollectionItem collectionItem = new CollectionItem();
					collectionItem.setTitle(data.getJSONObject(i)
							.getString("title"));
					collectionItem.setUrl(data.getJSONObject(i)
							.getString("url"));
					collectionItem.setImgPath(data.getJSONObject(i)
							.getString("img_path"));
					collectionItems.add(collectionItem);
				}
			}catch (JSONException e) {
				
			}
			
			collList.items=collectionItems;
			
		} catch (JSONException e) {
			// Only an unparsable body or a missing status or msg key makes the whole result null.
			collList=null;
		}
		return collList;
	}

	private ArrayList items;
	private String msg;
	private String status;

	public final ArrayList getItems() {
		return this.items;
	}
}
