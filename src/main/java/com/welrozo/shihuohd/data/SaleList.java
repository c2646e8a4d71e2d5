/*
 * Parses a JSON response holding an array of deals into a list of SaleItem objects. It reads each
 * element's keys with getString, converting praise to an int and time to a Long. The Context
 * supplies the resource texts added around price and discount.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import java.util.ArrayList;

import com.welrozo.shihuohd.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaleList {

	//response data
	
	private String status; 
	private String message;
	private ArrayList deals;
	
	/**
	 * Returns null only if the top level, status or msg cannot be read. A missing data array gives
	 * an empty list, and a missing key in item i keeps only the items before i.
	 */
	public static SaleList parse(String response, Context context) {
		
		SaleList data = new SaleList();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList list = new ArrayList();
			
			try {
				JSONArray json_content = json.getJSONArray("data");
				for (int i = 0; i < json_content.length(); i++) {
					SaleItem item = new SaleItem();
					
					item.setId(json_content.getJSONObject(i).getString("id"));
					item.setTitle(json_content.getJSONObject(i).getString("title"));
					item.setBrandId(json_content.getJSONObject(i).getString("brand_id"));
					item.setGoUrl(json_content.getJSONObject(i).getString("go_url"));
					item.setMemo(json_content.getJSONObject(i).getString("memo"));
					item.setAttendCount(json_content.getJSONObject(i).getString("attend_count"));
					item.setPrice(context.getResources().getString(R.string.price) + json_content.getJSONObject(i).getString("price"));
					item.setOriginalPrice(json_content.getJSONObject(i).getString("original_price"));
					try {
						item.setPraise(Integer.parseInt(json_content.getJSONObject(i).getString("praise")));
					} catch (Exception e) {
						// keep the default value
					}
					// Appends the resource text after the discount value, whereas price puts its
					// resource first. A discount of "8" becomes "8" followed by the
					// R.string.discount text.
					item.setDiscount(json_content.getJSONObject(i).getString("discount") + context.getResources().getString(R.string.discount));
					try {
						item.setTime(Long.parseLong(json_content.getJSONObject(i).getString("time")));
					} catch (Exception e) {
						// keep the default value
					}
					item.setSignal(json_content.getJSONObject(i).getString("signal"));
					item.setImagePath(json_content.getJSONObject(i).getString("img_path"));
					
					list.add(item);
				}
			} catch (JSONException e) {
				// keep the items parsed so far
			}
			
			data.deals = list;
			
		} catch (JSONException e) {
			data = null;
		}
		
		return data;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList getDeals() {
		return deals;
	}
	
}
