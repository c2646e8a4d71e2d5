/*
 * Parses one article JSON response into an ArticleDetail that holds its fields for display. parse
 * reads the top-level status and msg, then the keys of the nested data object in a fixed order. It
 * converts width480, height480 and praise to ints and derives displayTime from the raw time
 * through AppUtils.formatTimeAgo. ArticleList builds items of this type through the setters
 * instead, so those items carry content fields only and leave status null.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import java.util.ArrayList;

import com.welrozo.shihuohd.imageloader.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleDetail {

	//response data
	
	private String status; 
	private String message;
	
	//content
	private String id;
	private String title;
	private String subtitle;
	private String thumbPath;
	private int width;
	private int height;
	private String content;
	private String imagePath;
	private int praise;
	private String goWebsite;
	private String goUrl;
	private String time;
	private String displayTime;
	
	/**
	 * Returns null when the response is not a JSON object or lacks status or msg. A failure inside
	 * data keeps the object, with fields filled only up to the first missing key, because the
	 * assignments run in order. For example, if content is missing, id through height are set,
	 * while content, imagePath, praise, the go fields, time and displayTime keep their defaults.
	 */
	public static ArticleDetail parse(Context context, String response) {
		
		ArticleDetail data = new ArticleDetail();
		
		try {
			JSONObject json = new JSONObject(response);
			
			data.status = json.getString("status");
			data.message = json.getString("msg");
			
			ArrayList list = new ArrayList();
			
			try {
				JSONObject json_content = json.getJSONObject("data");
				
				data.id = json_content.getString("id");
				data.title = json_content.getString("title");
				data.subtitle = json_content.getString("subtitle");
				data.thumbPath = json_content.getString("img_path480");
				// width480 is read as a string and then parsed, so "480" gives 480. A missing key
				// or text such as "480px" leaves width at 0 instead of ending the parse.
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
				data.content = json_content.getString("content");
				data.imagePath = json_content.getString("img_path");
				try {
					data.praise = Integer.parseInt(json_content.getString("praise"));
				} catch (Exception e) {
					// keep the default value
				}
				data.goWebsite = json_content.getString("go_website");
				data.goUrl = json_content.getString("go_url");
				data.time = json_content.getString("time");
				// Runs last because it needs time, so if any earlier key is missing, displayTime
				// stays null.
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

	public String getStatus() {
		return status;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public String getTitle() {
		return title;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getWidth() {
		return width;
	}

	public void setGoWebsite(String goWebsite) {
		this.goWebsite = goWebsite;
	}

	public int getHeight() {
		return height;
	}

	public void setGoUrl(String goUrl) {
		this.goUrl = goUrl;
	}

	public String getContent() {
		return content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImagePath() {
		return imagePath;
	}
	
	
	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public int getPraise() {
		return praise;
	}

	public String getGoWebsite() {
		return goWebsite;
	}

	public String getGoUrl() {
		return goUrl;
	}

	public String getTime() {
		return time;
	}

	public String getDisplayTime() {
		return displayTime;
	}
}
