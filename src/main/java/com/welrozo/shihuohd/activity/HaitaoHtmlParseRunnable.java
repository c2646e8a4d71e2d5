/*
 * Parses the detail activity's HTML content on a worker thread and hands the result to the UI. It
 * collects the link spans and image URLs, renames link and image tags so a second parse sends them
 * to the activity's tag handler, and then posts a list populator to the UI handler.
 */
package com.welrozo.shihuohd.activity;

import android.text.Html;

final class HaitaoHtmlParseRunnable implements Runnable {  
	  
    final HaitaoDetailActivity activity;	
	
    HaitaoHtmlParseRunnable(HaitaoDetailActivity activity) {    
        this.activity = activity; 
    }
	
    @Override
    final public void run() {
   	
    	try {
			CharSequence html = Html.fromHtml(activity.content);	        
			activity.urlSpans = HaitaoDetailActivity.getUrlSpans(html);
			activity.imageUrls = com.welrozo.shihuohd.imageloader.AppUtils.extractImageUrls(activity.content);	
		
			// Html.fromHtml handles a and img itself, so renaming them to unknown tags makes it
			// pass them to the custom tag handler instead.
			activity.content = activity.content.replaceAll("<a", "<myUrl");
			activity.content = activity.content.replaceAll("</a>", "</myUrl>");
			activity.content = activity.content.replaceAll("<img", "<myImg");
			activity.content = activity.content.replaceAll("</img>", "</myImg>");
		
			activity.content += "<myImg </myImg>";	// trailing tag so the text after the last image is collected too
			// The tag handler indexes urlSpans by itemCount, so the count restarts at zero to
			// follow the link order of the first parse.
			activity.itemCount = 0;
			Html.fromHtml(activity.content, null, activity.tagHandler);
			
	        activity.uiHandler.post( new ListPopulator(this) );		
		}
		catch (Exception e) {
			
		}
    }
}
