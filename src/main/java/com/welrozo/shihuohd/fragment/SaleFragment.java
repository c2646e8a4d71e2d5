/*
 * Hosts the discount list screen. The activity attaches one SaleTabFragment, which fetches article
 * pages on a five-thread pool and shows them from the shared AppConfig.youhuiCache. loadData
 * admits a request only while requestState is stateIdle, records its type and submits a worker.
 * requestPage does the HTTP fetch and posts one of four runnables to the UI thread through
 * handler, or none when the result is stale. Switching category or search key calls resetRequest,
 * which swaps in a new pool so in-flight results are dropped, then reloads page 1. A header
 * carousel shows recommended goods three per page with a mark indicator.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadingOverlay;
import com.welrozo.shihuohd.custom.MarkView;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.custom.PagerView;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;
import com.welrozo.shihuohd.data.CollectionItem;
import com.welrozo.shihuohd.data.CollectionListResponse;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.welrozo.shihuohd.imageloader.ApiUrls;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.HttpHelper;
import com.welrozo.shihuohd.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 打折和折扣的Activity
 */

public class SaleFragment extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将该Activity加入Application管理列表
		((ShihuoPadApplication) getApplication()).addActivity(this);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(android.R.id.content);
		// Reuses a fragment already restored into the content container, so recreating the
		// activity does not add a second one.
		if (fragment == null) {
			fragment = new SaleTabFragment();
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

	public static class SaleTabFragment extends Fragment implements PageListener {

		// 3种刷新方式
		static int typeRefresh = 101, typePullRefresh = 102, typeLoadMore = 103,
				stateIdle = 104;
		// 4种刷新结果
		static int resultSuccess = 201, resultNoResponse = 202,
				resultEmpty = 203, resultError = 204;

		Context context;// 父Activity环境
		ImageLoader imageLoader;// 图片加载类
		PullToRefreshListView refreshListView;// 下拉刷新ListView
		GoodsGridAdapter adapter;// 商品列表Adapter
		View rootView;// 整个Fragment的根View
		ListView listView;// 列表
		private LinearLayout headerLayout;// Header的根View
		private PagerView pagerView;// Header中的图片轮换的PagerView
		private MarkView markView;// 轮换图片的当前下标显示
		private List pageList;// Header中每一页的View
		private List markList;// 每一页对应的下标List
		LoadingOverlay loadingView;// 刷新进度提示
		String firstClass;// 商品分类的分类
		String searchKey;// 搜索的关键字
		/**
		 * resetRequest replaces this pool, and requestPage compares pool identity to spot results
		 * fetched under an old one.
		 */
		private ExecutorService executor;// 刷新的线程池
		/**
		 * loadData sets this to typeRefresh, typePullRefresh or typeLoadMore, and resetRequest
		 * sets it back to stateIdle.
		 */
		int requestState;// 当前请求的状态
		Handler handler;// UI线程句柄
		ArrayList goodsList;// Header的推荐商品List

		// 请求一页数据，把结果交给UI线程处理，返回请求结果
		static int requestPage(SaleTabFragment fragment, int page) {
			ExecutorService pool = fragment.executor;
			// A non-null searchKey wins over firstClass. The switch methods set one of them and
			// null the other.
			String url = fragment.searchKey == null ? ApiUrls.buildYouhuiNewsPageUrl(
					fragment.firstClass, page) : ApiUrls.buildSearchYouhuiNewsUrl(
					fragment.searchKey, page);
			String result = HttpHelper.get(url);
			// resetRequest replaced the pool during the fetch, so this result is stale and dropped.
			if (pool != fragment.executor) {
				return resultNoResponse;
			}
			int resultType;
			// A null or empty body posts SaleRefreshRunnable and returns resultNoResponse. A null
			// parse, or a status other than "0", posts SaleRetryRunnable and returns resultError.
			if (result != null && !result.equals("")) {
				ArticleList list = ArticleList.parse(fragment.context, result);
				if (list != null && list.getStatus().equals("0")) {
					// Only a non-empty article list reaches SaleDataUpdateRunnable. An empty one
					// posts SaleStateRunnable instead.
					if (list.getArticles().size() > 0) {
						fragment.handler.post(new SaleDataUpdateRunnable(fragment,
								list));
						resultType = resultSuccess;
					} else {
						fragment.handler.post(new SaleStateRunnable(fragment));
						resultType = resultEmpty;
					}
				} else {
					fragment.handler.post(new SaleRetryRunnable(fragment));
					resultType = resultError;
				}
			} else {
				fragment.handler.post(new SaleRefreshRunnable(fragment));
				resultType = resultNoResponse;
			}
			return resultType;
		}

		/**
		 * Each call builds a new GoodsGridAdapter over AppConfig.youhuiCache, with this fragment
		 * as page listener and a fresh load-more listener. needAddHeader only decides whether the
		 * whole pull list is shown or hidden.
		 */
		private void setupAdapter(boolean needAddHeader) {
			SaleLoadMoreListener loadMoreListener = new SaleLoadMoreListener(
					this);
			listView = (ListView) refreshListView.getRefreshableView();
			listView.setVisibility(View.GONE);
			adapter = new GoodsGridAdapter(this,
					context, AppConfig.youhuiCache, this,
					loadMoreListener);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			if (needAddHeader)
				refreshListView.setVisibility(View.VISIBLE);
			else
				refreshListView.setVisibility(View.GONE);
		}

		// 商品图片点击事件
		View.OnClickListener itemClickListener = new SaleTagClickListener(
				this);

		// 构造Header中的轮换图片
		final void buildPagerViews() {
			pageList = new ArrayList();
			// Pages hold three goods each, rounded up by (n + 2) / 3. For example, 7 goods give 3
			// pages, and the last page gets two placeholders.
			for (int i = 0; i < (goodsList.size() + 2) / 3; i++) {
				// 每页的容器LinearLayout
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < 3; j++) {
					// Slots past the end of goodsList get a bare placeholder with the same weight
					// and margin, so every page keeps three equal columns.
					if (i * 3 + j < goodsList.size()) {
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						layoutParams.weight = 1;
						layoutParams.setMargins(0, 0,
								AppUtils.dpToPx(15.0F), 0);
						ImageView imageView = new ImageView(
								context);
						imageView.setBackgroundResource(R.drawable.ic_no_pic);
						// Stores the item's URL as the view tag. The same itemClickListener is set
						// on every real image.
						imageView.setTag(((CollectionItem) goodsList.get(i * 3
								+ j)).getUrl());
						// 设置点击事件监听器
						imageView.setOnClickListener(itemClickListener);
						// 加载图片
						imageLoader.loadImage(
								imageView,
								((CollectionItem) goodsList.get(i * 3 + j))
										.getImgPath(), new SaleImageCallback(
										this, imageView), null);
						layout.addView(imageView, layoutParams);
					} else {
						LayoutParams layoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						layoutParams.weight = 1;
						layoutParams.setMargins(0, 0,
								AppUtils.dpToPx(15.0F), 0);
						ImageView imageView = new ImageView(
								context);
						imageView.setBackgroundResource(R.drawable.ic_no_pic);
						layout.addView(imageView, layoutParams);
					}
				}
				pageList.add(layout);
			}
			// 构造指示图标ImageView列表
			buildMarkViews();
			// Marks use the same (n + 2) / 3 count as pageList, so there is exactly one indicator
			// per page.
			markView.setViews(markList);
			// 设置轮换图片的指示图标和监听器
			pagerView.setIndicator(markView);
			// Pager and indicator are linked both ways: the pager drives the marks and the marks
			// listen back to the pager.
			markView.setListener(pagerView);
			pagerView.setPages(context, pageList);
			pagerView.stop();
			pagerView.startAutoScroll();
		}

		// 请求Header的推荐商品，有数据时交给UI线程处理
		static void loadHeaderGoods(SaleTabFragment fragment) {
			// If the body is non-empty, goodsList is replaced by the parsed items even when they
			// are empty. Only a non-empty list posts SaleReloadRunnable.
			String url = ApiUrls.getPadDingtongUrl();
			String result = HttpHelper.get(url);
			if (result != null && !result.equals("")) {
				fragment.goodsList = CollectionListResponse.parse(result).getItems();
				if (fragment.goodsList != null && fragment.goodsList.size() > 0) {
					fragment.handler.post(new SaleReloadRunnable(fragment));
				}
			}
		}

		// 构建轮换图片的指示图标ImageView列表
		private void buildMarkViews() {
			markList = new ArrayList();
			// Must run after goodsList is final for this build, since the mark count is derived
			// from its size.
			for (int i = 0; i < (goodsList.size() + 2) / 3; i++) {
				markList.add(markView.createMark(i));
			}
		}

		// 当前刷新状态退回到空闲状态
		private void resetRequest() {
			// 清空线程池
			executor.shutdownNow();
			// shutdownNow interrupts running workers. The new pool has a different identity, which
			// is how requestPage recognizes and drops a result fetched under the old one.
			executor = Executors.newFixedThreadPool(5);
			// Clears only the indicator of the abandoned request: the overlay for a full refresh,
			// the pull header for a pull refresh. A load-more has nothing to clear here.
			if (requestState == typeRefresh) {
				loadingView.hideLoading();
			} else if (requestState == typePullRefresh) {
				refreshListView.onRefreshComplete();
			}
			requestState = stateIdle;
		}

		// 重新创建Adapter并显示列表
		static void rebuildAdapter(SaleTabFragment fragment) {
			fragment.setupAdapter(true);
		}

		// 载入数据
		final void loadData(boolean needLoadingView, int type, int page) {
			// While a request is out, the new one is dropped. Its own indicator is dismissed, and
			// because loadingView is shared, the overlay is shown again when the running request
			// is a refresh or load-more. For example, running typeRefresh plus a new typeLoadMore
			// gives hideLoading and then showLoading.
			if (requestState != stateIdle) {
				// 现在正在进行刷新操作
				if (type == typePullRefresh) {
					refreshListView.onRefreshComplete();
				} else if (type == typeRefresh) {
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
				executor.submit(new SalePageLoadRunnable(this, page));
			}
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
			AppConfig.youhuiCache = new ArrayList();
			// With youhuiTotal reset to 0, the first load below asks for page 1.
			AppConfig.youhuiTotal = 0;
			requestState = stateIdle;
			firstClass = null;
			searchKey = null;
			// 获取父Activity环境, before the first load's worker parses with it
			context = getActivity();

			// 载入第一页的数据
			loadData(false, typeRefresh, AppConfig.youhuiTotal + 1);

			// 初始化ImageLoader
			imageLoader = new ImageLoader(context);
		}

		// fragment第一次创建页面时执行
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// 根据指定的布局文件创建fragmen的根View
			rootView = inflater.inflate(R.layout.fragment_sale, container,
					false);

			// 创建加载提示
			loadingView = new LoadingOverlay(rootView);

			// 初始化Header中的View
			headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.list_header, null);
			pagerView = (PagerView) headerLayout
					.findViewById(R.id.header_pager);
			markView = (MarkView) headerLayout.findViewById(R.id.header_indexor);

			// 没有推荐商品时用3个空项占位
			if (goodsList == null || goodsList.size() <= 0) {
				goodsList = new ArrayList();
				// Three blank items give (3 + 2) / 3 = 1 page, so the carousel always has at least
				// one page.
				for (int i = 0; i < 3; i++) {
					CollectionItem item = new CollectionItem();
					item.setTitle("");
					item.setUrl("");
					item.setImgPath("");
					goodsList.add(item);
				}
			}

			// 构建Header中的轮换图片
			buildPagerViews();

			// 获取下拉刷新列表
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.pull_list);
			// 设置下拉刷新的监听器
			refreshListView.setOnRefreshListener(new SalePullToRefreshListener(this));
			// 将Header加入列表. It goes in before setupAdapter sets the adapter; older platforms refuse it after.
			((ListView) refreshListView.getRefreshableView()).addHeaderView(headerLayout);

			// 已有缓存
			if (AppConfig.youhuiCache != null
					&& AppConfig.youhuiCache.size() > 0) {
				setupAdapter(true);
			} else {
				AppConfig.youhuiCache = new ArrayList();
				setupAdapter(false);
				// The first load starts in onCreate before any view exists. A still-pending
				// typeRefresh therefore shows the spinner; otherwise the retry prompt is offered.
				if (requestState == typeRefresh) {
					// 显示刷新动画
					loadingView.showLoading();
				} else {
					loadingView.showRetry(new SaleReloadClickListener(this));
				}
			}

			// 返回根View
			return rootView;
		}

		// 销毁View时执行
		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onDestroy() {
			// shutdown lets queued and running fetches finish. Their results are still posted,
			// because the pool reference does not change.
			executor.shutdown();
			super.onDestroy();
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

		// 列表回到顶部
		public final void scrollListToTop() {
			// listView is null until onCreateView has run setupAdapter.
			if (listView != null) {
				try {
					// 将listView向上滑至最上
					listView.setSelection(0);
				} catch (Exception e) {
				}
			}
		}

		// 按分类重新加载
		public final void switchFirstClass(String category) {
			// resetRequest puts requestState back to stateIdle, which loadData requires. Without
			// it, a load still in flight would cause the new request to be dropped.
			resetRequest();
			firstClass = category;
			searchKey = null;
			// Passing false hides the pull list while the new category loads.
			setupAdapter(false);
			loadingView.showLoading();
			loadData(true, typeRefresh, 1);
		}

		// 按搜索关键字重新加载
		public final void switchSearchKey(String keyword) {
			// Same sequence as switchFirstClass. With searchKey set, requestPage builds the search
			// URL.
			resetRequest();
			firstClass = null;
			searchKey = keyword;
			setupAdapter(false);
			loadingView.showLoading();
			loadData(true, typeRefresh, 1);
		}

		// 打开商品链接网页
		@Override
		public final void onPageScrolled(int index) {
			// Opens the go URL of the cached article at index, passing route code 105 to
			// ActivityRouter.
			Bundle bundle = new Bundle();
			bundle.putString("URL",
					((ArticleDetail) (AppConfig.youhuiCache.get(index)))
							.getGoUrl());
			// 跳转到网址的Activity
			ActivityRouter.open(context, 105, bundle);

		}

		// 打开商品详情
		@Override
		public final void onPageSelected(int index) {
			// Copies the cached article's fields, plus the current firstClass, searchKey and
			// index, into the bundle. Any exception, such as an out-of-range index, is swallowed
			// and nothing opens.
			try {
				// 将商品信息传为商品详情界面的参数并传过去商品详情Activity
				Bundle bundle = new Bundle();
				bundle.putString("title",
						getResources().getString(R.string.sale));
				bundle.putString("newsTitle",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getTitle());
				bundle.putString("subTitle",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getSubtitle());
				bundle.putString("content",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getContent());
				bundle.putString("go_url",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getGoUrl());
				bundle.putString("img_path480",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getThumbPath());
				bundle.putString("img_path",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getImagePath());
				bundle.putString("id",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getId());
				bundle.putString("go_website",
						((ArticleDetail) (AppConfig.youhuiCache.get(index)))
								.getGoWebsite());
				bundle.putString("firstClass", firstClass);
				bundle.putString("searchKey", searchKey);
				bundle.putInt("position", index);
				ActivityRouter.open(context, 102, bundle);
			} catch (Exception e) {
			}
		}

		/**
		 * Redraws the existing adapter after the shared cache changed in place. Unlike
		 * setupAdapter, it keeps both the adapter and the pull list's visibility.
		 */
		public final void refreshAdapter() {
			listView.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}

	}
}
