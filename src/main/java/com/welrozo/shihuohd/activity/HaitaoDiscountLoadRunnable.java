/*
 * Background step of the discount detail screen. It calls the activity's static loader and,
 * depending on the boolean result, posts either the success or the failure runnable to uiHandler.
 * It passes itself to them so they can reach the same activity.
 */
package com.welrozo.shihuohd.activity;

final class HaitaoDiscountLoadRunnable implements Runnable {	
	
    final HaitaoDetailActivity activity;	
	
    HaitaoDiscountLoadRunnable(HaitaoDetailActivity activity) {    	
        this.activity = activity;	        
    } 
	
    @Override
    final public void run() { 
    	
    	// Runs loadDiscountDetail off the main thread and posts the outcome. If it throws, neither
    	// runnable is posted.
    	try {
			boolean dataReady = HaitaoDetailActivity.loadDiscountDetail(activity); 
	
			if(dataReady) {			
				activity.uiHandler.post(new HaitaoDiscountLoadSuccessRunnable(this));  
			} 
			else {		
				activity.uiHandler.post(new HaitaoDiscountLoadFailureRunnable(this)); 
			}			  	
		}
		catch (Exception e) {
			
		}
    }
}
