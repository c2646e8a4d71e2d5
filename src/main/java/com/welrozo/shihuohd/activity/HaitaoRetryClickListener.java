/*
 * Retry click handler that reaches the detail activity through the error runnable and switches it
 * back to loading, in the initial-load state with 1 as the third argument.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class HaitaoRetryClickListener implements View.OnClickListener {  
    final HaitaoListErrorRunnable refreshRunnable;  
  
    HaitaoRetryClickListener(HaitaoListErrorRunnable refreshRunnable) {     
        this.refreshRunnable = refreshRunnable;         
    } 
    
    @Override
    public final void onClick(View v) { 	    	    	    	
    	refreshRunnable.activity.switchLoadState(true, HaitaoDetailActivity.STATE_INITIAL_LOAD, 1);    	
    }
};
