/*
 * Shows one sale or discovery item full screen: title, subtitle, paragraphs with inline images
 * added ten at a time, a pull-to-refresh list of sale items, and a row of share buttons.
 * Background tasks are submitted to a five-thread pool created in onCreate. The static loaders
 * below fetch a URL with HttpHelper.get and accept a parsed response only when its status is "0".
 * They then either copy fields into this activity or post a Runnable to uiHandler, so that views
 * are changed on the main thread. The static itemId, title and listPosition come from the
 * launching Intent and are shared by every instance, so a second detail page overwrites the first
 * one's values.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sina.weibo.sdk.constant.WBConstants;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.ListLoadingFooter;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;
import com.welrozo.shihuohd.data.GoodsDetail;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.share.WeiboShare;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.DataCache;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnTouchListener so the scroll view's touches reach the swipe detector, and
 * IWeiboHandler.Response so Weibo share results come back through onResponse.
 */
public class SaleDetailActivity extends Activity implements View.OnTouchListener,
		IWeiboHandler.Response {
	ListView listView;
	// 列表加载类型与空闲状态
	static int LOAD_MORE = 103;
	/**
	 * loadState holds STATE_IDLE (104) while no list load is running; otherwise it holds the
	 * LOAD_* code of the running load (101 initial, 102 pull-down refresh, 103 load more).
	 */
	static int STATE_IDLE = 104;
	/**
	 * The default of 20 for swipeMinDistance is replaced in onCreate by a third of the screen
	 * width, e.g. 400 px on a 1200 px wide screen.
	 */
	int swipeMinVelocity = 10;
	// 异步操作
	int loadState;
	/**
	 * Created in onCreate on the main thread, so Runnables posted to it from pool threads run on
	 * the UI thread.
	 */
	Handler uiHandler;
	/**
	 * Fixed pool of five threads; onDestroy shuts it down, which still runs tasks already queued
	 * but rejects new submits.
	 */
	private ExecutorService executor;

	// 列表请求结果
	static int RESULT_NO_NETWORK = 202;

	/**
	 * Static, so all instances share these; each onCreate with extras overwrites them, and
	 * listPosition falls back to 0.
	 */
	static String itemId;
	static String title;
	static int listPosition;
	String newsTitle;
	String subTitle;
	String content;
	/**
	 * setupViews turns a null here into an empty string.
	 */
	String goWebsite = "";
	String goUrl;
	String imgPath480;
	String imgPath;
	Bitmap headerBitmap;
	Bitmap footerBitmap;
	LinearLayout contentContainer;
	ScrollView scrollView;
	RelativeLayout contentLayout;
	LoadingOverlay loadingOverlay;
	ListLoadingFooter progressView;
	private TextView newsTitleView;
	private TextView subTitleView;
	/**
	 * Paragraph texts and image URLs, read by showContentPage with one shared index, so paragraph
	 * i is followed by image i.
	 */
	ArrayList itemTexts;
	ArrayList imageUrls;
	RelativeLayout popupLayout;

	private Button tabAllButton;
	private Button tabDiscountButton;
	private Button tabSearchButton;
	private Button tabFoundButton;
	private Button tabOtherButton;
	SaleItemAdapter adapter;
	static int LOAD_INITIAL = 101;
	static int LOAD_REFRESH = 102;
	/**
	 * Result codes returned by loadSaleList: 201 loaded, 202 no network, 203 empty page, 204
	 * error.
	 */
	static int RESULT_LOADED = 201;
	static int RESULT_EMPTY = 203;
	static int RESULT_ERROR = 204;

	/**
	 * One-based page of content last added by showContentPage; resetCurrentPage puts it back to 1.
	 */
	int currentPage;
	int currentIndex;
	/**
	 * firstClassName picks the category list URL, and a non-empty searchKeyword replaces it with a
	 * search URL; both come from extras and are cleared when the list cache is empty.
	 */
	String firstClassName;
	String searchKeyword;

	PullToRefreshListView pullRefreshView;
	Bundle savedState;
	Context appContext;
	WeChatShare socialShareHelper;
	DataCache cacheHelper;
	ImageLoader imageLoader;

	private GestureDetector gestureDetector;
	int swipeMinDistance = 20;

	/**
	 * Builds a fresh adapter over the shared AppConfig.youhuiCache on each call and selects the
	 * row one past listPosition, so position 0 selects row 1. isTopScroll only decides whether the
	 * pull-to-refresh list is shown or hidden.
	 */
	public final void showList(boolean isTopScroll) {
        this.adapter = new SaleItemAdapter(this, this.appContext,
                AppConfig.youhuiCache, new RetryListener(this));
		this.listView = (ListView) this.pullRefreshView.getRefreshableView();
        this.listView.setVisibility(View.GONE);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new NewsItemClickListener(this));
		this.listView.setVisibility(View.VISIBLE);
		this.listView.setSelection(listPosition + 1);
		if (isTopScroll) {
			this.pullRefreshView.setVisibility(View.VISIBLE);
		} else {
			this.pullRefreshView.setVisibility(View.GONE);
		}
	}

	final void switchState(boolean isTopScroll, int loadType, int initialLoad) {
		// While a load is running, nothing new is submitted. The indicator for this request is
		// dismissed, and the footer is shown again if the running load is an initial or load-more
		// one, whose progress is still pending.
		if (loadState != STATE_IDLE) {
			// 已有任务在加载，结束本次请求的加载提示
			if (loadType == LOAD_INITIAL) {
				progressView.hide();
			} else if (loadType == LOAD_REFRESH) {
				pullRefreshView.onRefreshComplete();
			} else if (loadType == LOAD_MORE) {
				progressView.hide();
			}
			if (loadState == LOAD_MORE || loadState == LOAD_INITIAL) {
				progressView.show();
			}
		} else {
			// When idle, the load type is recorded before the task is submitted, so a call that
			// arrives meanwhile takes the busy branch above. initialLoad goes to PageLoadTask
			// unchanged, e.g. youhuiTotal + 1 = 1 from onCreate.
			if (isTopScroll) {
				progressView.show();
			}
			loadState = loadType;
			executor.submit(new PageLoadTask(this, initialLoad));
		}
	}

	/**
	 * Blocking fetch of the "youhui" detail for the static itemId. It returns true only when the
	 * response is non-empty and parses with status "0". In that case it overwrites title,
	 * subtitle, content, link, thumbnail and website; on any other outcome it leaves them
	 * untouched.
	 */
	static boolean loadDiscountDetail(SaleDetailActivity activity) {
		boolean loaded = false;
		String url = ApiUrls.getDetailByIdUrl("youhui", itemId);
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			ArticleDetail detail = ArticleDetail.parse(activity.appContext, response);
			if (detail != null && detail.getStatus().equals("0")) {
				activity.newsTitle = detail.getTitle();
				activity.subTitle = detail.getSubtitle();
				activity.content = detail.getContent();
				activity.goUrl = detail.getGoUrl();
				activity.imgPath480 = detail.getThumbPath();
				activity.goWebsite = detail.getGoWebsite();
				loaded = true;
			}
		}
		return loaded;
	}

	/**
	 * Same shape for a "find" item, except that the subtitle takes the price and the content takes
	 * the intro. goWebsite is not touched, so it keeps its earlier value.
	 */
	static boolean loadFindDetail(SaleDetailActivity activity) {
		boolean loaded = false;
		String url = ApiUrls.getDetailByIdUrl("find", itemId);
		String response = HttpHelper.get(url);
		if (response != null && !response.equals("")) {
			GoodsDetail detail = GoodsDetail.parse(response, activity.appContext);
			if (detail != null && detail.getStatus().equals("0")) {
				activity.newsTitle = detail.getTitle();
				activity.subTitle = detail.getPrice();
				activity.content = detail.getIntro();
				activity.goUrl = detail.getGoUrl();
				activity.imgPath480 = detail.getThumbPath();
				loaded = true;
			}
		}
		return loaded;
	}

	static void resetCurrentPage(SaleDetailActivity activity) {
		activity.currentPage = 1;
	}

	/**
	 * Returns null, not an empty array, when the text is not Spannable; otherwise it returns every
	 * URLSpan over the whole text.
	 */
	static URLSpan[] getUrlSpans(CharSequence text) {
		URLSpan[] spans = null;
		if (text instanceof Spannable) {
			int length = text.length();
			spans = ((Spannable) text).getSpans(0, length, URLSpan.class);
		}
		return spans;
	}

	// 每页显示10段文字及其图片
	static void showContentPage(SaleDetailActivity activity, int page) {
		// page is 1-based and covers indexes (page-1)*10 up to page*10. imageEnd is capped at the
		// image count. The detail button stays visible, with the click listener attached, only
		// while images remain past this page.
		int imageEnd = page * 10;
		if (activity.imageUrls.size() <= imageEnd) {
			imageEnd = activity.imageUrls.size();
			((Button) activity.findViewById(R.id.btn_detail)).setVisibility(View.GONE);
		} else {
			((Button) activity.findViewById(R.id.btn_detail)).setVisibility(View.VISIBLE);
			((Button) activity.findViewById(R.id.btn_detail)).setOnClickListener(activity.clickListener);
		}
		int textEnd = page * 10;
		if (activity.itemTexts.size() < textEnd) {
			textEnd = activity.itemTexts.size();
		}
		// Once no image lies past this page, textEnd takes every remaining paragraph. Example:
		// with 25 paragraphs and 12 images, page 1 shows paragraphs 0-9, each with its image. Page
		// 2 gets imageEnd 12 and textEnd 25, so it shows paragraphs 10-24 with images after
		// paragraphs 10 and 11, and the button hides.
		if (activity.imageUrls.size() <= page * 10) {
			textEnd = activity.itemTexts.size();
		}
		// Paragraphs are added only when there are more than ten in all; with ten or fewer, this
		// method adds at most the trailing images below.
		if (activity.itemTexts.size() > 10) {
			for (int index = (page - 1) * 10; index < textEnd; index++) {
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				TextView textView = new TextView(activity.appContext);
				textView.setText((CharSequence) activity.itemTexts.get(index));
				textView.setTextColor(Color.DKGRAY);
				textView.setTextSize(14.0F);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				activity.contentContainer.addView(textView, textParams);
				// An image follows its paragraph only when that index is below imageEnd.
				if (index < imageEnd) {
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
							new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					ImageView imageView = new ImageView(activity.appContext);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					activity.imageLoader.loadImage(imageView, (String) activity.imageUrls.get(index),
							new BannerImageLoadCallback(activity, imageView), null);
					activity.contentContainer.addView(imageView, imageParams);
				}
			}
		}
		// Images past the last paragraph on this page are appended on their own, from the page's
		// first index when it has no paragraphs.
		if (imageEnd > textEnd) {
			// Example: 5 paragraphs and 8 images on page 1 give imageEnd 8 and textEnd 5, so
			// images 5, 6 and 7 are appended here.
			if (textEnd <= (page - 1) * 10) {
				textEnd = (page - 1) * 10;
			}
			for (; textEnd < imageEnd; textEnd++) {
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				ImageView imageView = new ImageView(activity.appContext);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				activity.imageLoader.loadImage(imageView, (String) activity.imageUrls.get(textEnd),
						new CoverImageLoadCallback(activity, imageView), null);
				activity.contentContainer.addView(imageView, imageParams);
			}
		}
		// Recorded last, so currentPage names the page just appended; earlier pages' views stay in
		// contentContainer, since nothing here removes them.
		activity.currentPage = page;
	}

	/**
	 * Blocking fetch of one page of the sale list. Each outcome posts its own Runnable to
	 * uiHandler and returns the matching code. A non-empty article list gives RESULT_LOADED,
	 * status "0" with no articles gives RESULT_EMPTY, a parse failure or other status gives
	 * RESULT_ERROR, and a null or empty body gives RESULT_NO_NETWORK.
	 */
	static int loadSaleList(SaleDetailActivity activity, int page) {
		String url = activity.searchKeyword != null && !activity.searchKeyword.equals("")
				? ApiUrls.buildSearchYouhuiNewsUrl(activity.searchKeyword, page)
				: ApiUrls.buildYouhuiNewsPageUrl(activity.firstClassName, page);
		String response = HttpHelper.get(url);
		int result;
		if (response != null && !response.equals("")) {
			ArticleList list = ArticleList.parse(activity.appContext, response);
			if (list != null && list.getStatus().equals("0")) {
				if (list.getArticles().size() > 0) {
					activity.uiHandler.post(new ResultLoadedTask(activity, list));
					result = RESULT_LOADED;
				} else {
					activity.uiHandler.post(new SaleDetailRefreshTask(activity));
					result = RESULT_EMPTY;
				}
			} else {
				activity.uiHandler.post(new SaleDetailLoadTask(activity));
				result = RESULT_ERROR;
			}
		} else {
			activity.uiHandler.post(new SaleDetailRefresher(activity));
			result = RESULT_NO_NETWORK;
		}
		return result;
	}

	/**
	 * Copies newsTitle and subTitle into the views, so it must run after they are filled. The
	 * analytics event is chosen by comparing the title with the discover and search tab strings;
	 * any other title counts as a discount detail. Each event carries itemId as fromID.
	 */
	final void setupViews() {
		((TextView) findViewById(R.id.top_title_text)).setText(title);
		if (title.equals(getResources().getString(R.string.tab_discover))) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", "" + itemId);
			MobclickAgent.onEvent(appContext, "productdetail_found", map);
		} else if (title.equals(getResources().getString(R.string.str_tab_cate2_search))) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", "" + itemId);
			MobclickAgent.onEvent(appContext, "productdetail_sea", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fromID", "" + itemId);
			MobclickAgent.onEvent(appContext, "productdetail_discount", map);
		}
		newsTitleView.setText(newsTitle);
		subTitleView.setText(subTitle);
		if (goWebsite == null) {
			goWebsite = "";
		}
		// Each call starts two threads of its own outside the pool, then wires every share button
		// to the one shared clickListener.
		new DataLoadThread(this).start();
		new ContentLoadThread(this).start();
		((Button) findViewById(R.id.btn_go)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_share)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_sina)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_tencent)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_weixin)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_weixinquan)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_qq)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_qzone)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_sms)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.btn_share_email)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_share_copy)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_share_cancel)).setOnClickListener(clickListener);
	}

	final void loadDetail() {
		// A load that ends after onDestroy finds the pool shut down and parses nothing.
		if (!executor.isShutdown()) {
			executor.submit(new HtmlParseTask(this));
		}
	}

	/**
	 * After finish() the application reopens the main tabs if they are not running.
	 */
	final void closeDetail() {
		finish();
		((ShihuoPadApplication) appContext.getApplicationContext()).ensureMainTabs();
	}

	/**
	 * Like closeDetail, but plays the back transition; overridePendingTransition has to follow
	 * finish() directly to apply to this exit.
	 */
	static void closeWithAnimation(SaleDetailActivity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
		((ShihuoPadApplication) activity.appContext.getApplicationContext()).ensureMainTabs();
	}

	/** Called when the activity is first created. */
	@SuppressWarnings({ "unchecked" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShihuoPadApplication application = (ShihuoPadApplication) getApplication();
		application.addActivity(this);
		// appContext is this activity itself, not the application context, and it is what
		// DataCache, ImageLoader and the views built later receive.
		appContext = this;
		savedState = savedInstanceState;
		uiHandler = new Handler();
		executor = Executors.newFixedThreadPool(5);

		this.cacheHelper = new DataCache(this.appContext);
		this.imageLoader = new ImageLoader(this.appContext);
		setContentView(R.layout.content);
		AppUtils.initDisplayMetrics(this.appContext);
		AppUtils.initDeviceId(this.appContext);

		// A swipe must travel a third of the screen width.
		swipeMinDistance = AppConfig.screenWidth / 3;
		this.gestureDetector = new GestureDetector(this,
				new SaleSwipeGestureListener(this));

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_news_detail_main);
        TextView titleTextView = (TextView) findViewById(R.id.top_title_text);
		titleTextView.getPaint().setFakeBoldText(true);

		this.scrollView = (ScrollView) findViewById(R.id.scroll_news_detail_overlay);
		// Touches on the scroll view reach gestureDetector through onTouch.
		this.scrollView.setOnTouchListener(this);
		this.scrollView.setLongClickable(true);

		this.contentLayout = (RelativeLayout) findViewById(R.id.layout_news_detail_content);
		this.loadingOverlay = new LoadingOverlay(layout);
		this.progressView = new ListLoadingFooter(layout);

		((Button) findViewById(R.id.top_share_button)).setOnClickListener(clickListener);

		this.newsTitleView = (TextView) findViewById(R.id.txt_news_title);
		this.subTitleView = (TextView) findViewById(R.id.txt_news_subtitle);
		this.subTitleView.getPaint().setFakeBoldText(true);

		this.contentContainer = (LinearLayout) findViewById(R.id.layout_news_detail_content_items);

		this.popupLayout = (RelativeLayout) findViewById(R.id.layout_news_detail_imgpopup);
		this.itemTexts = new ArrayList();
		this.imageUrls = new ArrayList();
		// The list starts idle, so the first switchState call submits a load.
		loadState = STATE_IDLE;

		firstClassName = null;
		searchKeyword = null;
		listPosition = 0;
		// Without extras, no detail load starts, and itemId and title keep whatever an earlier
		// instance left in the statics.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			itemId = extras.getString("id");
			title = extras.getString("title");
			listPosition = extras.getInt("position");
			// An exception here skips the remaining reads and leaves those fields at their earlier
			// values.
			try {
				newsTitle = extras.getString("newsTitle");

				subTitle = extras.getString("subTitle");
				content = extras.getString("content");
				goUrl = extras.getString("go_url");
				imgPath480 = extras.getString("img_path480");
				imgPath = extras.getString("img_path");
				goWebsite = extras.getString("go_website");
				firstClassName = extras.getString("firstClass");
				searchKeyword = extras.getString("searchKey");

			} catch (Exception e) {
			}

			// When the caller passed newsTitle, the page is filled from extras at once. Otherwise
			// the detail is hidden behind the loading overlay and fetched: InitialLoadTask handles
			// the all and search tab titles, and SecondaryLoadTask handles any other title.
			if (newsTitle != null) {
				loadingOverlay.showLoading();
				setupViews();
				loadDetail();

			} else {
				scrollView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
				loadingOverlay.showLoading();
				if (title.equals(appContext.getResources().getString(R.string.str_tab_cate2_all )) || title.equals(appContext.getResources().getString(R.string.str_tab_cate2_search ))) {

					executor.submit(new InitialLoadTask(this));
				} else {
					executor.submit(new SecondaryLoadTask(this));
				}
			}
		}

        tabAllButton = (Button) findViewById(R.id.tab_layout_all);
		tabDiscountButton = (Button) findViewById(R.id.tab_layout_discount);
		tabSearchButton = (Button) findViewById(R.id.tab_layout_search);
		tabFoundButton = (Button) findViewById(R.id.tab_layout_found);
		tabOtherButton = (Button) findViewById(R.id.tab_layout_other);
		tabAllButton.setOnClickListener(clickListener);
		tabDiscountButton.setOnClickListener(clickListener);
		tabSearchButton.setOnClickListener(clickListener);
		tabFoundButton.setOnClickListener(clickListener);
		tabOtherButton.setOnClickListener(clickListener);
        // Highlights the bottom tab that matches the title: discover, search, or otherwise
        // discount.
        String tab = title;
		if (tab.equals(getResources().getString(R.string.tab_discover))) {
			tabFoundButton.setBackgroundResource(R.drawable.find_btn_1);
		} else if (tab.equals(getResources().getString(R.string.str_tab_cate2_search))) {
			tabSearchButton.setBackgroundResource(R.drawable.haitao_btn_1);
		} else {
			tabDiscountButton.setBackgroundResource(R.drawable.sale_btn_1);
		}
		// Pull-down and reaching the last row each go to their own listener.
		pullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullRefreshView.setOnRefreshListener(new PullDownRefreshListener(this));
		pullRefreshView.setOnLastItemVisibleListener(new PullUpLoadListener(this));

		// A non-empty shared cache is shown at once. Otherwise the cache and total are reset, the
		// category and search filters are cleared, and page youhuiTotal + 1 = 1 is requested as an
		// initial load with the list hidden.
		if (AppConfig.youhuiCache != null && AppConfig.youhuiCache.size() > 0) {
			showList(true);
		} else {
			AppConfig.youhuiCache = new ArrayList();
			AppConfig.youhuiTotal = 0;
			firstClassName = null;
			searchKeyword = null;
			progressView.show();
			showList(false);
			switchState(false, LOAD_INITIAL, AppConfig.youhuiTotal + 1);
		}
	}

	@Override
	public void onDestroy() {
		// Each bitmap is recycled only if not already recycled, then nulled; the pool is shut down
		// before super.onDestroy.
		if (this.headerBitmap != null && !this.headerBitmap.isRecycled()) {
			this.headerBitmap.recycle();
			this.headerBitmap = null;
		}
		if (this.footerBitmap != null && !this.footerBitmap.isRecycled()) {
			this.footerBitmap.recycle();
			this.footerBitmap = null;
		}
		this.imageLoader.release();
		this.executor.shutdown();
		super.onDestroy();
	}

	URLSpan[] urlSpans;

	/**
	 * Field initializers run when the instance is built, before onCreate, so clickListener is
	 * ready when onCreate and setupViews attach it.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	Html.TagHandler tagHandler = new SaleHtmlTagHandler(this);
	View.OnClickListener clickListener = new ActionBarClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool;
		// Back first closes an open image popup and only closes the
		// page when none is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.popupLayout.getVisibility() == View.VISIBLE) {
				this.popupLayout.setVisibility(View.GONE);
			} else {
				closeDetail();
			}
			bool = true;
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	/**
	 * Read by onActivityResult and onNewIntent to route Weibo results back to this activity.
	 */
	WeiboShare weiboAuth;
	QqPublisher qqPublisher;
	QqShare qqShare;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the Weibo single-sign-on handler when one exists, so
		// that its authorization can complete.
		if ((this.weiboAuth != null) && (this.weiboAuth.getSsoHandler() != null)) {
			this.weiboAuth.getSsoHandler().authorizeCallBack(requestCode,
					resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo share API reads the returned intent and reports back through onResponse on
		// this activity.
		this.weiboAuth.getShareApi().handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		// Only success, cancel and failure show a toast; any other code shows nothing.
		switch (baseResponse.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: "
							+ baseResponse.errMsg, Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each pause starts a new ContentLoadThread, as setupViews does.
		new ContentLoadThread(this).start();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the detector's result, so a touch counts as consumed only when the detector
		// handles it.
		return this.gestureDetector.onTouchEvent(event);
	}

}
