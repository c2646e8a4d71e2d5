/*
 * Posted through the activity's uiHandler by HaitaoDiscountLoadRunnable when the discount detail
 * load reports failure. It reaches the activity through that loader.
 */
package com.welrozo.shihuohd.activity;

import android.widget.Toast;

import com.welrozo.shihuohd.R;

final class HaitaoDiscountLoadFailureRunnable implements Runnable {	
	
    final HaitaoDiscountLoadRunnable loader;	
	
    HaitaoDiscountLoadFailureRunnable(HaitaoDiscountLoadRunnable loader) {    	
        this.loader = loader;	        
    }   

    @Override
    public final void run() {			
    	
		// A failed fetch shows a network error toast and closes the screen.
		Toast.makeText(loader.activity.context, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
		loader.activity.closeActivity();		
    }
}
