/*
 * Ends a sale-detail load according to loadState, then resets the state to STATE_IDLE. A failed
 * first load hides the list, empties youhuiCache, sets youhuiTotal back to 1 and offers a retry. A
 * refresh ends the pull-to-refresh animation, and a load-more hides the progress view.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.data.AppConfig;

final class SaleDetailLoadTask
  implements Runnable
{
  final SaleDetailActivity activity;

  SaleDetailLoadTask(SaleDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (this.activity.loadState == SaleDetailActivity.LOAD_INITIAL) {
      this.activity.listView.setVisibility(View.GONE);
      AppConfig.youhuiCache.clear();
      // The retry listener is given this task, unlike SaleDetailRefreshTask, which shows an empty
      // view in this case.
      this.activity.progressView.showRetry(new SaleReloadClickListener(this));
      AppConfig.youhuiTotal = 1;
    } else if (this.activity.loadState == SaleDetailActivity.LOAD_REFRESH) {
      this.activity.pullRefreshView.onRefreshComplete();
    } else if (this.activity.loadState == SaleDetailActivity.LOAD_MORE) {
      this.activity.progressView.hide();
    }
    // A load whose state matches none of the three branches still ends idle.
    this.activity.loadState = SaleDetailActivity.STATE_IDLE;
  }
}
