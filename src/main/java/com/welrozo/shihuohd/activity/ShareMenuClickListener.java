/*
 * Handles the detail screen's top menu and share popup in one onClick, dispatching on the view id.
 * Each click first builds the product's mobile page URL from pageTitle and productId. The buy
 * button logs an analytics event and opens goUrl. The share button logs one and shows popupLayout,
 * and each share target sends the title plus that URL through its channel and hides the popup
 * again. The WeChat, Weibo, Tencent Weibo and QQ helpers are created on first tap and kept on the
 * activity for later taps.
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
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.share.WeiboShare;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.CacheDirectory;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

final class ShareMenuClickListener implements View.OnClickListener {

	final HaitaoDetailActivity activity;

	ShareMenuClickListener(HaitaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// With productId 123, a page1_title page yields mobileDetailUrl + "123.html" and any other
		// page mobileYouhuiUrl + "123.html". The URL is built on every click, even for buttons
		// that never use it.
		String str = HaitaoDetailActivity.pageTitle
				.equals(activity.getResources().getString(R.string.page1_title)) ? new StringBuilder(
				String.valueOf(AppConfig.mobileDetailUrl)).append(
				HaitaoDetailActivity.productId).append(".html").toString()
				: new StringBuilder(String.valueOf(AppConfig.mobileYouhuiUrl))
						.append(HaitaoDetailActivity.productId).append(".html")
						.toString();
		
		// Ids not listed here fall to default and do nothing.
		switch (view.getId()) {
		// Tabs 201 to 204 belong to the second to fifth top menu buttons. The index is stored
		// before finishToMainTabs is called.
		case R.id.topmenu_secondbutton:
		   ((ShihuoPadApplication)activity.getApplication()).setTabIndex(201);
		   ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
			break;
		
		case R.id.topmenu_thirdbutton:
			
			 ((ShihuoPadApplication)activity.getApplication()).setTabIndex(202);
			 ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
			 break;
		case R.id.topmenu_fourthbutton:
			 ((ShihuoPadApplication)activity.getApplication()).setTabIndex(203);
			 ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
				break;
		case R.id.topmenu_fifthbutton:
		       ((ShihuoPadApplication)activity.getApplication()).setTabIndex(204);
		       ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
		       break;
		// Logs the set_click event, then opens router code 104 with no extras.
		case R.id.topmenu_firstbutton:	
			MobclickAgent.onEvent(activity.context, "set_click");
			ActivityRouter.open(activity.context, 104,null);
			break;
		case R.id.category_button:
			  activity.closeActivity();
			  break;
		case R.id.btn_detail:
			// Opens the description page one past currentPage.
			HaitaoDetailActivity.showDescriptionPage(
			    activity,
				activity.currentPage + 1);
			break;
		case R.id.btn_go:

			// The event name follows pageTitle: page1_title gives quickbuy_found, page2_title
			// gives quickbuy_sea and anything else gives quickbuy_discount. Each event carries
			// productId as fromID.
			if (HaitaoDetailActivity.pageTitle.equals(activity.getResources()
					.getString(R.string.page1_title))) {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context,"quickbuy_found", args);
			} else if (HaitaoDetailActivity.pageTitle.equals(activity
					.getResources().getString(R.string.page2_title))) {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context, "quickbuy_sea",args);
			} else {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context, "quickbuy_discount",args);
			}
			
			// Whichever event was logged, goUrl is then opened through router code 105 under the
			// key URL.
			Bundle bundle = new Bundle();
			bundle.putString("URL", activity.goUrl);
			ActivityRouter.open(activity.context, 105,bundle);
			
			break;

		case R.id.btn_share:
		
			// Same three-way choice as the buy button, with the events Forward_found, Forward_sea
			// and Forward_discount.
			if (HaitaoDetailActivity.pageTitle.equals(activity.getResources()
					.getString(R.string.page1_title))) {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context, "Forward_found",args);
			} else if (HaitaoDetailActivity.pageTitle.equals(activity
					.getResources().getString(R.string.page2_title))) {
				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context, "Forward_sea",args);
			} else {

				HashMap<String, String> args = new HashMap<String, String>();
				args.put("fromID", "" + HaitaoDetailActivity.productId);
				MobclickAgent.onEvent(activity.context, "Forward_discount",args);
			}
			// The popup stays up until a share target or the cancel button sets it INVISIBLE.
			activity.popupLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.btn_share_cancel:
			// INVISIBLE keeps the popup's layout space, unlike GONE.
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_weixinquan:
			// One WeChatShare is created on first use and kept in weChatShare, shared with the
			// WeChat chat button.
			if (activity.weChatShare == null) {
				activity.weChatShare = new WeChatShare(activity.context);
			}
			// The final true here and false on the chat button is the only difference between the
			// two WeChat targets.
			activity.weChatShare.shareWebpage("我在 识货 发现一款不错的商品：" + activity.newsTitle, str,
					activity.footerBitmap, true);
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_weixin:
			if (activity.weChatShare == null) {
				activity.weChatShare = new WeChatShare(activity.context);
			}
			activity.weChatShare.shareWebpage("我在 识货 发现一款不错的商品：" + activity.newsTitle, str,
					activity.footerBitmap, false);
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_sina:
			if (activity.weiboHelper == null) {
				// On the first tap, the text and headerBitmap go to the constructor; later taps
				// pass the same text to shareToWeibo on the kept helper. Here the title and URL
				// are joined with no separator.
				activity.weiboHelper = new WeiboShare(activity.context,
						"我在 识货 发现一款不错的商品：" + activity.newsTitle + str,
						activity.headerBitmap);

				if (activity.savedState != null) {
					// Pass the launching intent to the Weibo API so it can deliver a pending response
					activity.weiboHelper
							.getShareApi()
							.handleWeiboResponse(
									((Activity) activity.context).getIntent(),
									activity);
				}

			} else {
				activity.weiboHelper.shareToWeibo("我在 识货 发现一款不错的商品："
						+ activity.newsTitle + str, activity.headerBitmap);
			}
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_tencent:
			// A new CacheDirectory is built on each tap, and its file path is handed to
			// QqPublisher along with the text.
			File shareFile = new CacheDirectory(activity.context).getFile();
			// The first Tencent Weibo tap builds QqPublisher with the cache file path. Later taps
			// reuse it through publish.
			if (activity.qqPublisher == null) {
				activity.qqPublisher = new QqPublisher(activity.context,
						shareFile.toString(), "我在 识货 发现一款不错的商品："
								+ activity.newsTitle + str);
			} else {
				activity.qqPublisher.publish(shareFile.toString(),
						"我在 识货 发现一款不错的商品：" + activity.newsTitle + str);
			}
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_qzone:
			// Qzone and QQ buttons share one QqShare, kept in qqShare.
			if (activity.qqShare == null) {
				activity.qqShare = new QqShare(activity.context);
			}
			// Qzone and QQ receive the app name, the URL, the text and imagePath480 as separate
			// arguments, not a bitmap.
			activity.qqShare.shareToQzone(activity.getResources().getString(R.string.app_name),
					str, "我在 识货 发现一款不错的商品："
					+ activity.newsTitle, activity.imagePath480);

			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_qq:
			if (activity.qqShare == null) {
				activity.qqShare = new QqShare(activity.context);
			}
			activity.qqShare.shareToQq(activity.getResources().getString(R.string.app_name),
					str, "我在 识货 发现一款不错的商品："
					+ activity.newsTitle, activity.imagePath480);

			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_sms:
			Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:"));
			// smsto: has no number, so the user fills in the recipient; only the text and URL go
			// in the body.
			smsIntent.putExtra("sms_body", "我在 识货 发现一款不错的商品："
					+ activity.newsTitle + str);
			// A tablet without a messaging app has nothing to take it.
			try {
				activity.startActivity(smsIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity.context, R.string.share_failed, Toast.LENGTH_SHORT).show();
			}

			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_email:

			// The cache file is attached by file URI, with the title and URL as the body and the
			// fixed prefix as the subject.
			File attachmentFile = new CacheDirectory(activity.context).getFile();
           
			Intent attachment = new Intent(Intent.ACTION_SEND);
			attachment.setData(Uri.parse("mailto:"));
			attachment.putExtra(Intent.EXTRA_SUBJECT, "我在 识货 发现一款不错的商品：");
			attachment.putExtra(Intent.EXTRA_TEXT, new StringBuilder(
					String.valueOf(activity.newsTitle)).append(str).toString());
			attachment.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachmentFile));

			// The MIME type follows the cache file's extension: .gz and .txt get their own types,
			// and any other name gets octet-stream.
			if (attachmentFile.getName().endsWith(".gz")) {
				attachment.setType("application/x-gzip");
			} else if (attachmentFile.getName().endsWith(".txt")) {
				attachment.setType("text/plain");
			} else {
				attachment.setType("application/octet-stream");
			}
			activity.startActivity(attachment);

			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		case R.id.btn_share_copy:
			ClipboardManager clipboard = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Only the URL is copied, without the title, and a toast then confirms the copy.
			clipboard.setText(str);
			Toast.makeText(activity.context, R.string.copy_shareurl_success,
					Toast.LENGTH_SHORT).show();
			activity.popupLayout.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}

	}
}
