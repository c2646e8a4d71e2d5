/*
 * Runs on the handler's thread after HtmlContentLoader has parsed the detail HTML, building a
 * TextView for each entry of leftList and an ImageView for each URL of rightList and adding them
 * to contentLayout in interleaved order. Images load asynchronously through the activity's
 * imageLoader, so each view is added at wrap_content height and InlineImageCallback or
 * TailImageCallback resizes it once its bitmap arrives. The loading view is hidden at the end.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Color;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContentViewBuilder implements Runnable
{
    final HtmlContentLoader loader;

    ContentViewBuilder(HtmlContentLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        // rightList holds the image URLs from AppUtils.extractImageUrls; leftList holds the text
        // blocks, which are cast to CharSequence for setText.
        int imageCount = loader.activity.rightList.size();
        int textCount = loader.activity.leftList.size();
        // Interleave text blocks with images
        for (int index = 0; index < textCount; index++)
        {
            // Each text block is followed by the image of the same index while images remain.
            // For example, 3 texts and 5 images give T0 I0 T1 I1 T2 I2, and the tail loop adds I3
            // and I4.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(loader.activity.context);
            textView.setText((CharSequence)loader.activity.leftList.get(index));
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(14F);
            // LinkMovementMethod makes clickable spans inside the text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            loader.activity.contentLayout.addView(textView, textParams);
            if (index < imageCount)
            {
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ImageView imageView = new ImageView(loader.activity.context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The view is added before its bitmap arrives; the callback later replaces its
                // layout params with a height scaled to the column width.
                loader.activity.imageLoader.loadImage(imageView, (String)loader.activity.rightList.get(index), new InlineImageCallback(this, imageView), null);
                loader.activity.contentLayout.addView(imageView, imageParams);
            }
        }

        // Append the images left over after the last text block
        if (imageCount > textCount)
        {
            // Starts at textCount because the first loop has already placed the images with lower
            // indexes.
            for (int index = textCount; index < imageCount; index++)
            {
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                ImageView imageView = new ImageView(loader.activity.context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loader.activity.imageLoader.loadImage(imageView, (String)loader.activity.rightList.get(index), new TailImageCallback(this, imageView), null);
                loader.activity.contentLayout.addView(imageView, imageParams);
            }

        }
        // Hides the loading indicator as soon as every view is added, without waiting for the
        // image downloads.
        loader.activity.loadingView.hideLoading();
    }
}
