package com.welrozo.shihuohd.activity;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.xml.sax.XMLReader;

//content内容html标签获取类
final class ContentTagHandler implements Html.TagHandler {
	final TuangouDetailActivity activity;
	
	ContentTagHandler(final TuangouDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both tag types share this start position, so the tags must not be nested inside each other.
	 */
	int startIndex;
	
	int textStart;// 使用独立的index对位置进行调整
	
	@Override
	public final void handleTag(final boolean opening, final String tag,
			final Editable output, final XMLReader xmlReader) {
		if ("myUrl".equals(tag)) {
			if (opening) {
				startIndex = output.length();
			} else {
				int endIndex = output.length();
				try {
					// Each closing myUrl takes the next urlSpans entry in order. index advances
					// only after a span is set, so tags beyond the last URL get no span.
					ClickableSpan clickSpan = new LinkClickableSpan(activity.urlSpans[activity.index].getURL(),
							activity.context);
					output.setSpan(clickSpan, startIndex, endIndex,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					activity.index++;
				} catch (Exception e) {
					// 当出现匹配的标签多于网址时的出错处理，这种情况不一定是bug。
				}
			}
		} else if ("myImg".equals(tag)) {
			if (opening) {
				startIndex = output.length();
				// Stores the text from the previous image's end up to this image. textStart starts
				// at 0, so the first piece begins at the start of the text.
				activity.leftList.add(output.subSequence(textStart, startIndex));
				
			} else {
				textStart = output.length();
			}
		}
	}
}
