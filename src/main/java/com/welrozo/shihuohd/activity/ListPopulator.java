/*
 * Builds the detail body from the activity's itemTexts and imageUrls, which it reaches through the
 * owning HaitaoHtmlParseRunnable. Each text becomes a TextView followed by the image at the same
 * index, and images left over after the last text go at the end. At most 10 images are loaded, and
 * btn_detail is shown only when there are more. Because it creates and adds views, it must run on
 * the UI thread. It then hides the loading indicator and calls resetCurrentPage.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrozo.shihuohd.R;

/**
 * Fills the detail page with the paragraph texts and their images.
 */
final class ListPopulator implements Runnable {

    final HaitaoHtmlParseRunnable owner;

    ListPopulator(HaitaoHtmlParseRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int imageCount;

        // With 14 URLs only the first 10 are loaded and btn_detail is wired to
        // activity.clickListener. With 6 URLs all 6 are loaded and the button is hidden.
        if (owner.activity.imageUrls.size() > 10) {
            imageCount = 10;
            ((Button) owner.activity.findViewById(R.id.btn_detail)).setOnClickListener(owner.activity.clickListener);
            ((Button) owner.activity.findViewById(R.id.btn_detail)).setVisibility(View.VISIBLE);
        } else {
            imageCount = owner.activity.imageUrls.size();
            ((Button) owner.activity.findViewById(R.id.btn_detail)).setVisibility(View.GONE);
        }

        int textLimit;
        // With more than 10 images, texts are also capped at 10; fewer texts are all shown.
        if (owner.activity.imageUrls.size() > 10 && owner.activity.itemTexts.size() > 10) {
            // 14 images and 15 texts give 10; 14 images and 8 texts give 8. 6 images and 15 texts
            // give 15, so texts 6 to 14 get no image.
            textLimit = 10;
        } else {
            textLimit = owner.activity.itemTexts.size();
        }

        // Paragraphs, each followed by its image
        for (int i = 0; i < textLimit; i++) {
            // Paragraph text
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView paragraphTv = new TextView(owner.activity.context);
            paragraphTv.setText((CharSequence) owner.activity.itemTexts.get(i));
            paragraphTv.setTextColor(Color.DKGRAY);
            paragraphTv.setTextSize(20.0F);
            // LinkMovementMethod lets the user tap link spans inside the paragraph text.
            paragraphTv.setMovementMethod(LinkMovementMethod.getInstance());

            owner.activity.listContainer.addView(paragraphTv, textLp);

            // Image for this paragraph (if exists)
            if (i < imageCount) {
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                        new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageView imgView = new ImageView(owner.activity.context);
                imgView.setScaleType(ScaleType.CENTER_CROP);

                // ListImageFitCallback resizes this view once its bitmap arrives; the view is
                // added to the container right after the load call.
                owner.activity.imageLoader.loadImage(imgView,
                        (String) owner.activity.imageUrls.get(i),
                        new ListImageFitCallback(this, imgView), null);
                owner.activity.listContainer.addView(imgView, imgLp);
            }
        }

        // Remaining images after the paragraphs
        if (imageCount > textLimit) {
            // With 10 images and 4 texts, this loop adds images 4 to 9, one after another below
            // the last paragraph.
            for (int i = textLimit; i < imageCount; i++) {
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
                        new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                ImageView imgView = new ImageView(owner.activity.context);
                imgView.setScaleType(ScaleType.CENTER_CROP);

                owner.activity.imageLoader.loadImage(imgView,
                        (String) owner.activity.imageUrls.get(i),
                        new ListTailImageFitCallback(this, imgView), null);
                owner.activity.listContainer.addView(imgView, imgLp);
            }
        }

        // Runs only after every paragraph and image view has been added.
        owner.activity.loadingIndicator.hideLoading();
        HaitaoDetailActivity.resetCurrentPage(owner.activity);
    }
}
