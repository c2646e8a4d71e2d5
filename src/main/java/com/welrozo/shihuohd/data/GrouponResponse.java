/*
 * Parses a group-buy JSON reply. The outer object carries status and msg, and its data object
 * carries an optional logo and a nested data array. Each element of that array becomes a
 * ProductItem whose price has the price string resource put in front.
 */
package com.welrozo.shihuohd.data;

import android.content.Context;

import com.welrozo.shihuohd.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GrouponResponse {

	public static GrouponResponse parse( Context context,
			String json) {
		GrouponResponse trainNewsList =new GrouponResponse();
		try {
			JSONObject root = new JSONObject(json);
			trainNewsList.status  = root.getString("status");
			trainNewsList.msg = root.getString("msg");
			ArrayList products = new ArrayList();

			try {
				JSONObject data = root
						.getJSONObject("data");
				// The logo block is optional; without it logoPic and logoLink stay null while the
				// product list is still read.
				try {
					JSONObject logo = data
							.getJSONObject("logo");
					trainNewsList.logoPic= logo
							.getString("pic");
					trainNewsList.logoLink= logo
							.getString("link");
				} catch (JSONException e) {
				}

				JSONArray items = data
						.getJSONArray("data");
				for (int i = 0; i < items.length(); i++) {
					ProductItem product = new ProductItem();
					product.setImgUrl(items.getJSONObject(i)
							.getString("img_url"));
					// The price is stored as display text, the price string resource followed by
					// the raw value, so a raw value of 99 is held as that prefix plus 99.
					product.setPrice((context
							.getResources().getString(R.string.price)) + items.getJSONObject(i)
							.getString("price"));
					product.setTitle(items.getJSONObject(i)
							.getString("title"));
					product.setUrl(items.getJSONObject(i)
							.getString("url"));
					products.add(product);
				}
			} catch (JSONException e) {
			}
			
			// Reached even when the data block fails partway, so products holds whatever was
			// parsed before the error.
			trainNewsList.products=products;
		} catch (JSONException e) {
			trainNewsList =null;
		}
		return trainNewsList;
	}

	private String logoLink;
	private String logoPic;
	private ArrayList products;
	private String status;

	private String msg;
	
	public final String getStatus() {
		return this.status;
	}

	public final String getLogoPic() {
		return this.logoPic;
	}

	public final String getLogoLink() {
		return this.logoLink;
	}

	public final ArrayList getProducts() {
		return this.products;
	}
}
