/*
 * Posted to uiHandler by HaitaoDiscountLoadRunnable once the discount detail has loaded. It shows
 * that detail on the activity, which it reaches through the loader.
 */
package com.welrozo.shihuohd.activity;

final class HaitaoDiscountLoadSuccessRunnable implements Runnable {	
	
    final HaitaoDiscountLoadRunnable loader;	
	
    HaitaoDiscountLoadSuccessRunnable(HaitaoDiscountLoadRunnable loader) {    	
        this.loader = loader;	        
    }   

    @Override
    public final void run() {			
    	
    	// Views are made visible before setupDetailView and loadDetail fill them.
    	loader.activity.scrollView.setVisibility(android.widget.ScrollView.VISIBLE);
    	loader.activity.contentLayout.setVisibility(android.widget.LinearLayout.VISIBLE);	
		loader.activity.setupDetailView();	
		loader.activity.loadDetail();		
    }
}
