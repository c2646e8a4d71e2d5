package com.welrozo.shihuohd.activity;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adds the parsed content to contentLayout as full-width views (MATCH_PARENT width, WRAP_CONTENT
 * height).
 */
final class ContentViewBuilder implements Runnable
{
    final HtmlContentLoader loader;

    ContentViewBuilder(HtmlContentLoader htmlcontentloader)
    {
        loader = htmlcontentloader;
    }

    @Override
    public final void run()
    {
        int i = loader.activity.rightList.size();
        int j = loader.activity.leftList.size();
        // Interleave text blocks with images
        for (int k = 0; k < j; k++)
        {
            // Text block k is followed by image k while images remain. For example, 3 texts and 5
            // images give T0 I0 T1 I1 T2 I2, and the tail loop adds I3 and I4.
            android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -2));
            TextView textview = new TextView(loader.activity.context);
            textview.setText((CharSequence)loader.activity.leftList.get(k));
            textview.setTextColor(-12303292);
            textview.setTextSize(14F);
            textview.setMovementMethod(LinkMovementMethod.getInstance());
            loader.activity.contentLayout.addView(textview, layoutparams1);
            if (k < i)
            {
                android.widget.LinearLayout.LayoutParams layoutparams3 = new android.widget.LinearLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -2));
                ImageView imageview = new ImageView(loader.activity.context);
                imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                // The callback sets the image height when the bitmap is delivered.
                loader.activity.imageLoader.loadImage(imageview, (String)loader.activity.rightList.get(k), new InlineImageCallback(this, imageview), null);
                loader.activity.contentLayout.addView(imageview, layoutparams3);
            }
        }

        // Append the images left over after the last text block
        if (i > j)
        {
            for (int l = j; l < i; l++)
            {
                android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(new android.widget.RelativeLayout.LayoutParams(-1, -2));
                ImageView imageview1 = new ImageView(loader.activity.context);
                imageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                loader.activity.imageLoader.loadImage(imageview1, (String)loader.activity.rightList.get(l), new TailImageCallback(this, imageview1), null);
                loader.activity.contentLayout.addView(imageview1, layoutparams2);
            }

        }
        // The loading view is dismissed only after every view has been added.
        loader.activity.loadingView.hideLoading();
    }
}
