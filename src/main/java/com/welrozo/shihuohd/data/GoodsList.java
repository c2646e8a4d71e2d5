/*
 * Parses a JSON response holding an array of goods into a list of GoodsDetail items, applying the
 * same per-field rules as GoodsDetail.parse. The price gets the R.string.price prefix, width480
 * and height480 fall back to 0, and displayTime comes from the raw time through
 * AppUtils.formatTimeAgo.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import java.util.ArrayList;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.imageloader.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsList {

	//response data
	
	private String status; 
	private String message;
	private ArrayList goods;
	
	/**
	 * Returns null only if the top-level JSON, status or msg cannot be read. Without a data array
	 * the list is empty. If item i lacks a key such as intro, the loop ends and the list holds
	 * items 0 to i-1, since each item is added only after its last key is read.
	 */
	public static GoodsList parse(String response, Context context) {
		
		GoodsList data = new GoodsList();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList list = new ArrayList();
			
			try {
				JSONArray json_content = json.getJSONArray("data");
				for (int i = 0; i < json_content.length(); i++) {
					GoodsDetail item = new GoodsDetail();
					
					item.setId(json_content.getJSONObject(i).getString("id"));
					item.setTitle(json_content.getJSONObject(i).getString("title"));
					item.setPrice(context.getResources().getString(R.string.price) + json_content.getJSONObject(i).getString("price"));
					item.setIntro(json_content.getJSONObject(i).getString("intro"));
					item.setThumbPath(json_content.getJSONObject(i).getString("img_path480"));
					try {
						item.setWidth(Integer.parseInt(json_content.getJSONObject(i).getString("width480")));
					} catch (Exception e) {
						// keep the default value
					}
					try {
						item.setHeight(Integer.parseInt(json_content.getJSONObject(i).getString("height480")));
					} catch (Exception e) {
						// keep the default value
					}
					item.setImagePath(json_content.getJSONObject(i).getString("img_path"));
					item.setGoUrl(json_content.getJSONObject(i).getString("go_url"));
					item.setTime(json_content.getJSONObject(i).getString("time"));
					item.setDisplayTime(AppUtils.formatTimeAgo(context, item.getTime()));
					
					list.add(item);
				}
			} catch (JSONException e) {
				// keep the items parsed so far
			}
			
			data.goods = list;
			
		} catch (JSONException e) {
			data = null;
		}
		
		return data;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList getGoods() {
		return goods;
	}
	
}
