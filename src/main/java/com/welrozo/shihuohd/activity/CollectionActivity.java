/*
 * Shows a named product collection as a pull-to-refresh list with a banner header. Pages are
 * fetched on a five-thread pool, and results reach the UI through a main-thread Handler.
 * requestPage starts a load only while loadState is LOAD_INITIAL and records which kind of request
 * is running. loadPage runs on a worker thread, picks one of four UI runnables from the response
 * and returns a RESULT_ code. Without a "name" extra, the activity shows a toast and finishes.
 * Tapped items open their product URL through the router, and swipes on the list go to a gesture
 * detector.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.GrouponResponse;
import com.welrozo.shihuohd.data.ProductItem;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CollectionActivity extends Activity implements View.OnTouchListener,
		PageListener {
	/**
	 * Request kinds are stored in loadState; LOAD_INITIAL means no load is running.
	 */
	static int LOAD_REFRESH = 101;
	static int LOAD_MORE = 102;
	static int LOAD_RETRY = 103;
	// No request running
	static int LOAD_INITIAL = 104;

	// Load success with valid data entries
	static int RESULT_OK_DATA = 201;
	// Load failed, no response received
	static int RESULT_ERROR = 202;
	// Load success with empty data entries
	static int RESULT_EMPTY = 203;
	// Load failed, response could not be parsed or reported an error
	static int RESULT_PARSE_ERROR = 204;
	/**
	 * Holds LOAD_INITIAL while idle; otherwise it holds the kind of the request in flight, as set
	 * by requestPage.
	 */
	int loadState;

	Context context;
	ImageLoader imageLoader;
	Handler handler;
	String name;
	private ExecutorService executor;
	LoadingOverlay loadingView;
	/**
	 * Replaced in onCreate by one third of the screen width; for example, a 1200 px wide screen
	 * gives 400.
	 */
	int swipeMinDistance = 20;
	private LinearLayout headerLayout;

	/**
	 * Starts at 0, so the first request asks for page + 1 = 1.
	 */
	int page;
	int swipeMinVelocity = 10;

	private GestureDetector gestureDetector;

	View.OnClickListener itemClickListener = new OpenUrlClickListener(this);
	View.OnClickListener buttonClickListener = new CollectionMenuClickListener(
			this);
	ListView listView;

	ImageView headerImage;
	PullToRefreshListView pullToRefreshListView;
	CollectionRowAdapter adapter;
	/**
	 * Raw list whose entries are cast to ProductItem when tapped.
	 */
	ArrayList items;
	private Button editButton, selectAllButton, deleteButton, moveButton,
			cancelButton;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		((ShihuoPadApplication) getApplication()).addActivity(this);
		handler = new Handler();
		executor = Executors.newFixedThreadPool(5);
		items = new ArrayList();
		page = 0;
		loadState = LOAD_INITIAL;
		context = this;
		imageLoader = new ImageLoader(context);
		this.setContentView(R.layout.category_collection_fragment);
		// Called before AppConfig.screenWidth is read below.
		AppUtils.initDisplayMetrics(context);
		AppUtils.initDeviceId(context);
		swipeMinDistance = AppConfig.screenWidth / 3;

		gestureDetector = new GestureDetector(this, new CollectionSwipeGestureListener(
				this));
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.collect_fragment_layout);
		TextView title = (TextView) findViewById(R.id.collect_title);
		title.getPaint().setFakeBoldText(true);
		((Button) findViewById(R.id.collect_back))
				.setOnClickListener(buttonClickListener);
		((RelativeLayout) findViewById(R.id.collect_edit_layout))
				.setOnClickListener(buttonClickListener);
		loadingView = new LoadingOverlay(relativeLayout);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			name = extras.getString("name");
		}
		boolean hasValidName = (name != null) && (!name.equals(""));
		if (hasValidName) {
			// The request goes out before the list views are looked up. Handler posts run on the
			// main thread only after onCreate returns, so the view setup below finishes before any
			// result is applied.
			this.requestPage(false, LOAD_REFRESH, page + 1);
			headerLayout = new LinearLayout(context);
			LinearLayout.LayoutParams headerLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, AppUtils.dpToPx(320));
			headerLayoutParam.setMargins(AppUtils.dpToPx(16),
					AppUtils.dpToPx(20), AppUtils.dpToPx(16), 0);
			headerImage = new ImageView(context);
			headerImage.setBackgroundResource(R.drawable.loading_image);
			headerImage.setLayoutParams(headerLayoutParam);
			headerLayout.addView(headerImage, headerLayoutParam);
			pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_collection);
			pullToRefreshListView
					.setOnRefreshListener(new CollectionPullDownRefreshListener(this));
			pullToRefreshListView
					.setOnLastItemVisibleListener(new CollectionPullUpLoadListener(this));
			// A fresh list again; this is the instance the adapter in loadList receives.
			items = new ArrayList();
			// The header goes in before loadList sets the adapter; older platforms refuse it after.
			((ListView) pullToRefreshListView.getRefreshableView()).addHeaderView(headerLayout);
			// Passing false keeps the pull-to-refresh view hidden until showList calls
			// loadList(true).
			this.loadList(false);
			// The loading overlay shows while the first request holds LOAD_REFRESH; otherwise a
			// retry button requests page one again.
			if (loadState == LOAD_REFRESH) {
				loadingView.showLoading();
			} else {
				loadingView.showRetry(new LoadFirstPageClickListener(this));
			}
			editButton = (Button) findViewById(R.id.edit_menu);
			selectAllButton = (Button) findViewById(R.id.select_all);
			deleteButton = (Button) findViewById(R.id.delete_menu);
			moveButton = (Button) findViewById(R.id.move_menu);
			cancelButton = (Button) findViewById(R.id.cancel_button);
			editButton.setOnClickListener(buttonClickListener);
			selectAllButton.setOnClickListener(buttonClickListener);
			deleteButton.setOnClickListener(buttonClickListener);
			moveButton.setOnClickListener(buttonClickListener);
			cancelButton.setOnClickListener(buttonClickListener);
			// Select-all starts with the unselected icon.
			selectAllButton.setBackgroundResource(R.drawable.unselect_icon);

		} else {
			Toast.makeText(context, R.string.no_name_arrived,
					Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		// shutdown accepts no new tasks but lets submitted page loads finish.
		imageLoader.release();
		executor.shutdown();
		super.onDestroy();
	}

	/**
	 * Each call builds a new adapter over the current items and jumps to the top. The inner list
	 * is hidden during the swap, and the argument decides whether the whole pull-to-refresh view
	 * is shown.
	 */
	private void loadList(boolean needScrollIntoView) {
		LoadMoreListener eventListener = new CollectionLoadMoreListener(this);
		listView = (ListView) pullToRefreshListView.getRefreshableView();
		// Swipes on the list go to the gesture detector through onTouch.
		listView.setOnTouchListener(this);
		listView.setVisibility(View.GONE);
		adapter = new CollectionRowAdapter(this, context, items, this,
				eventListener);
		listView.setAdapter(adapter);
		listView.setSelection(0);
		listView.setVisibility(View.VISIBLE);
		if (needScrollIntoView) {
			pullToRefreshListView.setVisibility(View.VISIBLE);
		} else {
			pullToRefreshListView.setVisibility(View.GONE);
		}

	}

	// Starts a page load unless one is already running
	final void requestPage(boolean force, int requestState, int requestPage) {
		// While a load is running, the new request is dropped and only its indicator is settled.
		// For example, a LOAD_MORE request during a running LOAD_REFRESH ends the pull spinner,
		// then shows the overlay again because the running load is a refresh.
		if (loadState != LOAD_INITIAL) {
			if (requestState == LOAD_REFRESH) {
				loadingView.hideLoading();
			} else if (requestState == LOAD_MORE) {
				pullToRefreshListView.onRefreshComplete();
			} else if (requestState == LOAD_RETRY) {
				loadingView.hideLoading();
			}
			if ((loadState == LOAD_RETRY) || (loadState == LOAD_REFRESH)) {
				loadingView.showLoading();
			}
		} else {
			// force shows the overlay at once instead of waiting for a later state change.
			if (force) {
				loadingView.showLoading();
			}
			loadState = requestState;
			// The page number is handed to the pool task; loadState now blocks further requests.
			executor.submit(new PageLoadRunnable(this, requestPage));

		}
	}

	// Fetches one page, posts the matching UI update and returns one of the RESULT_ codes
	static int loadPage(CollectionActivity activity, int pageIndex) {
		// Runs on a pool thread, so every UI change goes through handler.post.
		String url = ApiUrls.getCollectionsUrl(activity.name, pageIndex);
		String response = HttpHelper.get(url);
		int result;
		// A null or empty response posts the refresh runnable and returns RESULT_ERROR.
		if (response != null && !response.equals("")) {
			GrouponResponse data = GrouponResponse.parse(activity.context, response);
			// Status "0" is the success case. Any other status, or a failed parse, posts the retry
			// runnable and returns RESULT_PARSE_ERROR.
			if (data != null && data.getStatus().equals("0")) {
				// The banner is posted on its own, whatever the product count. For example, a
				// non-empty logo with zero products posts both the banner and reset runnables and
				// returns RESULT_EMPTY.
				if (data.getLogoPic() != null && !data.getLogoPic().equals("")) {
					activity.handler.post(new BannerUpdateRunnable(activity, data));
				}
				if (data.getProducts().size() > 0) {
					activity.handler.post(new CollectionResultRunnable(activity, data));
					result = RESULT_OK_DATA;
				} else {
					activity.handler.post(new CollectionResetRunnable(activity));
					result = RESULT_EMPTY;
				}
			} else {
				activity.handler.post(new CollectionRetryRunnable(activity));
				result = RESULT_PARSE_ERROR;
			}
		} else {
			activity.handler.post(new CollectionRefreshRunnable(activity));
			result = RESULT_ERROR;
		}
		return result;
	}

	static void scrollToTop(CollectionActivity activity) {
		if (activity.listView != null) {
			try {
				// Any exception from setSelection is swallowed, leaving the list where it was.
				activity.listView.setSelection(0);
			} catch (Exception e) {
			}
		}
	}

	static void finishWithAnimation(CollectionActivity activity) {
		activity.finish();
		// The back animation is set right after finish so it applies to this exit.
		activity.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
	}

	static void showList(CollectionActivity activity) {
		activity.loadList(true);
	}

	@Override
	public final void onPageSelected(int selectIndex) {
		try {

			// A bad index or a non-ProductItem entry throws, and the catch below ignores the tap.
			String gotUrl = ((ProductItem) items.get(selectIndex)).getUrl();
			Bundle extras = new Bundle();
			extras.putString("URL", gotUrl);
			// Route code 105 is opened with the "URL" key, the same key BrowserActivity reads.
			ActivityRouter.open(context, 105, extras);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onPageScrolled(int index) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's return value decides whether the touch is consumed before the list
		// handles it.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
