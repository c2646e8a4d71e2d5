package com.welrozo.shihuohd.activity;

final class HaitaoLoadRunnableB implements Runnable {	
	
    final HaitaoDetailActivity activity;	
	
    HaitaoLoadRunnableB(HaitaoDetailActivity activity) {    	
        this.activity = activity;	        
    } 
	
    @Override
    final public void run() { 
    	
    	// Runs fetchDetailAlt off the main thread and posts the outcome. If it throws, neither
    	// runnable is posted.
    	try {
			boolean dataReady = HaitaoDetailActivity.loadDiscountDetail(activity); 
	
			if(dataReady) {			
				activity.uiHandler.post(new HaitaoLoadSuccessRunnableB(this));  
			} 
			else {		
				activity.uiHandler.post(new HaitaoLoadFailureRunnableB(this)); 
			}			  	
		}
		catch (Exception e) {
			
		}
    }
}
