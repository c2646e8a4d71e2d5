/*
 * Holds process-wide mutable state as public static fields: device identity, screen metrics,
 * cached list data, search keywords and the base addresses used to build page links.
 * AppUtils.initDeviceId and initDisplayMetrics fill the identity and screen fields. Until those
 * run, the fields keep their defaults of null or 0, and ApiUrls reads deviceId when it builds
 * requests.
 */
package com.welrozo.shihuohd.data;

import java.util.ArrayList;

public final class AppConfig {

	/**
	 * 用户标识
	 */
	public static String deviceId;
	/**
	 * 发现列表页缓存
	 */
	public static ArrayList<ArticleDetail> findCache;
	/**
	 * 发现频道总共有多少数据
	 */
	public static int findTotal;

	/**
	 * 屏幕高度
	 */
	public static int screenHeight = 0;

	/**
	 * 屏幕宽度
	 */
	public static int screenWidth = 0;

	/**
	 * 目前团购有几个
	 */
	public static int grouponCount = 0;

	/**
	 * 用户输入的发现搜索词
	 */
	public static String findKeyword = "";

	/**
	 * Pixels per dp as reported by the display; AppUtils.dpToPx multiplies by it, so while it is
	 * still 0 every conversion yields 0.
	 */
	public static float density = 0.0F;


	public static String hupuFindDetailUrl = "http://deals.portal.example/find/";

	public static String hupuFindUrl = "http://deals.portal.example/find";

	public static String mobileDetailUrl = "http://m.deal-guide.example/detail/";

	public static String mobileGrouponUrl = "http://m.deal-guide.example/tuangou/";

	public static String mobileYouhuiUrl = "http://m.deal-guide.example/youhui/";

	/**
	 * 用户输入的优惠搜索词
	 */
	public static String searchKeyword = "";

	/**
	 * 新版本的说明
	 */
	public static String updateContent = "";

	public static String findDetailUrl = "http://www.deal-guide.example/find/";

	/**
	 * 优惠列表页缓存
	 */
	public static ArrayList youhuiCache;

	/**
	 * 优惠频道总共有多少数据
	 */
	public static int youhuiTotal;

	public static String youhuiUrl = "http://www.deal-guide.example/youhui/";

	public static String detailUrl = "http://www.deal-guide.example/detail/";

	public static String collectionUrl = "http://www.deal-guide.example/collection/";

	public static String findUrl = "http://www.deal-guide.example/find";

	public static String appYouhuiUri = "app://youhui/";

	public static String appFindUri = "app://find/";
}
