/*
 * Parses one goods JSON response into a GoodsDetail that holds its fields for display. GoodsList
 * also builds items of this type through the setters, which leaves their status null. parse takes
 * the response before the Context, and it needs the Context both for the price prefix resource and
 * for AppUtils.formatTimeAgo.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import java.util.ArrayList;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.imageloader.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsDetail {

	//response data
	
	private String status; 
	private String message;
	
	//content
	private String id;
	private String title;
	private String price;
	private String intro;
	private String thumbPath;
	private int width;
	private int height;
	private String imagePath;
	private String goUrl;
	private String time;
	private String displayTime;
	
	/**
	 * Returns null when the response is not a JSON object or lacks status or msg. Inside data,
	 * fields are assigned in order and the first missing key ends the parse. For example, if intro
	 * is missing, id, title and price are set, while everything from intro on keeps its default.
	 */
	public static GoodsDetail parse(String response, Context context) {
		
		GoodsDetail data = new GoodsDetail();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList<GoodsDetail> list = new ArrayList<GoodsDetail>();
			
			try {
				JSONObject json_content = json.getJSONObject("data");
				data.id = json_content.getString("id");
				data.title = json_content.getString("title");
				// Stores the R.string.price resource text followed by the raw price, so the getter
				// returns a display string rather than a number. A price of "99" becomes that
				// prefix plus "99".
				data.price = context.getResources().getString(R.string.price) + json_content.getString("price");
				data.intro = json_content.getString("intro");
				data.thumbPath = json_content.getString("img_path480");
				// A missing or non-numeric width480 leaves width at 0 without stopping the parse,
				// and height480 below works the same way.
				try {
					data.width = Integer.parseInt(json_content.getString("width480"));
				} catch (Exception e) {
					// keep the default value
				}
				try {
					data.height = Integer.parseInt(json_content.getString("height480"));
				} catch (Exception e) {
					// keep the default value
				}
				data.imagePath = json_content.getString("img_path");
				data.goUrl = json_content.getString("go_url");
				data.time = json_content.getString("time");
				data.displayTime = AppUtils.formatTimeAgo(context, data.time);
				list.add(data);
			} catch (JSONException e) {
				// return what was parsed so far
			}
			
		} catch (JSONException e) {
			data = null;
		}
		
		return data;
	}
	
	public String getDisplayTime() {
		return displayTime;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public String getStatus() {
		return status;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getGoUrl() {
		return goUrl;
	}

	public void setGoUrl(String goUrl) {
		this.goUrl = goUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
}
