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
import com.welrozo.shihuohd.data.GoodsList;
import com.welrozo.shihuohd.data.GoodsDetail;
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
 * Activity hosting the find list fragment.
 */
public class FindFragment extends FragmentActivity {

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
        // After a configuration change the fragment manager restores the existing fragment into
        // android.R.id.content. A new one is added only when none is found, because adding it
        // every time would stack a second list.
        if (lstFragment == null) {
            lstFragment = new FindTabFragment(); // Create new fragment

            // Add the fragment to the content view
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, lstFragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session covers only the time this
        // activity is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public static class FindTabFragment extends Fragment implements
            PageListener {
        // Load states
        static int STATE_REFRESH = 101;
        static int STATE_LOAD_MORE = 102;
        static int STATE_RELOAD = 103;
        static int STATE_IDLE = 104;

        // Load results
        static int RESULT_OK = 201;
        static int RESULT_NO_NETWORK = 202;
        static int RESULT_EMPTY = 203;
        static int RESULT_SERVER_ERROR = 204;

        // Load Status
        int loadState;

        // Member Variables
        FindGridAdapter adapter;
        ArrayList items;
        int page;
        PullToRefreshListView pullList;
        LoadingOverlay statusView;
        ListView listView;
        ImageLoader imageLoader;
        Context context;
        Handler mainHandler;
        View rootView;
        String categoryId;
        String searchKey;

        // Executor
        private ExecutorService executor;

        /**
         * Fragment onCreate
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The first load runs here, before any view exists. loadState is made idle first so
            // startLoad takes the submit branch. showStatusView is false because statusView is
            // only created in onCreateView. With page still 0, the request is for page 1.
            super.onCreate(savedInstanceState);

            // Initialize Main Thread Handler
            mainHandler = new Handler();

            // ThreadPool Executor
            executor = Executors.newFixedThreadPool(5);

            // List item container
            items = new ArrayList();

            // Set Page Number to Zero
            page = 0;

            // Set State to Idle
            loadState = STATE_IDLE;

            // Set Category ID to null
            categoryId = null;

            // Set Search Key to Null
            searchKey = null;

            // Set before the first load, whose worker parses with it
            context = getActivity();

            // Load List of Find Items on Frist Creation
            startLoad(false, STATE_REFRESH, page + 1);

            imageLoader = new ImageLoader(context);

        }

        /**
         * Reset ThreadPool Executor Manger
         */
        private void resetLoader() {
            // shutdownNow interrupts the running fetch, and a shut-down executor rejects new
            // tasks, so a fresh pool must replace it before the next submit. This needs
            // onCreateView to have run, since it touches statusView and pullList. It ends with
            // loadState idle, which lets the following startLoad submit.
            executor.shutdownNow();

            // Recreate ThreadPool
            executor = Executors.newFixedThreadPool(5);

            // Status View Shutdown
            if (loadState == STATE_REFRESH) {
                statusView.hideLoading();
            } else if (loadState == STATE_LOAD_MORE) {
                pullList.onRefreshComplete();
            }

            // Reset State
            loadState = STATE_IDLE;
        }

        /**
         * Fetches one page, either by search key or by category, and posts
         * the outcome to the main thread. Returns one of the RESULT_ codes.
         */
        int loadPage(String searchKey, String categoryId, int page) {
            ExecutorService pool = executor;
            // A non-null searchKey takes precedence, and categoryId is used only when searchKey is
            // null. This runs on a worker thread, so every UI outcome goes through mainHandler.
            String url = searchKey == null ? ApiUrls.getFindDataUrl(categoryId, page)
                    : ApiUrls.buildSearchFindUrl(searchKey, page);
            // This call blocks until the response arrives.
            String response = HttpHelper.get(url);
            // resetLoader replaced the pool during the fetch, so this result is stale and dropped.
            if (pool != executor) {
                return RESULT_NO_NETWORK;
            }
            // Records which query this response belongs to. At most one of the two fields is left
            // non-null.
            if (searchKey == null) {
                this.categoryId = categoryId;
                this.searchKey = null;
            } else {
                this.searchKey = searchKey;
                this.categoryId = null;
            }
            int result;
            // A null or empty body is reported as no network, not as a server error.
            if (response != null && !response.equals("")) {
                GoodsList parsed = GoodsList.parse(response, context);
                // Only status "0" counts as success. An unparseable body or any other status is a
                // server error.
                if (parsed != null && parsed.getStatus().equals("0")) {
                    // A successful response with no items is reported as empty, so it is kept
                    // apart from a failure.
                    if (parsed.getGoods().size() > 0) {
                        mainHandler.post(new FindResultRunnable(this, parsed));
                        result = RESULT_OK;
                    } else {
                        mainHandler.post(new FindRefreshStateRunnable(this));
                        result = RESULT_EMPTY;
                    }
                } else {
                    mainHandler.post(new FindStateRunnable(this));
                    result = RESULT_SERVER_ERROR;
                }
            } else {
                mainHandler.post(new FindRetryStateRunnable(this));
                result = RESULT_NO_NETWORK;
            }
            return result;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            // Inflate Layout
            rootView = inflater.inflate(R.layout.fragment_page_list, container,
                    false);

            // Initialize Status View
            statusView = new LoadingOverlay(rootView);
            statusView.hideLoading();

            // Initialize Pull-to-Refresh View
            pullList = (PullToRefreshListView) rootView
                    .findViewById(R.id.pull_refresh_grid);

            // Initialize Pull-to-Refresh Listener
            pullList.setOnRefreshListener(new FindRefreshListener(this));

            // Bind Adapter and Populate List View
            if (items == null || items.size() <= 0) {
                // With no items yet the list stays hidden. The overlay shows the spinner while the
                // first refresh is still marked as running, and a retry button otherwise.
                bindAdapter(false);
                if (loadState == STATE_REFRESH) {
                    statusView.showLoading();
                } else {
                    statusView.showRetry(new FindRetryClickListener(this));
                }
            } else {
                // The view can be recreated while the fragment keeps its items, so existing
                // results are shown at once without reloading.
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
         *  Convenience Load Methods 
         *********************************************************/
        public final void scrollToTop() {

            // Check for Nullity
            if (listView != null) {

                // Scroll to Top
                try {
                    // Scrolling is best effort, and any failure from setSelection is ignored.
                    listView.setSelection(0);
                } catch (Exception ex) {
                }
            }
        }

        /**
         * resetLoader must come first. It cancels the current request and returns loadState to
         * idle; without that, startLoad would only adjust indicators and never submit. Paging
         * restarts at 1 for the new category.
         */
        public final void loadCategory(String category) {
            // Reset ThreadPool Executor
            resetLoader();

            // Set Category and Search Key
            categoryId = category;
            searchKey = null;

            // Bind Adapter and Populate List View
            bindAdapter(false);
            statusView.showLoading();

            // Remote call via ThreadPool for Refresh
            startLoad(true, STATE_REFRESH, 1);
        }

        public final void loadSearch(String keyword) {
            // Reset ThreadPool Executor
            resetLoader();

            // Set Category and Search Key
            categoryId = null;
            searchKey = keyword;

            // Bind Adapter and Populate List View
            bindAdapter(false);
            statusView.showLoading();

            // Make Remote Call via ThreadPool for Refresh
            startLoad(true, STATE_REFRESH, 1);
        }

        /*********************************************************
         *  List Binding 
         *********************************************************/
        void bindAdapter(boolean show) {
            // A new adapter is built over the same items list each time. show decides whether the
            // pull list is visible, and callers pass false until results exist.
            FindLoadMoreCallback loadCallback = new FindLoadMoreCallback(this);
            adapter = new FindGridAdapter(this, context, items, this,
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
         * Only one load runs at a time. While busy, the new request is dropped: its own indicator
         * is stopped, and the overlay is shown again if a refresh or reload is the one in
         * progress. For example, a load-more during a refresh submits nothing and leaves the
         * overlay visible.
         */
        final void startLoad(boolean showStatusView, int newState, int page) {
            // Check if List is Currently Loading
            // If it is loading then just update state
            if (loadState != STATE_IDLE) {
                // Stop the indicator of the requested state
                if (newState == STATE_REFRESH) {
                    statusView.hideLoading();
                } else if (newState == STATE_LOAD_MORE) {
                    pullList.onRefreshComplete();
                } else if (newState == STATE_RELOAD) {
                    statusView.hideLoading();
                }

                // Keep showing loading while a refresh or reload is running
                if (loadState == STATE_RELOAD || loadState == STATE_REFRESH) {
                    statusView.showLoading();
                }
            } else {
                // Show loading indicator
                if (showStatusView) {
                    statusView.showLoading();
                }

                // Set state
                loadState = newState;

                // Execute page load runnable via ThreadPool Executor
                executor.submit(new FindLoadPageRunnable(this, page));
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
         * Opens the web page of the clicked item.
         */
        @Override
        public final void onPageSelected(int position) {
            // Activity Router for Launch
            Bundle params = new Bundle();
            // items is a raw list, so this cast assumes every entry is a GoodsDetail and that
            // position is within bounds.
            GoodsDetail cur = (GoodsDetail) items.get(position);
            params.putString("URL", cur.getGoUrl());
            // Route 105 with only a "URL" extra is the same launch that
            // HaitaoTabFragment.onPageScrolled uses.
            ActivityRouter.open(context, 105, params);
        }

        @Override
        public final void onPageScrolled(int position) {
        }
    }
}
