/*
 * Acts as Html's handler for the custom myUrl and myImg tags while the sale detail text is parsed.
 * Text inside each myUrl pair is made clickable with the activity's next URL, and the text before
 * each opening myImg tag is added to the activity's itemTexts.
 */
package com.welrozo.shihuohd.activity;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

final class SaleHtmlTagHandler
  implements Html.TagHandler
{
  /**
   * The output length at the latest opening myUrl or myImg tag.
   */
  int linkStart;
  /**
   * Where the text for the next itemTexts entry starts: the output length at the latest closing
   * myImg tag, or 0 at the start.
   */
  int imageStart;
  final SaleDetailActivity activity;

  SaleHtmlTagHandler(SaleDetailActivity activity)
  {
	  this.activity = activity;
	  this.linkStart = 0;
	  this.imageStart = 0;
  }

  public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
  {
	  if ("myUrl".equals(tag))
	      if (opening) {
	        this.linkStart = output.length();
	      } else {
	        int end = output.length();
	        try {
	          // The nth myUrl tag takes the nth entry of urlSpans. currentIndex advances only on
	          // success, so a failed span leaves that text unlinked.
	          LinkClickSpan span = new LinkClickSpan(this.activity.urlSpans[this.activity.currentIndex].getURL(), this.activity.appContext);
	          // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the link
	          // does not join the span.
	          output.setSpan(span, this.linkStart, end, 33);
	          this.activity.currentIndex += 1;
	        }
	        catch (Exception e) {
	        }
	      }
	    else
	      if ("myImg".equals(tag))
	        if (opening) {
	          this.linkStart = output.length();
	          // For example, with "abc" parsed before the first myImg, imageStart is 0 and the
	          // length is 3, so "abc" is added; after the closing tag, the next entry starts at
	          // the output length at that point.
	          this.activity.itemTexts.add(output.subSequence(this.imageStart, this.linkStart));
	        } else {
	          this.imageStart = output.length();
	        }
  }
}
