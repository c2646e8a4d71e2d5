/*
 * Holds the Weibo auth state and share API for one context and builds share requests. The
 * constructor restores a saved token and starts SSO only when that token is not valid. It then
 * creates and registers the share API and, if the app is missing, a download listener.
 * shareToWeibo checks the environment and the app's API level, then sends either a multi message
 * or a single message request. getSsoHandler and getShareApi hand the two SDK objects to callers.
 */
package com.welrozo.shihuohd.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.welrozo.shihuohd.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboShareException;

/**
 * Sets up Weibo auth and sharing on construction. If no valid token is stored, SSO login starts at
 * once, and WeiboShareAuthListener shares the constructor's content and image once login succeeds.
 */
public final class WeiboShare {
	/** 微博Web授权类，提供登陆等功能  */
	private WeiboAuth auth;

	/** from weibo */
	private SsoHandler ssoHandler;

	/** 授权认证后得到的token，用以调用微博接口 */
	Oauth2AccessToken accessToken;

	Context context;

	/**
	 * shareToWeibo does not read this field or image; it uses its own arguments.
	 */
	String content;

	Bitmap image;

	private IWeiboShareAPI shareApi;


	/**
	 * When SSO has to start, the context must be an Activity, because it is cast for the
	 * SsoHandler.
	 */
	public WeiboShare(Context context, String content, Bitmap image) {
		this.context = context;
		this.content = content;
		this.image = image;
		// 创建微博实例
		auth = new WeiboAuth(this.context, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"");
		// 当前应用的Oauth2AccessToken
		Oauth2AccessToken token;
		if (this.context == null) {
			token = null;
		} else {
			// Reads the token that WeiboShareAuthListener saves, using the same preferences name and
			// keys. Missing keys give an empty uid and token and an expiry of 0.
			token = new Oauth2AccessToken();
			SharedPreferences prefs = this.context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
			token.setUid(prefs.getString("uid", ""));
			token.setToken(prefs.getString("access_token", ""));
			token.setExpiresTime(prefs.getLong("expires_in", 0L));
		}
		accessToken = token;
		// ssoHandler is assigned only on this path, so getSsoHandler returns null when a valid
		// token was restored.
		if (!accessToken.isSessionValid()) {
			ssoHandler = new SsoHandler((Activity) this.context, auth);
			ssoHandler.authorize(new WeiboShareAuthListener(this));

		}
		// Created after the auth check, whether or not login was started.
		shareApi = WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
		if (!shareApi.isWeiboAppInstalled()) {
			// 提示用户安装微博
			shareApi.registerWeiboDownloadListener(new WeiboDownloadListener(this));
		}
	}




	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private static ImageObject createImageObject(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);

		return imageObject;
	}


	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private static TextObject createTextObject(String content) {
		TextObject textObject = new TextObject();
		textObject.text = content;
		return textObject;
	}


	/**
	 * Null unless the constructor started SSO, so callers must check for null.
	 */
	public final SsoHandler getSsoHandler() {
		return ssoHandler;
	}

	public final void shareToWeibo(String content, Bitmap image) {
		// 1. 初始化微博的分享消息
		try {
			// When checkEnvironment returns false, nothing is sent and no message is shown; a
			// WeiboShareException goes to the catch and becomes a toast.
			if (shareApi.checkEnvironment(true)) {
				if (shareApi.isWeiboAppSupportAPI()) {
					int supportApi = shareApi.getWeiboAppSupportAPI();
					// An app that reports 10351 or more gets the multi message. For example, 10351
					// takes this branch, while 10350 falls to the single message branch.
					boolean supportMultiMessage = (supportApi >= 10351);

					if (supportMultiMessage) {
						// 2. 初始化从第三方到微博的消息请求
						WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
						weiboMessage.textObject = createTextObject(content);

						// Without an image, the multi message carries text only.
						if(image!=null){
							weiboMessage.imageObject = createImageObject(image);
						}

						SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
						// 用transaction唯一标识一个请求
						request.transaction = String.valueOf(System.currentTimeMillis());
						request.multiMessage = weiboMessage;

						// 3. 发送请求消息到微博，唤起微博分享界面  
						shareApi.sendRequest(request);

					} else {
						// Apps below that level get a WeiboMessage, which holds a single media
						// object.
						WeiboMessage weiboMessage = new WeiboMessage();
						weiboMessage.mediaObject = createTextObject(content);

						if(image!=null){
							weiboMessage.mediaObject = createImageObject(image);
						}

						SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
						// 用transaction唯一标识一个请求
						request.transaction = String.valueOf(System.currentTimeMillis());
						request.message = weiboMessage;
						shareApi.sendRequest(request);
					}
				} else {
					// Reached when the installed app does not support the share API.
					Toast.makeText(context,R.string.weibosdk_not_support_api_hint,Toast.LENGTH_SHORT).show();
				}
			}
		} catch (WeiboShareException e) {
			e.printStackTrace();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns the API that the constructor created and registered.
	 */
	public final IWeiboShareAPI getShareApi() {
		return shareApi;
	}



}
