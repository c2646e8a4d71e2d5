/*
 * Parses the detail HTML on whatever thread runs it. It collects the link spans and image URLs,
 * renames the a and img tags so that activity.tagHandler is called for them, parses again with
 * that handler, and then posts ContentViewBuilder to the handler to build the views. Any exception
 * ends the work silently, so no views are built and this path never hides the loading view.
 */
package com.welrozo.shihuohd.activity;

import android.text.Html;

import com.welrozo.shihuohd.imageloader.AppUtils;

final class HtmlContentLoader implements Runnable
{
    final TuangouDetailActivity activity;

    HtmlContentLoader(TuangouDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            // Spans and image URLs are taken from the unmodified content, before the tag renaming
            // below changes it.
            activity.urlSpans = TuangouDetailActivity.extractUrlSpans(Html.fromHtml(activity.content));
            activity.rightList = AppUtils.extractImageUrls(activity.content);
            // Rename link and image tags so the custom tag handler receives them
            activity.content = activity.content.replaceAll("<a", "<myUrl");
            activity.content = activity.content.replaceAll("</a>", "</myUrl>");
            activity.content = activity.content.replaceAll("<img", "<myImg");
            activity.content = activity.content.replaceAll("</img>", "</myImg>");
            activity.content = activity.content + "<myImg </myImg>";
            activity.index = 0;
            Html.fromHtml(activity.content, null, activity.tagHandler);
            activity.handler.post(new ContentViewBuilder(this));
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
