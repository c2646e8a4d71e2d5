/*
 * A clickable text span that routes a tapped link. Find pages return to the main tabs, youhuiUrl
 * and detailUrl item pages open route 102 with a title and the item id, and any other URL opens
 * route 105 with the URL under the key URL. updateDrawState draws the link in link_blue with an
 * underline.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;

final class LinkClickableSpan extends ClickableSpan
{
    private Context context;
    private String url;

    LinkClickableSpan(String s, Context context1)
    {
        url = s;
        context = context1;
    }

    @Override
    public final void onClick(View view)
    {
        // Links to the find pages go back to the main tabs
        if (url.equals(AppConfig.findUrl) || url.equals(AppConfig.findDetailUrl) || url.equals(AppConfig.hupuFindUrl) || url.equals(AppConfig.hupuFindDetailUrl))
        {
            ((ShihuoPadApplication)context.getApplicationContext()).exitToMainTabs();
        } else
        {
            // Longer than the prefix plus ".html" leaves at least one id character.
            if (url.length() > AppConfig.youhuiUrl.length() + 5)
            {
                // Known prefix followed by the item id and ".html"
                if (url.startsWith(AppConfig.youhuiUrl))
                {
                    // The id lies between the prefix and ".html": prefix + "12345.html" gives
                    // "12345".
                    String s1 = url.subSequence(AppConfig.youhuiUrl.length(), -5 + url.length()).toString();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", context.getResources().getString(R.string.youhui_content));
                    bundle1.putString("id", s1);
                    ActivityRouter.open(context, 102, bundle1);
                    return;
                }
                // Same id extraction as above, with detailUrl as the prefix and the
                // detail_bottom_content title.
                if (url.startsWith(AppConfig.detailUrl))
                {
                    String s = url.subSequence(AppConfig.detailUrl.length(), -5 + url.length()).toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", context.getResources().getString(R.string.detail_bottom_content));
                    bundle.putString("id", s);
                    ActivityRouter.open(context, 102, bundle);
                    return;
                }
                // A long URL that matches neither prefix falls back to route 105, the same as
                // short URLs below.
                Bundle bundle2 = new Bundle();
                bundle2.putString("URL", url);
                ActivityRouter.open(context, 105, bundle2);
                return;
            }
            // A URL no longer than youhuiUrl plus five characters can't hold an id and goes
            // straight to route 105.
            Bundle bundle3 = new Bundle();
            bundle3.putString("URL", url);
            ActivityRouter.open(context, 105, bundle3);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textpaint)
    {
        // Replaces the default link color with link_blue and turns the underline on explicitly.
        textpaint.setColor(context.getResources().getColor(R.color.link_blue));
        textpaint.setUnderlineText(true);
    }
}
