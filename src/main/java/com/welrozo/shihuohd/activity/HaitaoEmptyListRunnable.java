/*
 * Ends a list load on the detail screen that returned no items. It undoes whichever loading
 * indicator the current loadState started: the full-screen empty view for a first load, the
 * pull-to-refresh header for a pull-down, or the footer spinner for a pull-up.
 */
package com.welrozo.shihuohd.activity;

final class HaitaoEmptyListRunnable implements Runnable {  

    final HaitaoDetailActivity activity;  
  
    HaitaoEmptyListRunnable(HaitaoDetailActivity activity) {     
        this.activity = activity;         
    } 
    
	@Override
	final public void run() {	
   		
		// Acts on the current loadState and then always returns to IDLE. An initial load hides the
		// list, clears the shared findCache and sets findTotal back to 1.
		if(activity.loadState == HaitaoDetailActivity.STATE_INITIAL_LOAD) {	
			activity.listView.setVisibility(android.widget.ListView.GONE);
			com.welrozo.shihuohd.data.AppConfig.findCache.clear();
			activity.listLoadingView.showEmpty();
			com.welrozo.shihuohd.data.AppConfig.findTotal = 1;
		}
		else if(activity.loadState == HaitaoDetailActivity.STATE_PULL_DOWN) {
			activity.pullListView.onRefreshComplete();
		}
		else if(activity.loadState == HaitaoDetailActivity.STATE_PULL_UP) {
			activity.listLoadingView.hide();
		} 
		
		// Any other state makes no view change and only resets the state.
		activity.loadState = HaitaoDetailActivity.STATE_IDLE;

   	
    }        
}
