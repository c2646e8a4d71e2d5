/*
 * Sends a webpage link card to WeChat. The constructor creates and registers the API object.
 * shareWebpage checks that WeChat is installed, then builds a webpage message that uses the text
 * as both title and description, adds an optional thumbnail and sends it to a chat or to the
 * timeline. Any exception thrown while building or sending is printed and its message is shown in
 * a toast.
 */
package com.welrozo.shihuohd.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * 微信消息
 * 
 */
public final class WeChatShare {
	private IWXAPI wxApi;

	Context context;

	public WeChatShare(Context context) {
		this.context = context;
		wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID",false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * 分享网页到微信
	 * 
	 * @param content
	 *            文本
	 */
	public final void shareWebpage(String content, String url, Bitmap image, boolean isTimeline) {
		// Without the app installed, a hint toast is shown and nothing is sent.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(this.context, 
					R.string.weibosdk_demo_not_support_wechat_api_hint, Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			//初始化一个WXWebpageObject对象
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;

			//用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = content;//消息正文
			msg.title = content;//消息标题

			Bitmap thumb = image;
			// A null or recycled bitmap is skipped, because a recycled bitmap's pixels can no
			// longer be read.
			if (thumb != null && !thumb.isRecycled()) {
				msg.thumbData = com.tencent.mm.sdk.platformtools.o.a(thumb);
			}

			//构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds keeps successive transaction strings apart, giving
			// "webpage" followed by those digits.
			req.transaction = "webpage" + System.currentTimeMillis(); //transaction字段用于唯一标识一个请求
			req.message = msg;
			// true selects WXSceneTimeline and false selects WXSceneSession.
			req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			//调用api接口发送数据到微信
			wxApi.sendReq(req);
		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(this.context, e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e1) {
			e1.printStackTrace();
			Toast.makeText(this.context, e1.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
