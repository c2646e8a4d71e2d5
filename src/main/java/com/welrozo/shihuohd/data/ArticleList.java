/*
 * Parses a JSON response holding an array of articles into a list of ArticleDetail items, filled
 * through their setters. Each field is handled as in ArticleDetail.parse, and width480, height480
 * and praise fall back to 0 when they cannot be parsed. The response status is kept on the list,
 * while each item's status stays null.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import java.util.ArrayList;

import com.welrozo.shihuohd.imageloader.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleList {

	//response data
	
	private String status; 
	private String message;
	private ArrayList articles;
	
	/**
	 * Returns null only when the top-level JSON, status or msg cannot be read. A missing data
	 * array gives an empty list. A missing key in item i stops the loop, so the list keeps items 0
	 * to i-1 and drops item i and all later ones, because an item is added only after all its keys
	 * are read.
	 */
	public static ArticleList parse(Context context, String response) {
		
		ArticleList data = new ArticleList();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList list = new ArrayList();
			
			try {
				JSONArray json_content = json.getJSONArray("data");
				for (int i = 0; i < json_content.length(); i++) {
					ArticleDetail item = new ArticleDetail();
					
					item.setId(json_content.getJSONObject(i).getString("id"));
					item.setTitle(json_content.getJSONObject(i).getString("title"));
					item.setSubtitle(json_content.getJSONObject(i).getString("subtitle"));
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
					item.setContent(json_content.getJSONObject(i).getString("content"));
					item.setImagePath(json_content.getJSONObject(i).getString("img_path"));
					try {
						item.setPraise(Integer.parseInt(json_content.getJSONObject(i).getString("praise")));
					} catch (Exception e) {
						// keep the default value
					}
					item.setGoWebsite(json_content.getJSONObject(i).getString("go_website"));
					item.setGoUrl(json_content.getJSONObject(i).getString("go_url"));
					item.setTime(json_content.getJSONObject(i).getString("time"));
					item.setDisplayTime(AppUtils.formatTimeAgo(context, item.getTime()));
					
					list.add(item);
				}
			} catch (JSONException e) {
				// keep the items parsed so far
			}
			
			data.articles = list;
			
		} catch (JSONException e) {
			data = null;
		}
		
		return data;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList getArticles() {
		return articles;
	}
	
}
