/*
 * Prepares the activity's HTML content for rendering, then posts RenderContentRunnable to
 * uiHandler. Link spans and image URLs are taken from the unmodified HTML first. The tags are then
 * renamed so that a second Html.fromHtml pass hands them to tagHandler, which fills the activity
 * state the renderer reads.
 */
package com.welrozo.shihuohd.activity;

import android.text.Html;

import com.welrozo.shihuohd.imageloader.AppUtils;

/**
 * html解析
 */
final class HtmlParseTask implements Runnable {

	final SaleDetailActivity activity;

	HtmlParseTask(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			this.activity.urlSpans = SaleDetailActivity
					.getUrlSpans(Html.fromHtml(this.activity.content));
			this.activity.imageUrls = AppUtils
					.extractImageUrls(this.activity.content);
			// Extraction has to come first, because after this renaming no a or img tags remain;
			// myUrl and myImg are not tags Html knows, so they reach tagHandler.
			this.activity.content = this.activity.content
					.replaceAll("<a", "<myUrl");
			this.activity.content = this.activity.content.replaceAll("</a>",
					"</myUrl>");
			this.activity.content = this.activity.content.replaceAll("<img",
					"<myImg");
			this.activity.content = this.activity.content.replaceAll("</img>",
					"</myImg>");
			// An empty myImg element is appended after all content, so the handler sees one more
			// image tag past the last segment.
			this.activity.content = this.activity.content + "<myImg </myImg>";
			// currentIndex is reset before the tagHandler parse runs.
			this.activity.currentIndex = 0;
			// The returned text is discarded; only tagHandler's side effects are used. Any
			// exception skips the post, so nothing is rendered.
			Html.fromHtml(this.activity.content, null,
					this.activity.tagHandler);
			this.activity.uiHandler.post(new RenderContentRunnable(this));
		} catch (Exception localException) {
		}
	}
}
