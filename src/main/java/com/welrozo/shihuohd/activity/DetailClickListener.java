/*
 * Handles the clicks of the group-buy detail screen's buttons with one switch on the view id.
 * Depending on the button it records an analytics event, returns to the main tabs by storing a tab
 * index on the application, opens another screen through ActivityRouter, or sends the item's
 * mobile page link to WeChat, QQ, QZone, Tencent, Weibo, SMS, email or the clipboard. Share
 * clients are created on first use and kept on the activity, so later clicks reuse them. Each
 * share case hides the popup that btn_share shows.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeiboShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.CacheDirectory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

final class DetailClickListener implements OnClickListener
{
    final TuangouDetailActivity activity;

    DetailClickListener(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Mobile page of this group-buy item, used as the shared link
        String s = (new StringBuilder(String.valueOf(AppConfig.mobileGrouponUrl))).append(activity.productId).append(".html").toString();
        switch (view.getId())
        {
        case R.id.btn_go:
            HashMap hashmap = new HashMap();
            // StringBuilder turns productId into text so the event map holds it as a string.
            hashmap.put("fromID", (new StringBuilder()).append(activity.productId).toString());
            MobclickAgent.onEvent(activity.context, "quickbuy_groupbuying", hashmap);
            TuangouDetailActivity.copyAnhao(activity);
            break;

        case R.id.btn_share:
            HashMap hashmap1 = new HashMap();
            hashmap1.put("fromID", (new StringBuilder()).append(activity.productId).toString());
            MobclickAgent.onEvent(activity.context, "Forward_groupbuying", hashmap1);
            // Shows the share popup; every share case below, and the cancel button, set it back to
            // INVISIBLE.
            activity.popupLayout.setVisibility(View.VISIBLE);
            break;

        case R.id.go_back_button:
            activity.exit();
            break;

        // Stores tab index 201 on the application and then calls finishToMainTabs; the buy, copy,
        // wechat and favorite buttons differ only in the index, 201 to 204.
        case R.id.buy_button:
            ((ShihuoPadApplication)activity.getApplication()).setTabIndex(201);
            ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
            break;

        case R.id.copy_button:
            ((ShihuoPadApplication)activity.getApplication()).setTabIndex(202);
            ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
            break;

        case R.id.wechat_button:
            ((ShihuoPadApplication)activity.getApplication()).setTabIndex(203);
            ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
            break;

        case R.id.favorite_button:
            ((ShihuoPadApplication)activity.getApplication()).setTabIndex(204);
            ((ShihuoPadApplication)activity.context.getApplicationContext()).finishToMainTabs();
            break;

        case R.id.share_button:
            // Logs set_click and opens route 104 with no bundle.
            MobclickAgent.onEvent(activity.context, "set_click");
            ActivityRouter.open(activity.context, 104, null);
            break;

        case R.id.btn_share_weixin:
            // weChat is created on the first share and kept on the activity, so later shares reuse
            // the same instance.
            if(activity.weChat == null)
                activity.weChat = new WeChatShare(activity.context);
            // Sends the prefixed title, the mobile link and htmlBitmap, which BitmapLoadThread
            // fills; if that thread has not finished, whatever htmlBitmap currently holds is sent.
            activity.weChat.shareWebpage("我在 识货 发现一款不错的商品："+activity.newsTitle,
                s, activity.htmlBitmap, false);
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_weixinquan:
            if(activity.weChat == null)
                activity.weChat = new WeChatShare(activity.context);
            // Same share as the chat button, except the final flag is true.
            activity.weChat.shareWebpage("我在 识货 发现一款不错的商品："+activity.newsTitle,
                s, activity.htmlBitmap, true);
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_qzone:
            // The QZone and QQ shares pass the image path rather than a bitmap, and both reuse one
            // lazily created qqShare.
            if(activity.qqShare == null)
                activity.qqShare = new QqShare(activity.context);
            activity.qqShare.shareToQzone(activity.getResources().getString(R.string.app_name),
                s, "我在 识货 发现一款不错的商品："+activity.newsTitle, activity.imagePath);
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_qq:
            if(activity.qqShare == null)
                activity.qqShare = new QqShare(activity.context);
            activity.qqShare.shareToQq(activity.getResources().getString(R.string.app_name),
                s, "我在 识货 发现一款不错的商品："+activity.newsTitle, activity.imagePath);
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_tencent:
            // The first click builds QqPublisher with the cache file path and message; later
            // clicks call publish with the same values on the stored instance.
            if (activity.qqPublisher == null)
            {
                // The message is the prefix, the title and the link run together with no
                // separator.
                File file = (new CacheDirectory(activity.context)).getFile();
                activity.qqPublisher = new QqPublisher(activity.context, file.toString(), "我在 识货 发现一款不错的商品："+activity.newsTitle+s);
            }
            else
            {
                File file1 = (new CacheDirectory(activity.context)).getFile();
                activity.qqPublisher.publish(file1.toString(), "我在 识货 发现一款不错的商品："+activity.newsTitle+s);
            }
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_sina:
            // Like the Tencent case, WeiboShare is built on the first click and shareToWeibo is
            // used on later ones; it sends activity.bitmap, the header image loaded by
            // ImageLoadThread, not htmlBitmap.
            if (activity.shareManager == null)
            {
                activity.shareManager = new WeiboShare(activity.context,
                    (new StringBuilder("我在 识货 发现一款不错的商品："+activity.newsTitle)).append(s).toString(),
                    activity.bitmap);
                // When the activity has a savedState, the intent that started it is passed to
                // handleWeiboResponse right after creation, with the activity as the second
                // argument.
                if (activity.savedState != null)
                    activity.shareManager.getShareApi().handleWeiboResponse(((Activity)activity.context).getIntent(), activity);
            }
            else
            {
                activity.shareManager.shareToWeibo((new StringBuilder("我在 识货 发现一款不错的商品："+activity.newsTitle)).append(s).toString(), activity.bitmap);
            }
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_sms:
            // smsto: with no number opens a compose screen with sms_body filled in and no
            // recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", "我在 识货 发现一款不错的商品："+activity.newsTitle+s);
            // A tablet without a messaging app has nothing to take it.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity.context, R.string.share_failed, Toast.LENGTH_SHORT).show();
            }
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_email:
            // The cache file is attached as EXTRA_STREAM, and its MIME type comes from its
            // extension: .gz gives application/x-gzip, .txt gives text/plain, and anything else
            // gives application/octet-stream.
            File file2 = (new CacheDirectory(activity.context)).getFile();
            Intent intent3 = new Intent(Intent.ACTION_SEND);
            intent3.setData(Uri.parse("mailto:"));
            intent3.putExtra(Intent.EXTRA_SUBJECT, "我在 识货 发现一款不错的商品：");
            // The subject holds only the prefix; the body holds the title and the link joined
            // without a space.
            intent3.putExtra(Intent.EXTRA_TEXT, activity.newsTitle+s);
            intent3.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file2));
            if (file2.getName().endsWith(".gz"))
                intent3.setType("application/x-gzip");
            else if(file2.getName().endsWith(".txt"))
                intent3.setType("text/plain");
            else
                intent3.setType("application/octet-stream");
            activity.startActivity(intent3);
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_copy:
            ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(s);
            Toast.makeText(activity.context, R.string.url_copied_hint, Toast.LENGTH_SHORT).show();
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.btn_share_cancel:
            activity.popupLayout.setVisibility(View.INVISIBLE);
            break;

        case R.id.detail_buy_button:
            // The timer is cancelled first so that no further tick runs after openGoUrl.
            activity.timer.cancel();
            TuangouDetailActivity.openGoUrl(activity);
            break;

        default:
            break;
        }
    }
}
