/*
 * Handles every click on the sale detail screen's tab bar, navigation buttons and share popup,
 * dispatching on the clicked view's id. Each click first builds the item's mobile page URL. The
 * matching case then does one of these: stores a tab index on the application and returns to the
 * main tabs, opens another screen through ActivityRouter, logs an analytics event, or shares the
 * item. Share helpers are created on first use and kept on the activity for later clicks, and each
 * share target hides popupLayout afterwards. It reads the static title and itemId of
 * SaleDetailActivity.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.CacheDirectory;
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.share.WeiboShare;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

/**
 * 触发ActionBar的点击事件
 */
final class ActionBarClickListener implements View.OnClickListener {

	/**
	 * The owning detail activity; its fields hold the popup, the cached bitmaps and image paths,
	 * and the lazily built share helpers.
	 */
	final SaleDetailActivity activity;

	ActionBarClickListener(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Built on every click, even for cases that never use it. For itemId 123 on the discover
		// tab it is mobileDetailUrl + "123.html"; on any other tab it is mobileYouhuiUrl +
		// "123.html".
		String detailPath1;
		// Compared with the localized tab_discover string; equals is called on the static title,
		// so title must be set before any click.
		if (SaleDetailActivity.title
				.equals(this.activity.getResources().getString(
						R.string.tab_discover))) {
			detailPath1 = AppConfig.mobileDetailUrl
					+ SaleDetailActivity.itemId + ".html";
		} else {
			detailPath1 = AppConfig.mobileYouhuiUrl + SaleDetailActivity.itemId
					+ ".html";
		}
		switch (v.getId()) {
			// The four tab cases differ only in the stored index, 201 to 204, which is stored on
			// the application before finishToMainTabs runs.
			case R.id.tab_layout_discount:
				((ShihuoPadApplication) this.activity.getApplication())
						.setTabIndex(201);
				((ShihuoPadApplication) this.activity.appContext
						.getApplicationContext()).finishToMainTabs();
				break;
			case R.id.tab_layout_search:
				((ShihuoPadApplication) this.activity.getApplication())
						.setTabIndex(202);
				((ShihuoPadApplication) this.activity.appContext
						.getApplicationContext()).finishToMainTabs();
				break;
			case R.id.tab_layout_found:
				((ShihuoPadApplication) this.activity.getApplication())
						.setTabIndex(203);
				((ShihuoPadApplication) this.activity.appContext
						.getApplicationContext()).finishToMainTabs();
				break;
			case R.id.tab_layout_other:
				((ShihuoPadApplication) this.activity.getApplication())
						.setTabIndex(204);
				((ShihuoPadApplication) this.activity.appContext
						.getApplicationContext()).finishToMainTabs();
				break;
			case R.id.tab_layout_all:
				// Logs the set_click event, then opens route 104 with no extras.
				MobclickAgent.onEvent(this.activity.appContext, "set_click");
				ActivityRouter.open(this.activity.appContext, 104, null);
				break;
			case R.id.top_share_button:
				// This id closes the detail screen through closeDetail rather than showing the
				// share popup.
				this.activity.closeDetail();
				break;
			case R.id.btn_detail:
				// Moves to the page after currentPage by passing the activity and currentPage + 1
				// to showContentPage.
				SaleDetailActivity.showContentPage(this.activity,
						this.activity.currentPage + 1);
				break;
			case R.id.btn_go:
				// The event depends on the title: tab_discover logs quickbuy_found, tab_sea logs
				// quickbuy_sea, and any other title logs quickbuy_discount, each with fromID set
				// to itemId as text.
				if (SaleDetailActivity.title.equals(this.activity
						.getResources().getString(R.string.tab_discover))) {
					HashMap hashMap5 = new HashMap();
					hashMap5.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "quickbuy_found", hashMap5);
				} else if (SaleDetailActivity.title.equals(this.activity
						.getResources().getString(R.string.tab_sea))) {
					HashMap hashMap6 = new HashMap();
					hashMap6.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "quickbuy_sea", hashMap6);
				} else {
					HashMap hashMap7 = new HashMap();
					hashMap7.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "quickbuy_discount",
							hashMap7);
				}
				// After the event, goUrl is passed under the key "URL" to route 105.
				Bundle goToBundle = new Bundle();
				goToBundle.putString("URL", this.activity.goUrl);
				ActivityRouter.open(this.activity.appContext, 105, goToBundle);
				break;
			case R.id.btn_share:
				// Picks Forward_found, Forward_sea or Forward_discount by the same title rule;
				// this case only shows the popup, and the popup's own buttons share.
				if (SaleDetailActivity.title.equals(this.activity
						.getResources().getString(R.string.tab_discover))) {
					HashMap hashMap2 = new HashMap();
					hashMap2.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "Forward_found", hashMap2);
				} else if (SaleDetailActivity.title.equals(this.activity
						.getResources().getString(R.string.tab_sea))) {
					HashMap hashMap3 = new HashMap();
					hashMap3.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "Forward_sea", hashMap3);
				} else {
					HashMap hashMap4 = new HashMap();
					hashMap4.put("fromID", new StringBuilder().append(
							SaleDetailActivity.itemId).toString());
					MobclickAgent.onEvent(this.activity.appContext, "Forward_discount",
							hashMap4);
				}
				this.activity.popupLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_share_cancel:
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_weixin:
				// One WeChatShare instance serves both WeChat buttons; the two cases differ only
				// in the last argument, false here and true for btn_share_weixinquan.
				if (this.activity.socialShareHelper == null)
					this.activity.socialShareHelper = new WeChatShare(
							this.activity.appContext);
				this.activity.socialShareHelper.shareWebpage(
						"我在 优选 发现一款不错的商品：" + this.activity.newsTitle,
						detailPath1, this.activity.footerBitmap, false);
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_weixinquan:
				if (this.activity.socialShareHelper == null)
					this.activity.socialShareHelper = new WeChatShare(
							this.activity.appContext);
				this.activity.socialShareHelper.shareWebpage(
						"我在 优选 发现一款不错的商品：" + this.activity.newsTitle,
						detailPath1, this.activity.footerBitmap, true);
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_sina:
				// On the first click the WeiboShare constructor gets the text and headerBitmap,
				// and shareToWeibo is not called; later clicks call shareToWeibo. The text joins
				// prefix, newsTitle and URL with no separator.
				if (this.activity.weiboAuth == null) {
					this.activity.weiboAuth = new WeiboShare(
							this.activity.appContext, "我在 优选 发现一款不错的商品："
							+ this.activity.newsTitle + detailPath1,
							this.activity.headerBitmap);
					// Only with a saved state is the hosting activity's intent handed to
					// handleWeiboResponse; appContext is cast to Activity, so it must be one.
					if (this.activity.savedState != null)
						this.activity.weiboAuth.getShareApi()
								.handleWeiboResponse(
										((Activity) this.activity.appContext)
												.getIntent(), this.activity);
				} else {
					this.activity.weiboAuth.shareToWeibo("我在 优选 发现一款不错的商品："
							+ this.activity.newsTitle + detailPath1,
							this.activity.headerBitmap);
				}
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_tencent:
				File localFile3 = new CacheDirectory(this.activity.appContext)
						.getFile();
				// First click builds QqPublisher with the cache file path and text; later clicks
				// reuse it and call publish with the same values.
				if (this.activity.qqPublisher == null) {
					this.activity.qqPublisher = new QqPublisher(
							this.activity.appContext,
							localFile3.toString(), "我在 优选 发现一款不错的商品："
							+ this.activity.newsTitle + detailPath1);
				} else {
					this.activity.qqPublisher.publish(localFile3.toString(),
							"我在 优选 发现一款不错的商品：" + this.activity.newsTitle
									+ detailPath1);
				}
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_qzone:
				// qqShare is created lazily and shared by the tencentwb and qq buttons.
				if (this.activity.qqShare == null) {
					this.activity.qqShare = new QqShare(
							this.activity.appContext);
				}
				// The title comes from comment_up_title, the link is the detail URL, and
				// imgPath480 supplies the image.
				this.activity.qqShare.shareToQzone(this.activity
						.getResources().getString(R.string.comment_up_title),
						detailPath1, "我在 优选 发现一款不错的商品："
						+ this.activity.newsTitle, this.activity.imgPath480);
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_qq:
				// Whichever of the Qzone and QQ buttons is clicked first creates the instance the
				// other reuses.
				if (this.activity.qqShare == null) {
					this.activity.qqShare = new QqShare(
							this.activity.appContext);
				}
				this.activity.qqShare.shareToQq(this.activity
						.getResources().getString(R.string.comment_up_title),
						detailPath1, "我在 优选 发现一款不错的商品："
						+ this.activity.newsTitle, this.activity.imgPath480);
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_sms:
				// A bare smsto: URI names no recipient, so the messaging app asks the user for
				// one.
				Uri localUri = Uri.parse("smsto:");
				Intent intent3 = new Intent(Intent.ACTION_SENDTO, localUri);
				intent3.putExtra("sms_body", "我在 优选 发现一款不错的商品："
						+ this.activity.newsTitle + detailPath1);
				// A tablet without a messaging app has nothing to take it.
				try {
					this.activity.startActivity(intent3);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this.activity.appContext, R.string.share_failed, Toast.LENGTH_SHORT).show();
				}
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_email:
				File localFile2 = new CacheDirectory(this.activity.appContext)
						.getFile();
				Intent intent2 = new Intent(Intent.ACTION_SEND);
				intent2.setData(Uri.parse("mailto:"));
				intent2.putExtra(Intent.EXTRA_SUBJECT, "我在 优选 发现一款不错的商品：");
				intent2.putExtra(Intent.EXTRA_TEXT,
						new StringBuilder().append(this.activity.newsTitle)
								.append(detailPath1).toString());
				// The cache directory's file is attached as the email stream.
				intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(localFile2));
				// The MIME type follows the file name: ".gz" gives application/x-gzip, ".txt"
				// gives text/plain, anything else application/octet-stream.
				if (localFile2.getName().endsWith(".gz")) {
					intent2.setType("application/x-gzip");
				} else if (localFile2.getName().endsWith(".txt")) {
					intent2.setType("text/plain");
				} else {
					intent2.setType("application/octet-stream");
				}
				this.activity.startActivity(intent2);
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_share_copy:
				((ClipboardManager) this.activity
						.getSystemService(Context.CLIPBOARD_SERVICE))
						.setText(detailPath1);
				Toast.makeText(this.activity.appContext,
						R.string.toastShowCopyLinkSuc,
						Toast.LENGTH_SHORT).show();
				this.activity.popupLayout.setVisibility(View.INVISIBLE);
				break;
		}
	}
}
