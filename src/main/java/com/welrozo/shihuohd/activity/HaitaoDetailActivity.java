/*
 * Shows one product's detail page: title, subtitle and a paged text-and-image description, a
 * pull-to-refresh list of related products, and a share popup. onCreate either renders detail
 * passed in the intent extras at once or fetches it by id on a five-thread pool, picking the find
 * or discount endpoint from the page title. Network work runs on the pool and hands results to the
 * main thread through uiHandler posts. The related list reads and grows the shared
 * AppConfig.findCache, loading pages through switchLoadState, where loadState blocks overlapping
 * requests. onDestroy frees bitmaps and shuts the pool, after which loadDetail submits nothing.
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
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.ListLoadingFooter;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;
import com.welrozo.shihuohd.data.GoodsDetail;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.DataCache;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 商品详细信息界面
 */
public class HaitaoDetailActivity extends Activity implements View.OnTouchListener, IWeiboHandler.Response{

	/**
	 * Values for loadState; STATE_IDLE is the only state in which switchLoadState submits a new
	 * page request.
	 */
	static int STATE_INITIAL_LOAD = 101;
	static int STATE_PULL_DOWN = 102;
	static int STATE_PULL_UP = 103;
	static int STATE_IDLE = 104;
	
	/**
	 * Codes returned by loadListPage, one per outcome: data, no response, empty list, or a
	 * non-zero status.
	 */
	static int RESULT_DATA = 201;
	static int RESULT_NETWORK_ERROR = 202;
	static int RESULT_EMPTY = 203;
	static int RESULT_SERVER_ERROR = 204;
	
	
		int itemCount;
		URLSpan[] urlSpans;
		private Button tabFirst, tabDiscount, tabSearch, tabFound, tabFifth;//上方菜单按钮
		RelativeLayout popupLayout;				//分享菜单遮罩层
		LinearLayout listContainer;				//正文图文内容容器
		RelativeLayout contentLayout;		//正文内容容器
		ScrollView scrollView;				//正文内容滚动条容器
		LoadingOverlay loadingIndicator;	//商品内容加载层
		ListLoadingFooter listLoadingView;	//列表底部“正在加载...”视图
		PullToRefreshListView pullListView;	//商品列表滚动区
		ListView listView;			//商品列表视图
		ProductListAdapter listAdapter;		//商品列表数据适配器
		Context context;	
		Bundle savedState;
		Handler uiHandler;		//主线程Handler，供子线程调用刷新UI
		private ExecutorService executor;
		DataCache imageCache;
		ImageLoader imageLoader;
		WeiboShare weiboHelper;
		WeChatShare weChatShare;
		QqShare qqShare;
		QqPublisher qqPublisher;
		
		/**
		 * Holds one of the STATE_ values; set to STATE_IDLE in onCreate and to the requested state
		 * when a page load is submitted.
		 */
		int loadState;			//列表加载状态
		private TextView titleView, subTitleView;
		String categoryKey, searchKey;
		/**
		 * Static, so the static helpers can read them without an instance; each onCreate
		 * overwrites them from its own extras, and every instance of this screen shares them.
		 */
		static String pageTitle, productId;
		String newsTitle, subTitle, content, goUrl, goWebsite="", imagePath480, imagePath;
		Bitmap headerBitmap, footerBitmap;
		private GestureDetector gestureDetector;
		/**
		 * swipeMinDistance is replaced in onCreate by a third of the screen width; currentPage is
		 * the last description page appended, counting from 1.
		 */
		int swipeMinDistance = 20, currentPage;
		/**
		 * Description paragraphs and image URLs, indexed in parallel and shown ten per page by
		 * showDescriptionPage.
		 */
		ArrayList itemTexts, imageUrls;
		/**
		 * Position of the tapped item in the related list, reset to 0 and then taken from the
		 * extras; bindList selects the row after it.
		 */
		static int itemPosition;
		int swipeMinVelocity = 10;
		
		Html.TagHandler tagHandler = new HaitaoHtmlTagHandler(this);
		
		/**
		 * 界面各按钮的点击监听
		 */
		View.OnClickListener clickListener = new ShareMenuClickListener(this);
		
		/**
		 * 请求折扣商品详情，成功时填充各项信息
		 */
		static boolean loadDiscountDetail(HaitaoDetailActivity activity) {
			// Runs a blocking HTTP GET, so it must be called off the main thread. Fields are
			// written only when the reply is non-empty, parses and has status "0"; on any other
			// outcome it returns false and leaves them unchanged.
			boolean loaded = false;
			String url = ApiUrls.getDetailByIdUrl("youhui", productId);
			String json = HttpHelper.get(url);
			if (json != null && !json.equals("")) {
				ArticleDetail detail = ArticleDetail.parse(activity.context, json);
				if (detail != null && detail.getStatus().equals("0")) {
					activity.newsTitle = detail.getTitle();
					activity.subTitle = detail.getSubtitle();
					activity.content = detail.getContent();
					activity.goUrl = detail.getGoUrl();
					activity.imagePath480 = detail.getThumbPath();
					activity.goWebsite = detail.getGoWebsite();
					loaded = true;
				}
			}
			return loaded;
		}
		
		/**
		 * 请求发现商品详情，成功时填充各项信息
		 */
		static boolean loadFindDetail(HaitaoDetailActivity activity) {
			boolean loaded = false;
			String url = ApiUrls.getDetailByIdUrl("find", productId);
			String json = HttpHelper.get(url);
			if (json != null && !json.equals("")) {
				GoodsDetail detail = GoodsDetail.parse(json, activity.context);
				if (detail != null && detail.getStatus().equals("0")) {
					// The find reply has no separate subtitle or website: price fills subTitle,
					// intro fills content, and goWebsite keeps whatever value it had.
					activity.newsTitle = detail.getTitle();
					activity.subTitle = detail.getPrice();
					activity.content = detail.getIntro();
					activity.goUrl = detail.getGoUrl();
					activity.imagePath480 = detail.getThumbPath();
					loaded = true;
				}
			}
			return loaded;
		}
		
		static void resetCurrentPage(HaitaoDetailActivity activity) {
			activity.currentPage = 1;
		}
		
		/**
		 * 列表加载切换方法
		 *
		 * @param state
		 */
		final void switchLoadState(boolean showFooter, int state, int pageNum) {
			// A load is already in flight, so nothing is submitted; the call only hides the footer
			// or ends the pull-down animation for the requested state, then shows the footer again
			// while the running load is an initial or pull-up load.
			if (loadState != STATE_IDLE) {
				if (state == STATE_INITIAL_LOAD) {
					listLoadingView.hide();
				}
				else if (state == STATE_PULL_DOWN) {
					pullListView.onRefreshComplete();
				} 
				else if (state == STATE_PULL_UP) {
					listLoadingView.hide();
				}
				if (loadState == STATE_PULL_UP || loadState == STATE_INITIAL_LOAD) {
					listLoadingView.show();
				}
				
			}
			else {
				if (showFooter) {
					listLoadingView.show();
				}
				// Recording the state before submitting sends any further call down the branch
				// above until loadState is set back to STATE_IDLE.
				loadState = state;
				
				executor.submit(new DeferredPageRunnable(this, pageNum));
			}
		}
		
		/**
		 * 取出文本中的链接，非Spannable时返回null
		 */
		static URLSpan[] getUrlSpans(CharSequence text) {
			URLSpan[] spans = null;
			// Plain strings carry no spans, so callers get null rather than an empty array and
			// must check for it.
			if (text instanceof Spannable) {
				int length = text.length();
				spans = ((Spannable) text).getSpans(0, length, URLSpan.class);
			}
			return spans;
		}
		
		/**
		 * 按页追加正文的文字段落和图片，每页10条
		 */
		static void showDescriptionPage(HaitaoDetailActivity activity, int page) {
			// Page n covers indexes (n-1)*10 up to n*10. When the images run out within this page
			// the more-detail button is hidden; otherwise it is shown and wired to the shared
			// click listener.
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
			// On the last page of images, every remaining paragraph is included, even past
			// page*10. Example: page 1 with 5 images and 14 texts gives imageEnd 5 and textEnd 14.
			if (activity.imageUrls.size() <= page * 10) {
				textEnd = activity.itemTexts.size();
			}
			// Paragraphs are appended here only when there are more than ten in total; each is
			// followed by the image with the same index while that index is below imageEnd.
			// Example: page 1 with 15 images and 12 texts adds texts 0-9, each with its image, and
			// the button stays visible.
			if (activity.itemTexts.size() > 10) {
				for (int index = (page - 1) * 10; index < textEnd; index++) {
					LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					TextView textView = new TextView(activity.context);
					textView.setText((CharSequence) activity.itemTexts.get(index));
					textView.setTextColor(Color.DKGRAY);
					textView.setTextSize(14.0F);
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					activity.listContainer.addView(textView, textParams);
					if (index < imageEnd) {
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
						ImageView imageView = new ImageView(activity.context);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						activity.imageLoader.loadImage(imageView, (String) activity.imageUrls.get(index),
								new DetailImageFitCallback(activity, imageView), null);
						activity.listContainer.addView(imageView, imageParams);
					}
				}
			}
			// 图片多于文字段落时，剩余图片单独追加
			if (imageEnd > textEnd) {
				// Starts the tail no earlier than this page's first index. Example: page 1 with 5
				// images and 3 texts skips the paragraph loop, leaves textEnd at 3, and appends
				// images 3 and 4 here.
				if (textEnd <= (page - 1) * 10) {
					textEnd = (page - 1) * 10;
				}
				for (; textEnd < imageEnd; textEnd++) {
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					ImageView imageView = new ImageView(activity.context);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					activity.imageLoader.loadImage(imageView, (String) activity.imageUrls.get(textEnd),
							new DetailTailImageFitCallback(activity, imageView), null);
					activity.listContainer.addView(imageView, imageParams);
				}
			}
			// Set after the views are added, so it names the furthest page now on screen.
			activity.currentPage = page;
		}
		
		/**
		 * 请求商品列表的一页，并在主线程刷新，返回请求结果
		 */
		static int loadListPage(HaitaoDetailActivity activity, int pageNum) {
			// A non-empty searchKey selects the search endpoint; otherwise the category list is
			// requested, with categoryKey possibly null.
			String url = activity.searchKey != null && !activity.searchKey.equals("")
					? ApiUrls.buildSearchYouhuiFindUrl(activity.searchKey, pageNum)
					: ApiUrls.buildFindNewsUrl(activity.categoryKey, pageNum);
			String json = HttpHelper.get(url);
			int result;
			// Runs on a worker thread, and the list views are touched only inside the posted
			// runnables, which uiHandler runs on the main thread. A null or empty reply counts as
			// a network error, an unparsed body or non-"0" status as a server error, and a
			// zero-length article list as empty.
			if (json != null && !json.equals("")) {
				ArticleList list = ArticleList.parse(activity.context, json);
				if (list != null && list.getStatus().equals("0")) {
					if (list.getArticles().size() > 0) {
						activity.uiHandler.post(new ListDataUpdater(activity, list));
						result = RESULT_DATA;
					} else {
						activity.uiHandler.post(new HaitaoEmptyListRunnable(activity));
						result = RESULT_EMPTY;
					}
				} else {
					activity.uiHandler.post(new HaitaoListErrorRunnable(activity));
					result = RESULT_SERVER_ERROR;
				}
			} else {
				activity.uiHandler.post(new PageStateRunnable(activity));
				result = RESULT_NETWORK_ERROR;
			}
			return result;
		}
		
		final void setupDetailView() {
			((TextView)findViewById(R.id.top_title_view)).setText(pageTitle);
			// Picks the analytics event from the page title: the desk title maps to the found
			// event, the search title to the search event, and any other title to discount; each
			// event carries the product id. pageTitle must be non-null here.
			if (pageTitle.equals(getResources().getString(R.string.title_tab_desk))) {
				HashMap map = new HashMap();
				map.put("fromID",""+productId);
				MobclickAgent.onEvent(context, "productdetail_found", map);
			} else if (pageTitle.equals(getResources().getString(R.string.title_tab_search))) {
				HashMap map = new HashMap();
				map.put("fromID",""+productId);
				MobclickAgent.onEvent(context, "productdetail_sea", map);
			} else {
				HashMap map = new HashMap();
				map.put("fromID",""+productId);
				MobclickAgent.onEvent(context, "productdetail_discount", map);
			}
			titleView.setText(newsTitle);
			subTitleView.setText(subTitle);
			
			
			// The find endpoint never sets goWebsite, so a null is turned into an empty string
			// here.
			if (goWebsite == null) {
				goWebsite = "";
			}
			
			// Starts two background threads; the listeners below are bound right away without
			// waiting for them.
			new DescriptionLoadThread(this).start();
			new ImageUrlLoadThread(this).start(); 
				
			((Button)findViewById(R.id.btn_go)).setOnClickListener(clickListener);
			((Button)findViewById(R.id.btn_share)).setOnClickListener(clickListener);
			
			((ImageButton)findViewById(R.id.btn_share_sina)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_tencent)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_weixin)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_weixinquan)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_qq)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_qzone)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_sms)).setOnClickListener(clickListener);
			((ImageButton)findViewById(R.id.btn_share_email)).setOnClickListener(clickListener);
			((Button)findViewById(R.id.btn_share_copy)).setOnClickListener(clickListener);
			
			((Button)findViewById(R.id.btn_share_cancel)).setOnClickListener(clickListener);
		}
		/**
		 * 加载商品各项信息
		 */
		final void loadDetail() {
			// HTML parsing runs on the thread pool, off the main thread. A load that ends after
			// onDestroy finds the pool shut down and parses nothing.
			if (!executor.isShutdown()) {
				executor.submit(new HaitaoHtmlParseRunnable(this));
			}
		}
		/**
		 * 关闭Activity
		 */
		final void closeActivity() {
			// finish is called first, then the application makes sure its main tabs are present;
			// closeWithAnimation does the same with a backward slide transition.
			finish();
			((ShihuoPadApplication)context.getApplicationContext()).ensureMainTabs();
		}
		/**
		 * 带切换动画关闭Activity
		 */
		static void closeWithAnimation(HaitaoDetailActivity activity) {
			activity.finish();
			activity.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
			((ShihuoPadApplication)activity.context.getApplicationContext()).ensureMainTabs();
		}
		/**
		 *绑定商品列表
		 *@param resetPosition 是否显示商品列表
		 */
		public final void bindList(boolean resetPosition) {
			// The adapter draws from the shared AppConfig.findCache and gets the paging listener.
			// The list stays hidden while the adapter and click listener are attached, then is
			// shown and moved to itemPosition + 1, so position 3 selects row 4.
			DetailPagingListener pagingListener = new DetailPagingListener(this);
			listAdapter = new ProductListAdapter(this, context, AppConfig.findCache, pagingListener);
			
			listView = pullListView.getRefreshableView();
			listView.setVisibility(View.GONE);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new RelatedItemClickListener(this));
			listView.setVisibility(View.VISIBLE);
			listView.setSelection(itemPosition+1);
			// Only the outer pull-to-refresh view follows resetPosition: it is visible when the
			// cache already had items and hidden on a fresh initial load.
			if (resetPosition) {
				pullListView.setVisibility(View.VISIBLE);
			}
			else {
				pullListView.setVisibility(View.GONE);
			}			
			
		}

	// Intent分享回调接口
	@Override
	public void onResponse(BaseResponse _resp) {
		// Weibo share results: success, cancel and failure each show a toast, failure with the SDK
		// message appended; other codes are ignored.
		switch (_resp.errCode) {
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
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + _resp.errMsg,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

	// SSO回调使用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards the result to the Weibo single-sign-on handler when one exists, so an
		// authorization started from this screen can complete.
		if (weiboHelper != null && weiboHelper.getSsoHandler() != null) {
			weiboHelper.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
	}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			((ShihuoPadApplication)getApplication()).addActivity(this);
			context = this;
			
			savedState = savedInstanceState;
			
			uiHandler = new Handler();
			// Five worker threads shared by the detail fetch, HTML parsing and list pages;
			// onDestroy shuts the pool down.
			executor = Executors.newFixedThreadPool(5);
			imageCache = new DataCache(context);
			imageLoader = new ImageLoader(context);
			setContentView(R.layout.activity_haitaodetail);
			

			// 初始化屏幕尺寸相关属性
			AppUtils.initDisplayMetrics(context);
			// 初始化设备号
			AppUtils.initDeviceId(context);

			// A swipe must cover a third of the screen width, e.g. 1080 px gives 360; this relies
			// on the display metrics set up just above.
			swipeMinDistance = AppConfig.screenWidth / 3;
			
			gestureDetector = new GestureDetector(this, new HaitaoSwipeGestureListener(this));
			
			RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.layout_main);
			((TextView)findViewById(R.id.top_title_view)).getPaint().setFakeBoldText(true);
			
			scrollView = (ScrollView)findViewById(R.id.detail_scroll_view);
			// Touches on the scroll view are routed to the gesture detector through onTouch.
			scrollView.setOnTouchListener(this);
			scrollView.setLongClickable(true);
			contentLayout = (RelativeLayout)findViewById(R.id.layout_group_content);
			
			loadingIndicator = new LoadingOverlay(mainLayout);
			listLoadingView = new ListLoadingFooter(mainLayout);
			
			((Button)findViewById(R.id.category_button)).setOnClickListener(clickListener);

			titleView = (TextView)findViewById(R.id.layout_group_content_title);
			subTitleView = (TextView)findViewById(R.id.layout_group_content_subtitle);
			
			subTitleView.getPaint().setFakeBoldText(true); 

			listContainer = (LinearLayout)findViewById(R.id.layout_related_items);
			popupLayout = (RelativeLayout)findViewById(R.id.overlay_layout);
			// Lists and keys are reset before the extras are read, so a missing extra leaves them
			// empty or null.
			itemTexts = new ArrayList();
			imageUrls = new ArrayList();
			loadState = STATE_IDLE;
			categoryKey = null;
			searchKey = null;
			itemPosition = 0;
			
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				productId = bundle.getString("id");
				pageTitle = bundle.getString("title");
				itemPosition = bundle.getInt("position");
				// getString returns null for absent keys; any exception here is swallowed so the
				// screen still opens with whatever was read.
				try {
					newsTitle = bundle.getString("newsTitle");
					subTitle = bundle.getString("subTitle");
					content = bundle.getString("content");
					goUrl = bundle.getString("go_url");
					imagePath480 = bundle.getString("img_path480");
					imagePath = bundle.getString("img_path");
					goWebsite = bundle.getString("go_website");
					categoryKey = bundle.getString("firstClass");
					searchKey = bundle.getString("searchKey");
				} catch (Exception e) {}
				// A title in the extras means the caller already has the detail, so it is rendered
				// at once and the content is parsed on the pool. Otherwise the content views stay
				// hidden behind the loading overlay while the detail is fetched by id.
				if (newsTitle != null) {
					loadingIndicator.showLoading();
					setupDetailView();
					loadDetail();
				}
				else {
					scrollView.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					loadingIndicator.showLoading();
					// The fifth-tab and search titles use the find endpoint; every other title
					// uses the discount endpoint. pageTitle must be in the extras, because it is
					// dereferenced here and below.
					if(pageTitle.equals(context.getResources().getString(R.string.title_tab_fifth)) || pageTitle.equals(context.getResources().getString(R.string.title_tab_search))){
					executor.submit(new HaitaoFindLoadRunnable(this));
					} else {//折扣情报
						executor.submit(new HaitaoDiscountLoadRunnable(this));
					}
				}
			}
			
			tabFirst = (Button) findViewById(R.id.topmenu_firstbutton);
			tabDiscount = (Button) findViewById(R.id.topmenu_secondbutton);
			tabSearch = (Button) findViewById(R.id.topmenu_thirdbutton);
			tabFound = (Button) findViewById(R.id.topmenu_fourthbutton);
			tabFifth = (Button) findViewById(R.id.topmenu_fifthbutton);
			tabFirst.setOnClickListener(clickListener);
			tabDiscount.setOnClickListener(clickListener);
			tabSearch.setOnClickListener(clickListener);
			tabFound.setOnClickListener(clickListener);
			tabFifth.setOnClickListener(clickListener);
			// Highlights the tab this screen was opened from, using the same title mapping as the
			// analytics event in setupDetailView.
			if (pageTitle
					.equals(getResources().getString(R.string.title_tab_desk))) {
				tabFound.setBackgroundResource(R.drawable.find_btn_1);
			} else if (pageTitle.equals(getResources().getString(
					R.string.title_tab_search))) {
				tabSearch.setBackgroundResource(R.drawable.haitao_btn_1);
			} else {
				tabDiscount.setBackgroundResource(R.drawable.sale_btn_1);
			}
			// Set a listener to be invoked when the list should be refreshed.
			pullListView = (PullToRefreshListView)findViewById(R.id.grid_refresh_view_f);
			pullListView.setOnRefreshListener(new DetailRefreshListener(this));
			// Add an end-of-list listener
			pullListView.setOnLastItemVisibleListener(new DetailLoadMoreListener(this));
			// The related list shares AppConfig.findCache with other screens. When the cache is
			// empty it is recreated, the keys are cleared, and page findTotal + 1 = 1 is requested
			// with the list hidden; otherwise the cached items are shown at once.
			if (AppConfig.findCache == null || AppConfig.findCache.size() <= 0) {
				AppConfig.findCache = new ArrayList();
				AppConfig.findTotal = 0;
				categoryKey = null;
				searchKey = null;
				listLoadingView.show();
				bindList(false);
				switchLoadState(false, STATE_INITIAL_LOAD, (AppConfig.findTotal + 1));
				
			}
			else {
				bindList(true);
				
			}
			
			
		}
		@Override
		public void onDestroy() {
			// Each bitmap is recycled once and nulled, so a repeated check finds nothing to free.
			if (headerBitmap != null && !headerBitmap.isRecycled()) {
				headerBitmap.recycle();
				headerBitmap = null;
			}
			if (footerBitmap != null && !footerBitmap.isRecycled()) {
				footerBitmap.recycle();
				footerBitmap = null;
			}
			imageLoader.release();
			executor.shutdown();
			super.onDestroy();
		}
		
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back first closes the share popup if it is open; only a second back closes the
				// screen. The key is consumed either way.
				if (popupLayout.getVisibility() == View.VISIBLE) {
					popupLayout.setVisibility(View.GONE);
				}
				else {
					closeActivity();
				}
			}
			else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		
		
		@Override
		protected void onNewIntent(Intent intent){
			super.onNewIntent(intent);
			// weiboHelper is used without a null check, so it must be created before the Weibo app
			// returns a new intent.
			weiboHelper.getShareApi().handleWeiboResponse(intent, this);
		}
		
		@Override
		public void onPause() {
			super.onPause();
			// Starts another image URL thread each time the screen pauses.
			new ImageUrlLoadThread(this).start(); 
			MobclickAgent.onPause(this);
		}
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
		}
			
		/**
		 * 触摸事件监听类
		 */
		@Override

		public boolean onTouch(View v, MotionEvent event) {
			// Returns the detector's result, so touches the detector does not consume still reach
			// the scroll view's own handling.
			return gestureDetector.onTouchEvent(event);
		}
}
