package com.welrozo.shihuohd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity hosting the haitao list fragment.
 */
public class HaiTaoFragment extends FragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShihuoPadApplication application = (ShihuoPadApplication) getApplication();
		application.addActivity(this);
		// Initialize FragmentManager
		FragmentManager fragmentManager = getSupportFragmentManager();

		// Check if fragment exists
		Fragment lstFragment = fragmentManager
				.findFragmentById(android.R.id.content);
		// The fragment manager restores an existing fragment after a configuration change, so a
		// new one is added only when none is found.
		if (lstFragment == null) {
			lstFragment = new HaitaoTabFragment(); // Create new fragment

			// Add the fragment to the content view
			fragmentManager.beginTransaction()
					.add(android.R.id.content, lstFragment).commit();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics session covers only the foreground
		// time.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public static class HaitaoTabFragment extends Fragment implements PageListener {
		//Load states
		static int STATE_REFRESH = 101;
		static int STATE_LOAD_MORE = 102;
		static int STATE_RELOAD = 103;
		static int STATE_IDLE = 104;

		//Load results
		static int RESULT_OK = 201;
		static int RESULT_NO_NETWORK = 202;
		static int RESULT_EMPTY = 203;
		static int RESULT_SERVER_ERROR = 204;

		//Load Status
		int loadState;

		//Member Variables
		HaitaoGoodsAdapter adapter;
		PullToRefreshListView pullList;
		LoadingOverlay statusView;
		ListView listView;
		ImageLoader imageLoader;
		Context context;
		Handler mainHandler;
		View rootView;
		String categoryId;
		String searchKey;

		//Executor
		private ExecutorService executor;

		//Fragment onCreate
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Items and the page counter live in static AppConfig fields, so creating any new
			// instance clears the shared cache. findTotal is reset to 0 so the first load asks for
			// page 1. loadState is made idle first so startLoad submits, and false keeps it away
			// from statusView, which does not exist yet.
			super.onCreate(savedInstanceState);

			//Initialize Main Thread Handler
			mainHandler = new Handler();

			//ThreadPool Executor
			executor = Executors.newFixedThreadPool(5);

			//List item container
			AppConfig.findCache = new ArrayList<ArticleDetail>();

			//Set Page Number to Zero
			AppConfig.findTotal = 0;

			//Set State to Idle
			loadState = STATE_IDLE;

			//Set Category ID to null
			categoryId = null;

			//Set Search Key to Null
			searchKey = null;

			// Set before the first load, whose worker parses with it
			context = getActivity();

			//Load List of Find Items on Frist Creation
			startLoad(false, STATE_REFRESH, AppConfig.findTotal + 1);

			imageLoader = new ImageLoader(context);

		}


		//Reset ThreadPool Executor Manger
		private void resetLoader() {
			// shutdownNow interrupts the running fetch, and a shut-down executor accepts no new
			// tasks, so it is replaced. Leaving loadState idle is what lets the next startLoad
			// submit. This needs onCreateView to have run.
			executor.shutdownNow();

			//Recreate ThreadPool
			executor = Executors.newFixedThreadPool(5);

			//Status View Shutdown
			if (loadState == STATE_REFRESH) {
				statusView.hideLoading();
			} else if (loadState == STATE_LOAD_MORE) {
				pullList.onRefreshComplete();
			}

			//Reset State
			loadState = STATE_IDLE;
		}

		//Fetches one page, either by search key or by category, and posts
		//the outcome to the main thread. Returns one of the RESULT_ codes.
		int loadPage(String searchKey, String categoryId, int page) {
			ExecutorService pool = executor;
			// A non-null searchKey takes precedence over categoryId. This runs on a worker thread,
			// so UI outcomes are posted through mainHandler.
			String url = searchKey == null ? ApiUrls.buildFindNewsUrl(categoryId, page)
					: ApiUrls.buildSearchYouhuiFindUrl(searchKey, page);
			String response = HttpHelper.get(url);
			// resetLoader replaced the pool during the fetch, so this result is stale and dropped.
			if (pool != executor) {
				return RESULT_NO_NETWORK;
			}
			// At most one of these fields stays non-null. onPageSelected forwards both.
			if (searchKey == null) {
				this.categoryId = categoryId;
				this.searchKey = null;
			} else {
				this.searchKey = searchKey;
				this.categoryId = null;
			}
			int result;
			// A null or empty body counts as no network.
			if (response != null && !response.equals("")) {
				ArticleList parsed = ArticleList.parse(context, response);
				// Only status "0" is success. A null parse result or any other status is a server
				// error.
				if (parsed != null && parsed.getStatus().equals("0")) {
					// Status "0" with no items is reported as empty, not as an error.
					if (parsed.getArticles().size() > 0) {
						mainHandler.post(new HaiTaoDataUpdateTask(this, parsed));
						result = RESULT_OK;
					} else {
						mainHandler.post(new HaitaoRefreshRunnable(this));
						result = RESULT_EMPTY;
					}
				} else {
					mainHandler.post(new ClearAndReloadRunnable(this));
					result = RESULT_SERVER_ERROR;
				}
			} else {
				mainHandler.post(new HaitaoRetryRunnable(this));
				result = RESULT_NO_NETWORK;
			}
			return result;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {

			//Inflate Layout
			rootView = inflater.inflate(R.layout.haitao_pull_list_view, container,
					false);

			//Initialize Status View
			statusView = new LoadingOverlay(rootView);

			//Initialize Pull-to-Refresh View
			pullList = (PullToRefreshListView) rootView
					.findViewById(R.id.pull_refresh_grid);

			//Initialize Pull-to-Refresh Listener
			pullList.setOnRefreshListener(new RefreshListener(this));

			//Bind Adapter and Populate List View
			if (AppConfig.findCache == null || AppConfig.findCache.size() <= 0) {
				// This reads the shared static cache, which survives recreation of this view, so
				// results already loaded are shown without a new request.
				bindAdapter(false);
				if (loadState == STATE_REFRESH) {
					statusView.showLoading();
				} else {
					statusView.showRetry(new LoadFirstPageClickListener(this));
				}
			} else {
				bindAdapter(true);
			}
			return rootView;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onDestroy() {
			executor.shutdown();
			super.onDestroy();
		}

		/*********************************************************
		 * Convenience Load Methods
		 *********************************************************/
		public final void scrollToTop() {

			//Check for Nullity
			if (listView != null) {

				//Scroll to Top
				try {
					listView.setSelection(0);
				} catch (Exception ex) {
				}
			}
		}

		/**
		 * resetLoader must run first so loadState is idle; otherwise startLoad would skip the
		 * submit. Paging restarts at 1.
		 */
		public final void loadCategory(String category) {
			//Reset ThreadPool Executor
			resetLoader();

			//Set Category and Search Key
			categoryId = category;
			searchKey = null;

			//Bind Adapter and Populate List View
			bindAdapter(false);
			statusView.showLoading();

			//Remote call via ThreadPool for Refresh
			startLoad(true, STATE_REFRESH, 1);
		}

		public final void loadSearch(String keyword) {
			//Reset ThreadPool Executor
			resetLoader();

			//Set Category and Search Key
			categoryId = null;
			searchKey = keyword;

			//Bind Adapter and Populate List View
			bindAdapter(false);
			statusView.showLoading();

			//Make Remote Call via ThreadPool for Refresh
			startLoad(true, STATE_REFRESH, 1);
		}

		/*********************************************************
		 * List Binding
		 *********************************************************/
		void bindAdapter(boolean show) {
			LoadMoreCallback loadCallback = new LoadMoreCallback(this);
			// The adapter holds the list object findCache points to at this moment. If findCache
			// is reassigned, as onCreate does, the adapter keeps the old list until bindAdapter
			// runs again.
			adapter = new HaitaoGoodsAdapter(this, context, AppConfig.findCache, this,
					loadCallback);
			listView = (ListView) this.pullList.getRefreshableView();
			listView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);

			if (show) {
				pullList.setVisibility(View.VISIBLE);
			} else {
				pullList.setVisibility(View.GONE);
			}
		}

		/**
		 * Only the idle branch submits work. A request made while busy is dropped, its indicator
		 * is stopped, and the overlay is restored if a refresh or reload is running.
		 */
		final void startLoad(boolean showStatusView, int newState, int page) {
			//Check if List is Currently Loading
			//If it is loading then just update state
			if (loadState != STATE_IDLE) {
				//Stop the indicator of the requested state
				if (newState == STATE_REFRESH) {
					statusView.hideLoading();
				} else if (newState == STATE_LOAD_MORE) {
					pullList.onRefreshComplete();
				} else if (newState == STATE_RELOAD) {
					statusView.hideLoading();
				}

				//Keep showing loading while a refresh or reload is running
				if (loadState == STATE_RELOAD || loadState == STATE_REFRESH) {
					statusView.showLoading();
				}
			} else {
				//Show loading indicator
				if (showStatusView) {
					statusView.showLoading();
				}

				//Set state
				loadState = newState;

				//Execute page load runnable via ThreadPool Executor
				executor.submit(new RetryLoadRunnable(this, page));
			}
		}

		@Override
		public void onPause() {
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
		}

		/**
		 * Opens the detail page of the clicked item.
		 */
		@Override
		public final void onPageSelected(final int position) {
			// Any failure, such as a position outside findCache, is swallowed and nothing is
			// opened.
			try {
				//Activity Router for Launch
				Bundle params = new Bundle();
				params.putString("title", getResources().getString(R.string.hd_haiton));
				params.putString("newsTitle", AppConfig.findCache.get(position).getTitle());
				params.putString("subTitle", AppConfig.findCache.get(position).getSubtitle());
				params.putString("content", AppConfig.findCache.get(position).getContent());
				params.putString("go_url", AppConfig.findCache.get(position).getGoUrl());
				params.putString("img_path480", AppConfig.findCache.get(position).getThumbPath());
				params.putString("img_path", AppConfig.findCache.get(position).getImagePath());
				params.putString("id", AppConfig.findCache.get(position).getId());
				params.putInt("width480", AppConfig.findCache.get(position).getWidth());
				params.putInt("height480", AppConfig.findCache.get(position).getHeight());
				params.putInt("praise", AppConfig.findCache.get(position).getPraise());
				params.putString("go_website", AppConfig.findCache.get(position).getGoWebsite());


				// At most one of these is non-null, and both are null before any query has been
				// recorded.
				params.putString("firstClass", categoryId);
				params.putString("searchKey", searchKey);
				params.putInt("position", position);
				ActivityRouter.open(context, 103, params);
			} catch (Exception e) {
			}

		}

		/**
		 * notifyDataSetChanged must be called on the main thread, and bindAdapter must have run
		 * first so that adapter and listView are set.
		 */
		public final void refreshList() {
			listView.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);


		}

		/**
		 * Opens the web page of the item.
		 */
		@Override
		public final void onPageScrolled(int position) {

			//Activity Router for Launch
			Bundle params = new Bundle();
			// This is not wrapped in a try like onPageSelected, so a position outside findCache
			// throws here.
			params.putString("URL", AppConfig.findCache.get(position).getGoUrl());
			ActivityRouter.open(context, 105, params);

		}

	}
}
