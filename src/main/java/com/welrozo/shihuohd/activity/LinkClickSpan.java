/*
 * Clickable span for links in sale detail text. On click it logs an analytics event whose name
 * depends on SaleDetailActivity.title, then routes the URL. Any of four find URLs returns to the
 * main tabs. Youhui and detail article URLs open route 102 with the extracted id, and other URLs
 * open route 105 with the raw URL. updateDrawState draws links underlined in linkColor.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

//超链接
final class LinkClickSpan extends ClickableSpan {

	private String url;

	private Context context;

	LinkClickSpan(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// title and itemId are static fields of SaleDetailActivity, read at click time, so the
		// event reflects whatever page set them last.
		if (SaleDetailActivity.title.equals(context.getResources().getString(
				R.string.logic_find_detail_sigin))) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", SaleDetailActivity.itemId);
			map.put("url", url);
			MobclickAgent.onEvent(context, "founddetail_otherlinks", map);
		} else if (SaleDetailActivity.title.equals(context.getResources().getString(
				R.string.deal_buy_sigin))) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", SaleDetailActivity.itemId);
			map.put("url", url);
			MobclickAgent.onEvent(context, "seadetail_otherlinks", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", SaleDetailActivity.itemId);
			map.put("url", url);
			MobclickAgent.onEvent(context, "discountdetail_otherlinks", map);
		}
		// The match is exact string equality, so a find URL with a query or a trailing slash falls
		// through to the routing below.
		if (url.equals(AppConfig.findUrl)
				|| url.equals(AppConfig.findDetailUrl)
				|| url.equals(AppConfig.hupuFindUrl)
				|| url.equals(AppConfig.hupuFindDetailUrl)) {

			((ShihuoPadApplication) context.getApplicationContext())
					.exitToMainTabs();

		} else {
			// The youhui or detail prefix marks an in-app article. Its id lies between the prefix
			// and the last five characters (".html"); a length above the prefix plus five keeps
			// the id non-empty.
			if (url.length() > AppConfig.youhuiUrl.length() + 5) {
				if (url.startsWith(AppConfig.youhuiUrl)) {
					// For youhuiUrl followed by 1234.html, subSequence yields the id 1234.
					String articleId = url.subSequence(AppConfig.youhuiUrl.length(), url.length() - 5)
							.toString();
					Bundle params = new Bundle();
					// A deal-buy title is passed on as it is; any other title, including find
					// detail, is sent as deal_hot.
					if (SaleDetailActivity.title.equals(context.getResources().getString(
							R.string.deal_buy_sigin))) {
						params.putString("title", context.getResources()
								.getString(R.string.deal_buy_sigin));
					} else {
						params.putString("title", context.getResources()
								.getString(R.string.deal_hot_sigin));
					}
					params.putString("id", articleId);
					// Only youhui links pass listPosition; detail links omit it.
					params.putInt("position", SaleDetailActivity.listPosition);
					ActivityRouter.open(context, 102, params);
				} else if (url.startsWith(AppConfig.detailUrl)) {
					String articleId = url.subSequence(AppConfig.detailUrl.length(), url.length() - 5)
							.toString();
					Bundle params = new Bundle();
					params.putString("title", context.getResources().getString(
							R.string.logic_find_detail_sigin));
					params.putString("id", articleId);
					ActivityRouter.open(context, 102, params);
				} else {
					// If neither prefix matches, the URL opens as it is through route 105, the
					// same as short URLs below.
					Bundle params = new Bundle();
					params.putString("URL", url);
					ActivityRouter.open(context, 105, params);
				}
			} else {
				Bundle params = new Bundle();
				params.putString("URL", url);
				ActivityRouter.open(context, 105, params);
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Overrides the paint for the span's range only, so the surrounding text keeps its own
		// style.
		ds.setColor(context.getResources().getColor(R.color.linkColor));
		ds.setUnderlineText(true);
	}
}
