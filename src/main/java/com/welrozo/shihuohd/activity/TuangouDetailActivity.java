/*
 * Shows a group-buy deal whose fields arrive as intent extras. onCreate fills the header with a
 * coloured discount-plus-title, the prices, the code and a list of other deals taken from the
 * application, then starts background loaders for the images and the HTML content. A fixed-rate
 * timer refreshes the time banner every second through the UI handler, and a separate timer drives
 * the copy tip after the code is copied. Swipes on the scroll view go to a gesture detector, and
 * Weibo results arrive through onNewIntent and onActivityResult. onDestroy recycles the bitmaps,
 * cancels the countdown and shuts the executor down.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.sina.weibo.sdk.constant.WBConstants;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.data.Countdown;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.DataCache;
import com.welrozo.shihuohd.imageloader.ImageLoader;
import com.welrozo.shihuohd.share.QqPublisher;
import com.welrozo.shihuohd.share.QqShare;
import com.welrozo.shihuohd.share.WeChatShare;
import com.welrozo.shihuohd.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TuangouDetailActivity extends Activity implements
		View.OnTouchListener, IWeiboHandler.Response {

	String productId;
	/**
	 * The default of 20 holds only until onCreate replaces it with a third of the screen width.
	 */
	int swipeMinDistance = 20;
	Bitmap bitmap;
	private RelativeLayout buyLayout;
	private android.widget.Button shareButton, buyButton;
	private android.widget.Button copyButton;
	private android.widget.Button wechatButton;
	private android.widget.Button favoriteButton;
	private android.widget.ImageView productImage;
	private android.widget.TextView titleView;
	String newsTitle;
	private String price, oldPrice;
	String content;
	String goUrl;
	String imagePath;
	String anhao;
	/**
	 * Set from getLong in onCreate, which gives 0 when the key is absent, so it is non-null
	 * whenever the read succeeds.
	 */
	Long time;

	LoadingOverlay loadingView;
	DataCache dataLoader;
	ImageLoader imageLoader;

	private String discount;
	private String attentCount;
	private final String logTag = "TuangouDetailActivity";

	QqPublisher qqPublisher;
	WeChatShare weChat;
	QqShare qqShare;
	WeiboShare shareManager;
	RelativeLayout popupLayout;
	RelativeLayout copyTipLayout;
	Handler handler;
	private ExecutorService executor;
	LinearLayout contentLayout;
	private ScrollView scrollView;
	android.content.Context context;
	android.os.Bundle savedState;

	ListView listView;
	/**
	 * Created at field initialisation with this activity, before onCreate runs, and set on every
	 * button wired below.
	 */
	View.OnClickListener clickListener = new DetailClickListener(this);
	int swipeMinVelocity = 10;
	Bitmap htmlBitmap;
	TextView discountView, attentCountView;
	private TextView priceView;

	ImageView headerImage;
	ArrayList leftList;
	ArrayList rightList;

	URLSpan[] urlSpans;
	int index;
	Html.TagHandler tagHandler = new ContentTagHandler(
			this);

	Timer timer;
	// the deal countdown, apart from the copy tip's timer
	private Timer countdownTimer;

	private GestureDetector gestureDetector;
	ArrayList othersGroupon;
	/**
	 * Seconds left on the copy tip; copyAnhao resets it to 3 before starting each new timer.
	 */
	int countdown;

	/**
	 * Called from a timer thread; it computes the remaining time from the deal time and posts the
	 * banner update to the UI handler, so the views are only touched on the thread that created
	 * the handler.
	 */
	static void refreshCountdown(TuangouDetailActivity activity) {
		Countdown remaining = AppUtils.toCountdown(activity.time);
		activity.handler.post(new PriceBannerUpdater(activity, remaining));
	}

	/**
	 * Unlike exitWithAnimation, this finishes without the back transition; both ask the
	 * application to make sure the main tabs exist.
	 */
	final void exit() {
		finish();
		((ShihuoPadApplication) context
				.getApplicationContext()).ensureMainTabs();
	}

	/**
	 * Returns null rather than an empty array when the text is not Spannable, so callers must
	 * check for null.
	 */
	static URLSpan[] extractUrlSpans(CharSequence text) {
		URLSpan[] spans = null;
		if (text instanceof Spannable) {
			int length = text.length();
			spans = ((Spannable) text).getSpans(0, length, URLSpan.class);
		}
		return spans;
	}

	// copies the code to the clipboard and shows the copy tip
	static void copyAnhao(TuangouDetailActivity activity) {
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setText(activity.anhao);
		// Each call replaces activity.timer with a new Timer that ticks once per second, starting
		// immediately, so the count is set before it starts.
		activity.countdown = 3;
		activity.timer = new Timer();
		activity.timer.scheduleAtFixedRate(new CountdownTimerTask(activity), 0L,
				1000L);
		activity.copyTipLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the copy tip and opens route 105 with the link under the "URL" key.
	 */
	static void openGoUrl(TuangouDetailActivity activity) {
		activity.copyTipLayout.setVisibility(View.GONE);
		Bundle bundle = new Bundle();
		bundle.putString("URL", activity.goUrl);
		ActivityRouter.open(activity.context, 105, bundle);
	}

	static void exitWithAnimation(TuangouDetailActivity activity) {
		activity.finish();
		// overridePendingTransition has to follow finish for the back animation to take effect.
		activity.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
		((ShihuoPadApplication) activity.context.getApplicationContext())
				.ensureMainTabs();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Weibo SSO handler needs the login result forwarded to it; without a share manager or
		// handler the result is dropped.
		if (shareManager != null && shareManager.getSsoHandler() != null) {
			shareManager.getSsoHandler().authorizeCallBack(requestCode,
					resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ShihuoPadApplication) getApplication())
				.addActivity(this);
		context = this;
		savedState = savedInstanceState;
		// Created on the main thread, so background tasks post their UI work through it.
		handler = new Handler();
		// Five threads; the HTML content loader is submitted to this executor below.
		executor = Executors.newFixedThreadPool(5);

		dataLoader = new DataCache(context);
		imageLoader = new ImageLoader(context);

		setContentView(R.layout.activity_tuangou_detail);
		AppUtils.initDisplayMetrics(context);
		AppUtils.initDeviceId(context);
		// Example: a screen width of 1280 px gives a swipeMinDistance of 426.
		swipeMinDistance = com.welrozo.shihuohd.data.AppConfig.screenWidth / 3;
		gestureDetector = new GestureDetector(this,
				new TuangouSwipeGestureListener(this));

		final android.widget.RelativeLayout imageRootLayout = (android.widget.RelativeLayout) findViewById(R.id.activity_root_view);

		TextView detailTitle = (TextView) findViewById(R.id.detail_title);
		detailTitle.getPaint().setFakeBoldText(true);

		scrollView = (android.widget.ScrollView) findViewById(R.id.scrollview);
		// Touch events go to onTouch, which feeds the gesture detector.
		scrollView.setOnTouchListener(this);
		scrollView.setLongClickable(true);
		loadingView = new LoadingOverlay(imageRootLayout);
		((Button) findViewById(R.id.go_back_button))
				.setOnClickListener(clickListener);

		productImage = (android.widget.ImageView) findViewById(R.id.detail_product_image);
		titleView = (android.widget.TextView) findViewById(R.id.txt_news_title);
		priceView = (android.widget.TextView) findViewById(R.id.detail_price);
		discountView = (android.widget.TextView) findViewById(R.id.detail_tuangou_discount);
		contentLayout = (android.widget.LinearLayout) findViewById(R.id.content_layout);

		android.content.Intent intent;
		android.os.Bundle bundle;
		popupLayout = (RelativeLayout) findViewById(R.id.share_popup_layout);
		copyTipLayout = (android.widget.RelativeLayout) findViewById(R.id.copy_tip_layout);
		buyLayout = (android.widget.RelativeLayout) findViewById(R.id.detail_buy_button);

		leftList = new ArrayList();
		rightList = new ArrayList();

		intent = getIntent();
		bundle = intent.getExtras();
		if (bundle != null) {
			productId = bundle.getString("id");
			// An exception here leaves the later fields null; a null newsTitle then ends the
			// screen below.
			try {
				newsTitle = bundle.getString("newsTitle");
				price = bundle.getString("price");
				content = bundle.getString("content");
				goUrl = bundle.getString("go_url");
				imagePath = bundle.getString("img_path");
				anhao = bundle.getString("anhao");
				time = bundle.getLong("time");
				discount = bundle.getString("discount");
				attentCount = bundle.getString("attent_count");
				oldPrice = bundle.getString("oldPrice");
			} catch (Exception e) {

			}

			if (newsTitle == null) {
				Toast.makeText(context, R.string.network_error_tip,
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			} else {
				loadingView.showLoading();

				HashMap map = new HashMap();
				// Concatenating with the empty string turns a null id into the text "null" instead
				// of storing null.
				map.put("fromID", "" + productId);
				MobclickAgent.onEvent(context, "productdetail_groupbuying", map);

				// Example: discount "8.5" and title "Shoes" give "8.5Shoes" with titleLength 3, so
				// characters 0 to 3 are red and 3 to 8 grey.
				String title = discount + newsTitle;

				int titleLength = discount.length();
				SpannableStringBuilder builder = new SpannableStringBuilder(
						title);
				builder.setSpan(new ForegroundColorSpan(0xffd33333), 0,
						titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// EXCLUSIVE_INCLUSIVE makes text appended at the end take the grey colour too.
				builder.setSpan(new ForegroundColorSpan(0xff444444),
						titleLength, title.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				titleView.setText(builder);

				LinearLayout.LayoutParams imageLayoutParams = (android.widget.LinearLayout.LayoutParams) productImage
						.getLayoutParams();
				// Example: a screen width of 1280 and dpToPx(437) of 437 at density 1 give a width
				// of 843 and a height of (int) 122.94, that is 122.
				imageLayoutParams.height = (int) (0.14583333f * (com.welrozo.shihuohd.data.AppConfig.screenWidth - AppUtils
						.dpToPx(437.0f)));
				imageLayoutParams.width = com.welrozo.shihuohd.data.AppConfig.screenWidth
						- AppUtils.dpToPx(437.0f);
				productImage.setLayoutParams(imageLayoutParams);

				priceView.setText(price);

				buyLayout.setOnClickListener(clickListener);
				// Another one is started on every onResume, including the resume that follows this
				// onCreate.
				Thread imageThread = new BitmapLoadThread(this);
				imageThread.start();

				((android.widget.Button) findViewById(R.id.btn_go))
						.setOnClickListener(clickListener);
				((android.widget.Button) findViewById(R.id.btn_share))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_sina))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_tencent))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_weixin))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_weixinquan))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_qq))
						.setOnClickListener(clickListener);
				((android.widget.ImageButton) findViewById(R.id.btn_share_qzone))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.btn_share_sms))
						.setOnClickListener(clickListener);
				((ImageButton) findViewById(R.id.btn_share_email))
						.setOnClickListener(clickListener);
				((android.widget.Button) findViewById(R.id.btn_share_copy))
						.setOnClickListener(clickListener);
				((android.widget.Button) findViewById(R.id.btn_share_cancel))
						.setOnClickListener(clickListener);

				// Runs on the executor, which onDestroy shuts down.
				HtmlContentLoader htmlContentLoader = new HtmlContentLoader(
						this);
				executor.submit(htmlContentLoader);
			}
		} else {
			// Without extras there is no deal to show, as with a missing title.
			Toast.makeText(context, R.string.network_error_tip,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// These buttons are wired once extras with a title have arrived.
		shareButton = (Button) findViewById(R.id.share_button);
		buyButton = (Button) findViewById(R.id.buy_button);
		copyButton = (Button) findViewById(R.id.copy_button);
		wechatButton = (Button) findViewById(R.id.wechat_button);
		favoriteButton = (Button) findViewById(R.id.favorite_button);
		shareButton.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		copyButton.setOnClickListener(clickListener);
		wechatButton.setOnClickListener(clickListener);
		favoriteButton.setOnClickListener(clickListener);
		favoriteButton.setBackgroundResource(R.drawable.cand_tab_like_off);

		listView = (ListView) findViewById(R.id.goods_listview);

		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout layerLayout = (LinearLayout) inflater.inflate(
				R.layout.item_tuangou_detail, null);
		headerImage = (ImageView) layerLayout
				.findViewById(R.id.tuangou_detail_remote_image);

		new ImageLoadThread(this)
				.start();

		// The header repeats the discount-plus-title colouring used for titleView above.
		String title = discount + newsTitle;

		int titleLength = discount.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		builder.setSpan(new ForegroundColorSpan(0xffd33333), 0, titleLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(0xff444444), titleLength,
				title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_title)).setText(builder);
		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_price)).setText(price);

		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_old_price))
				.setText(getResources().getString(R.string.price_prefix)
						+ oldPrice);
		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_old_price)).getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// Example: an attentCount of "120" colours those three characters red and the suffix grey.
		title = attentCount + getResources().getString(R.string.attent_count);
		titleLength = attentCount.length();
		builder = new SpannableStringBuilder(title);
		builder.setSpan(new ForegroundColorSpan(0xffd33333), 0, titleLength,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(0xff444444), titleLength,
				title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_attent_count)).setText(builder);
		attentCountView = (android.widget.TextView) layerLayout
				.findViewById(R.id.detail_tuangou_countdown);

		// The task runs on this Timer's own thread once per second, starting now, until onDestroy
		// cancels it.
		countdownTimer = new Timer();

		CountdownTask task = new CountdownTask(this);
		countdownTimer.scheduleAtFixedRate(task, 0, 1000);

		((android.widget.TextView) layerLayout
				.findViewById(R.id.detail_anhao))
				.setText(getResources().getString(R.string.brand) + anhao);

		listView.addHeaderView(layerLayout);

		othersGroupon = new ArrayList();
		// The application's list is used only when it is non-null and non-empty; otherwise the
		// empty list made above stays, so the adapter never gets null.
		if (((ShihuoPadApplication) getApplication())
				.getGrouponList() != null
				&& ((ShihuoPadApplication) getApplication())
						.getGrouponList().size() > 0) {
			othersGroupon = ((ShihuoPadApplication) getApplication())
					.getGrouponList();
		}
		StringBuilder sb = new StringBuilder("othersGroupon=");
		sb.append(othersGroupon.size());

		TuangouAdapter adapter = new TuangouAdapter(this, context,
				othersGroupon);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OtherGrouponItemClickListener(
				this));
	}

	@Override
	public void onDestroy() {
		// Recycling frees the pixel memory right away; nulling the field keeps later code from
		// touching a recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (htmlBitmap != null && !htmlBitmap.isRecycled()) {
			htmlBitmap.recycle();
			htmlBitmap = null;
		}
		imageLoader.release();
		// Cancelling stops CountdownTask from posting banner updates after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// shutdown lets already submitted tasks finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}

	/**
	 * Back closes the share popup first if it is visible; otherwise it leaves the screen. The key is
	 * consumed either way.
	 */
	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popupLayout.getVisibility() == View.VISIBLE) {
				popupLayout.setVisibility(View.GONE);
			} else {
				exit();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo SDK delivers share results by relaunching this activity; handleWeiboResponse
		// reads the intent and calls onResponse below.
		shareManager.getShareApi().handleWeiboResponse(intent, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics session counts on each onPause being paired with the onResume below.
		MobclickAgent.onPause(this);
	}

	/**
	 * A failed share shows the SDK message. Other codes are ignored.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.share_successfully,
					Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.share_cancelled, Toast.LENGTH_SHORT)
					.show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			// Example: the toast reads the share_failed string, then "Error Message: ", then the
			// SDK's errMsg.
			Toast.makeText(
					this,
					(new StringBuilder()).append(
							getString(R.string.share_failed)).append(
							"Error Message: ").append(baseResp.errMsg)
							.toString(), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the image is fetched again each time.
		Thread imageThread = new BitmapLoadThread(this);
		imageThread.start();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event); // 返回gestureDetector对触屏事件的识别结果
	}
}
