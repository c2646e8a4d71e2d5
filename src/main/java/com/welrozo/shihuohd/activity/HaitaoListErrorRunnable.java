/*
 * Ends a failed list load on the detail screen by clearing the indicator that loadState says is
 * showing. A failed first load also hides the list and offers a retry whose listener is built
 * around this runnable, so the retry reaches the same activity.
 */
package com.welrozo.shihuohd.activity;

final class HaitaoListErrorRunnable implements Runnable {  

    final HaitaoDetailActivity activity;  
  
    HaitaoListErrorRunnable(HaitaoDetailActivity activity) {     
        this.activity = activity;         
    } 
    
	@Override
	final public void run() {	
    	
		// Same as HaitaoEmptyListRunnable, except that an initial load installs a retry listener
		// instead of resetting the loading view. The state always ends at IDLE.
		if(activity.loadState == HaitaoDetailActivity.STATE_INITIAL_LOAD) {	
			activity.listView.setVisibility(android.widget.ListView.GONE);
			com.welrozo.shihuohd.data.AppConfig.findCache.clear();
			activity.listLoadingView.showRetry(new HaitaoRetryClickListener(this));      
			com.welrozo.shihuohd.data.AppConfig.findTotal = 1;
		}
		else if(activity.loadState == HaitaoDetailActivity.STATE_PULL_DOWN) {
			activity.pullListView.onRefreshComplete();
		}
		else if(activity.loadState == HaitaoDetailActivity.STATE_PULL_UP) {
			activity.listLoadingView.hide();
		} 
		
		activity.loadState = HaitaoDetailActivity.STATE_IDLE;	
    }        
}
