/*
 * Ends a sale-detail load according to loadState, then resets the state to STATE_IDLE. A first
 * load hides the list, empties youhuiCache, sets youhuiTotal back to 1 and shows the empty view. A
 * refresh ends the pull-to-refresh animation, and a load-more hides the progress view.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class SaleDetailRefreshTask
  implements Runnable
{
  final SaleDetailActivity activity;

  SaleDetailRefreshTask(SaleDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (this.activity.loadState == SaleDetailActivity.LOAD_INITIAL) {
      this.activity.listView.setVisibility(View.GONE);
      AppConfig.youhuiCache.clear();
      this.activity.progressView.showEmpty();
      AppConfig.youhuiTotal = 1;
    } else if (this.activity.loadState == SaleDetailActivity.LOAD_REFRESH) {
      this.activity.pullRefreshView.onRefreshComplete();
    } else if (this.activity.loadState == SaleDetailActivity.LOAD_MORE) {
      this.activity.progressView.hide();
    }
    this.activity.loadState = SaleDetailActivity.STATE_IDLE;
  }
}
