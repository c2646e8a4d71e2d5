/*
 * Parses a JSON response with status, msg and a data array into a list of Category objects, each
 * read from its id, name and count keys.
 */
package com.welrozo.shihuohd.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryList {

	//response data
	
	private String status; 
	private String message;
	private ArrayList categories;
	
	/**
	 * Yields null if the top level cannot be read. A missing data array gives an empty list, and a
	 * missing key in item i keeps only the items before i.
	 */
	public static CategoryList parse(String response) {
		
		CategoryList data = new CategoryList();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList list = new ArrayList();
			
			try {
				JSONArray json_content = json.getJSONArray("data");
				for (int i = 0; i < json_content.length(); i++) {
					Category item = new Category();
					
					item.setId(json_content.getJSONObject(i).getString("id"));
					item.setName(json_content.getJSONObject(i).getString("name"));
					item.setCount(json_content.getJSONObject(i).getString("count"));
					
					list.add(item);
				}
			} catch (JSONException e) {
				// keep the items parsed so far
			}
			
			data.categories = list;
			
		} catch (JSONException e) {
			data = null;
		}
		
		return data;
	}

	public ArrayList getCategories() {
		return categories;
	}

	public String getStatus() {
		return status;
	}
	
}
