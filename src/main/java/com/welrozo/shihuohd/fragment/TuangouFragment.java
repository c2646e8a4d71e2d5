/*
 * Hosts the group-buy screen. The activity attaches one TuangouTabFragment, which loads deal pages
 * for the selected brand category on a five-thread pool into its own goodsList. requestPage
 * fetches a page and drops the result if the pool was replaced. On a non-empty list it cancels the
 * running countdown and takes endTime from the first deal before posting the list to the UI
 * thread. A Timer fires every second to turn endTime into a countdown posted for the header. Brand
 * tabs come from the application's brand list, and switchCategory redraws them, replaces the pool
 * and reloads page 1.
 */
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.data.Category;
import com.welrozo.shihuohd.data.Countdown;
import com.welrozo.shihuohd.data.SaleItem;
import com.welrozo.shihuohd.data.SaleList;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 团购的Activity
 */

public class TuangouFragment extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将该Activity加入Application管理列表
		((ShihuoPadApplication) getApplication()).addActivity(this);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(android.R.id.content);
		// Reuses a fragment already restored into the content container instead of adding another.
		if (fragment == null) {
			fragment = new TuangouTabFragment();
			fm.beginTransaction().add(android.R.id.content, fragment).commit();
		}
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

	public static class TuangouTabFragment extends Fragment implements PageListener {
		private final String TAG = "TuangouTabFragment";

		/**
		 * There is no pull-refresh type here. requestState holds typeRefresh or typeLoadMore while
		 * a request is out, and stateIdle otherwise.
		 */
		static int typeRefresh = 101, typeLoadMore = 103, stateIdle = 104;
		static int resultSuccess = 201, resultNoResponse = 202,
				resultEmpty = 203, resultError = 204;

		Context context;
		ImageLoader imageLoader;
		ListView listView;
		LoadingOverlay loadingView;
		LinearLayout headerLayout;
		private LinearLayout tagLayout;
		TextView daysView, hoursView, minutesView, secondsView;
		TuangouGridAdapter adapter;
		View rootView;
		int pageIndex, requestState;
		/**
		 * Set by requestPage from the first deal of a non-empty page. It stays 0 until such a page
		 * loads, and onCreateView checks for that.
		 */
		long endTime;
		String category;
		private ExecutorService executor;
		Handler handler;
		/**
		 * Replaced by each startCountdownTimer call, and cancelled by requestPage on a new list
		 * and in onDestroy.
		 */
		Timer countdownTimer;// 团购时间
		ArrayList goodsList;// 团购商品信息

		// 请求一页团购数据，把结果交给UI线程处理，返回请求结果
		static int requestPage(TuangouTabFragment fragment,
				String category, int page) {
			ExecutorService pool = fragment.executor;
			// category is null until switchCategory sets it, and it is passed to the URL builder
			// as is.
			String url = ApiUrls.getGrouponUrl(category, page);
			String result = HttpHelper.get(url);
			// switchCategory replaced the pool during the fetch, so this result is stale and dropped.
			if (pool != fragment.executor) {
				return resultNoResponse;
			}
			new StringBuilder("result = ").append(result);
			int resultType;
			if (result != null && !result.equals("")) {
				SaleList list = SaleList.parse(result, fragment.context);
				// A null parse, or a status other than "0", posts TuangouResultHandler. A null or
				// empty body posts TuangouEmptyRetryHandler instead.
				if (list != null && list.getStatus().equals("0")) {
					if (list.getDeals().size() > 0) {
						// A new list stops the running countdown; an empty page or a failure leaves it
						// running. A cancelled Timer cannot be rescheduled, so startCountdownTimer
						// always creates a new one.
						if (fragment.countdownTimer != null) {
							fragment.countdownTimer.cancel();
						}
						// endTime is assigned before the list is posted, taken from the deal at
						// position 0.
						fragment.endTime = ((SaleItem) list.getDeals().get(0))
								.getTime();
						fragment.handler.post(new TuangouListResultHandler(fragment,
								list));
						resultType = resultSuccess;
					} else {
						fragment.handler.post(new TuangouEmptyResultHandler(fragment));
						resultType = resultEmpty;
					}
				} else {
					fragment.handler.post(new TuangouResultHandler(fragment));
					resultType = resultError;
				}
			} else {
				fragment.handler.post(new TuangouEmptyRetryHandler(fragment));
				resultType = resultNoResponse;
			}
			return resultType;
		}

			/**
			 * Each call builds a new TuangouGridAdapter over goodsList with a fresh load-more
			 * callback. The list is visible afterwards for either value of needResult.
			 */
			private void setupAdapter(boolean needResult) {
				TuangouLoadMoreCallback loadMoreCallback = 
						new TuangouLoadMoreCallback(this);
				adapter = new TuangouGridAdapter(this,
						context, goodsList, this, loadMoreCallback);
				listView.setVisibility(View.GONE);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				if (needResult)
					listView.setVisibility(View.VISIBLE);
			}

		// 载入数据
		final void loadData(boolean needLoadingView, int type, int page) {
			// A request arriving while another is out is dropped. The shared overlay is hidden for
			// the new type and shown again when the running one is a refresh or load-more.
			if (requestState != stateIdle) {
				// 现在正在进行刷新操作
				if (type == typeRefresh) {
					loadingView.hideLoading();
				} else if (type == typeLoadMore) {
					loadingView.hideLoading();
				}
				if (requestState == typeLoadMore
						|| requestState == typeRefresh) {
					loadingView.showLoading();
				}
				// 不再响应新的刷新操作
			} else {
				if (needLoadingView)
					loadingView.showLoading();
				// 调整刷新状态
				requestState = type;
				// 交给ExecutorService执行刷新操作
				executor.submit(new TuangouDelayedLoadRunnable(this, page));
			}
		}

		// 计算剩余时间并交给UI线程处理
		static void updateCountdown(TuangouTabFragment fragment) {
			// Converts the stored endTime with AppUtils.toCountdown and hands the result to
			// TuangouStatsUpdateRunnable through handler.
			Countdown countdown = AppUtils.toCountdown(Long
					.valueOf(fragment.endTime));
			fragment.handler.post(new TuangouStatsUpdateRunnable(fragment, countdown));
		}

		// 每秒执行一次的倒计时定时器
		static void startCountdownTimer(TuangouTabFragment fragment) {
			// The first tick runs at once (delay 0), then every 1000 ms at a fixed rate.
			fragment.countdownTimer = new Timer();
			fragment.countdownTimer.scheduleAtFixedRate(new CountdownTask(
					fragment), 0L, 1000L);
		}

		// 重新创建Adapter并显示列表
		static void rebuildAdapter(TuangouTabFragment fragment) {
			fragment.setupAdapter(true);
		}

		// Fragment创建时调用
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// 获取UI线程句柄
			handler = new Handler();
			// 构造ExecutorService，用5个线程处理刷新
			executor = Executors.newFixedThreadPool(5);

			// 初始化
			goodsList = new ArrayList();
			// pageIndex 0 makes the first load below ask for page 1.
			pageIndex = 0;
			requestState = stateIdle;
			category = null;

			// 获取父Activity环境, before the first load's worker parses with it
			context = getActivity();

			loadData(false, typeRefresh, pageIndex + 1);

			// 初始化ImageLoader
			imageLoader = new ImageLoader(context);
		}

		// fragment第一次创建页面时执行
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// 根据指定的布局文件创建fragmen的根View
			rootView = inflater.inflate(R.layout.fragment_tuangou, container,
					false);

			// 创建加载提示
			loadingView = new LoadingOverlay(rootView);
			// Starts hidden; the branches below choose between the spinner and the retry prompt.
			loadingView.hideLoading();

			// HEADER
			// 初始化Header中的VIew
			headerLayout = (LinearLayout) rootView
					.findViewById(R.id.tuangou_title_layout);
			hoursView = (TextView) rootView.findViewById(R.id.header_hours);
			minutesView = (TextView) rootView.findViewById(R.id.header_minutes);
			secondsView = (TextView) rootView.findViewById(R.id.header_seconds);
			daysView = (TextView) rootView.findViewById(R.id.header_days);

			// 获取品牌顶部tag图标列表
			tagLayout = (LinearLayout) rootView
					.findViewById(R.id.fragment_tuangou_tag_layout);
			// listView
			listView = (ListView) rootView.findViewById(R.id.tuangou_list_view);

			// goodsList is created in onCreate and outlives the view, so a recreated view shows
			// deals already loaded.
			if (goodsList != null && goodsList.size() > 0) {
				// 将缓存的团购数据添加到适配器
				setupAdapter(true);
			} else {
				setupAdapter(false);
				// The first load starts in onCreate, so a still-pending typeRefresh shows the
				// spinner; otherwise the retry prompt is offered.
				if (requestState == typeRefresh) {
					// 显示刷新动画
					loadingView.showLoading();
				}
				else {
					loadingView.showRetry(new TuangouRetryClickListener(this));
				}
			}
			// TAG
			refreshTagTabs();
			// A nonzero endTime means a page has already loaded, so TuangouRefreshRunnable is
			// submitted for the new view.
			if (endTime != 0L) {
				executor.submit(new TuangouRefreshRunnable(this));
			}
			// 返回根View
			return rootView;
		}

		// 刷新品牌图标列表
		public final void refreshTagTabs() {
			// Rebuilds all tabs on each call and adds one tab per brand whose count is not "1".
			// Each tag holds the index in the brand list, not the tab position: counts "5", "1",
			// "3" give tabs tagged 0 and 2.
			tagLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(context);
			ArrayList brandList = ((ShihuoPadApplication) context
					.getApplicationContext()).getBrandList();
			for (int i = 0; i < brandList.size(); i++) {
				if (!((Category) brandList.get(i)).getCount().equals("1")) {
					View tagView = inflater.inflate(R.layout.tag, null);
					LayoutParams layoutParams = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					layoutParams.weight = 1;
					tagView.setTag(i);
					TextView nameTextView = (TextView) tagView
							.findViewById(R.id.tuangou_tag_title);
					nameTextView.setText(((Category) brandList.get(i))
							.getName()
							+ "("
							+ ((Category) brandList.get(i)).getCount() + ")");
					// The tab whose brand index equals the application's groupon page is drawn
					// selected, with white text and the tail background shown. Others get grey
					// text with it hidden.
					if (((ShihuoPadApplication) context
							.getApplicationContext()).getGrouponPage() == i) {
						((ImageView) tagView
								.findViewById(R.id.tag_tail_bg_selected))
								.setVisibility(View.VISIBLE);
						nameTextView.setTextColor(0xffffffff);
					} else {
						((ImageView) tagView
								.findViewById(R.id.tag_tail_bg_selected))
								.setVisibility(View.GONE);
						nameTextView.setTextColor(0xffa2a2a2);
					}
					tagView.setOnClickListener(new BrandTabClickListener(this));
					tagLayout.addView(tagView, layoutParams);
				}
			}
		}

		// Fragment暂停时执行
		@Override
		public void onPause() {
			super.onPause();
		}

		// Fragment恢复时执行
		@Override
		public void onResume() {
			super.onResume();
		}

		// 销毁View时执行
		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onDestroy() {
			// The countdown keeps endTime current while the view is gone, so it stops only here.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			// shutdown lets a running fetch finish, and its result is still posted because the
			// pool reference is unchanged.
			executor.shutdown();
			super.onDestroy();
		}

		// 列表回到顶部
		public final void scrollListToTop() {
			if (listView != null) {
				try {
					// 将listView向上滑至最上
					listView.setSelection(0);
				} catch (Exception e) {
				}
			}
		}

		// 当点击了品牌标签
		public final void switchCategory(String category) {
			// Tabs are redrawn first, so the selected tab matches the application's groupon page
			// as it is at this call.
			refreshTagTabs();
			// 清空线程池，刷新状态退回到空闲状态
			executor.shutdownNow();
			// The new pool identity makes requestPage drop any page still being fetched for the
			// old category.
			executor = Executors.newFixedThreadPool(5);
			// Only a full refresh has an overlay to hide. Resetting to stateIdle keeps loadData
			// below from refusing the request.
			if (requestState == typeRefresh) {
				loadingView.hideLoading();
			}
			requestState = stateIdle;
			this.category = category;
			setupAdapter(false);
			loadingView.showLoading();
			loadData(true, typeRefresh, 1);
		}

		// 打开团购商品详情
		@Override
		public final void onPageSelected(int index) {
			// Copies the deal at index from goodsList, plus endTime, into the bundle and opens
			// route 106. numLike is fixed at 10, and any exception, such as an out-of-range index,
			// is swallowed.
			try {
				// 将商品信息传为商品详情界面的参数并传过去商品详情Activity
				Bundle bundle = new Bundle();
				bundle.putString("newsTitle", ((SaleItem) goodsList.get(index))
						.getTitle());
				bundle.putString("price", ((SaleItem) goodsList.get(index))
						.getPrice());
				bundle.putString("content", ((SaleItem) goodsList.get(index))
						.getMemo());
				bundle.putString("go_url", ((SaleItem) goodsList.get(index))
						.getGoUrl());
				bundle.putString("img_path", ((SaleItem) goodsList.get(index))
						.getImagePath());
				bundle.putString("id", ((SaleItem) goodsList.get(index)).getId());
				bundle.putInt("numLike", 10);
				bundle.putString("anhao", ((SaleItem) goodsList.get(index))
						.getSignal());
				bundle.putString("discount", ((SaleItem) goodsList.get(index))
						.getDiscount());
				bundle.putString("attent_count",
						((SaleItem) goodsList.get(index)).getAttendCount());
				bundle.putString("oldPrice",
						((SaleItem) goodsList.get(index)).getOriginalPrice());
				bundle.putLong("time", endTime);
				ActivityRouter.open(context, 106, bundle);
			} catch (Exception e) {
			}
		}

		/**
		 * Does nothing; only onPageSelected opens a deal.
		 */
		@Override
		public final void onPageScrolled(int index) {
		}
	}
}
