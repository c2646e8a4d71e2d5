/*
 * Applies a loaded ArticleList to the shared AppConfig.findCache according to the activity's
 * loadState. Initial load and pull-down replace the cache and rebind the list, while pull-up
 * appends and notifies the adapter. findTotal counts loaded pages, and the load-more listeners
 * request findTotal + 1 next. Every path ends with loadState set back to idle.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.data.ArticleList;

/**
 * Updates the list data after paging/refresh completes.
 */
final class ListDataUpdater implements Runnable {

    final HaitaoDetailActivity activity;
    private final ArticleList response;

    ListDataUpdater(HaitaoDetailActivity activity, ArticleList response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        if (activity.loadState == HaitaoDetailActivity.STATE_INITIAL_LOAD) {
            activity.listView.setVisibility(View.GONE);
            // Initial load and pull-down clear the cache before copying, so rows from an earlier
            // list are dropped on refresh.
            AppConfig.findCache.clear();

            for (int i = 0; i < response.getArticles().size(); i++) {
                AppConfig.findCache.add((ArticleDetail) response.getArticles().get(i));
            }

            activity.bindList(true);
            activity.listLoadingView.hide();
            AppConfig.findTotal = 1;

        } else if (activity.loadState == HaitaoDetailActivity.STATE_PULL_DOWN) {
            activity.listView.setVisibility(View.GONE);
            AppConfig.findCache.clear();

            for (int i = 0; i < response.getArticles().size(); i++) {
                AppConfig.findCache.add((ArticleDetail) response.getArticles().get(i));
            }

            activity.bindList(true);
            activity.listView.setVisibility(View.VISIBLE);
            activity.pullListView.onRefreshComplete();
            AppConfig.findTotal = 1;

        } else if (activity.loadState == HaitaoDetailActivity.STATE_PULL_UP) {
            activity.listView.setVisibility(View.GONE);

            for (int i = 0; i < response.getArticles().size(); i++) {
                AppConfig.findCache.add((ArticleDetail) response.getArticles().get(i));
            }

            activity.listAdapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
            activity.listLoadingView.hide();
            // After the initial load (1) and two pull-ups, findTotal is 3, so the next load-more
            // asks for page 4.
            AppConfig.findTotal++;
        }

        // A state that matches no branch leaves the cache untouched but still resets to idle.
        activity.loadState = HaitaoDetailActivity.STATE_IDLE;
    }
}
