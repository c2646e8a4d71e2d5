/*
 * Places an asynchronously loaded image into the fourth item of a collection row, reaching the
 * list view through the adapter's activity.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * The target view is found by a tag equal to the URL; a reused view no longer matches, so the
 * bitmap is dropped.
 */
final class FourthItemImageCallback implements ImageLoadCallback {    
	final CollectionRowAdapter adapter;
	
	FourthItemImageCallback(CollectionRowAdapter adapter) {
		this.adapter = adapter;
	}
	
	    @Override
	    public final void onImageLoaded(Bitmap bitmap, String remoteUrl) {
	    	ImageView image = (ImageView)adapter.activity.listView.findViewWithTag(remoteUrl);
	        if(image != null) {        	        	    	  	
	        	try {
	        		image.setImageBitmap(bitmap);
	        	}
	        	catch(OutOfMemoryError oome) {    		
	        		// When setting the bitmap runs out of memory, the view is emptied rather than
	        		// left with whatever it showed before.
	        		image.setImageDrawable(null);  
	        	} 
	        					
	        } 
	    }  
	}
