/*
 * Puts a downloaded bitmap into the third item of a collection row, through the list view of the
 * adapter's activity.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Same lookup as the other gallery callbacks: the target view is found by a tag equal to the URL,
 * so a view reused for another URL gets nothing.
 */
final class ThirdItemImageCallback implements ImageLoadCallback {    
	final CollectionRowAdapter adapter;
	
	ThirdItemImageCallback(CollectionRowAdapter adapter) {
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
	        		// If setting the bitmap runs out of memory, the view is emptied so it does not
	        		// keep showing an older picture, and the error goes no further.
	        		image.setImageDrawable(null);  
	        	} 
	        					
	        } 
	    }  
	}
