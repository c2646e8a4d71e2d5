/*
 * Receives the renamed link and image tags during the activity's second HTML parse. Each closing
 * link tag wraps the text since its opening tag in a click span built from the next URL of the
 * first parse, and advances the shared itemCount. Each opening image tag stores the text since the
 * previous image's close as one list item.
 */
package com.welrozo.shihuohd.activity;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;

import org.xml.sax.XMLReader;

final class HaitaoHtmlTagHandler implements Html.TagHandler {  
	  
    int startIndex, imageStart;  
  
    final HaitaoDetailActivity activity;
	  
    HaitaoHtmlTagHandler(HaitaoDetailActivity activity) {  
        this.activity = activity;
        startIndex = 0;  
        imageStart = 0;
    }  
  
    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {  
        if("myUrl".equals(tag)) {    
            if(opening) { 
                startIndex = output.length();   
            } 
            else {  
            	int endIndex = output.length();   
                try {
                // If itemCount runs past urlSpans, the exception is swallowed and that link stays
                // plain text.
                Object obj = new UrlClickSpan(activity.urlSpans[activity.itemCount].getURL(), activity.context);   
                output.setSpan(obj, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.itemCount++;
                }
                catch(Exception e) {
                	
                }
            }
        }   
        else if("myImg".equals(tag)) {  
            if(opening) {	                
            	startIndex = output.length();      	
            	// Example: output "ab", image, "cd", image gives the items "ab" and "cd"; the
            	// trailing tag that the parse runnable appends captures the last piece.
            	CharSequence charSequence = output.subSequence(imageStart, startIndex);   
            	activity.itemTexts.add(charSequence);
            } 
            else {  
                imageStart = output.length(); 
            } 
        }          
    }  
}
