/*
 * Background step of loading the find detail. HaitaoDetailActivity.loadFindDetail decides the
 * outcome, and a success or failure runnable built around this loader is posted so the follow-up
 * work runs on uiHandler's thread.
 */
package com.welrozo.shihuohd.activity;

final class HaitaoFindLoadRunnable implements Runnable {	
	
    final HaitaoDetailActivity activity;	
	
    HaitaoFindLoadRunnable(HaitaoDetailActivity activity) {    	
        this.activity = activity;	        
    } 
	
    @Override
    public final void run() { 
    	
    	// The fetch runs on this thread, and the result is posted to uiHandler. An exception posts
    	// nothing, so the screen keeps its current state.
    	try {
			boolean dataReady = HaitaoDetailActivity.loadFindDetail(activity); 
	
			if(dataReady) {			
				activity.uiHandler.post(new HaitaoFindLoadSuccessRunnable(this));  
			} 
			else {		
				activity.uiHandler.post(new HaitaoFindLoadFailureRunnable(this)); 
			}			  	
		}
		catch (Exception e) {
			
		}
    }
}
