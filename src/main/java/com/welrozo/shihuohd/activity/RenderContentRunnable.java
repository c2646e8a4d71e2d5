/*
 * Builds the detail body on the UI thread from the lists HtmlParseTask left on the activity,
 * placing one image from imageUrls after each text segment from itemTexts. It shows at most ten
 * images per pass and reveals the next-page button only when there are more. It then hides the
 * loading overlay and resets the current page.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrozo.shihuohd.R;

/**
 * 渲染内容的runnable
 */
final class RenderContentRunnable implements Runnable {

	final HtmlParseTask htmlTask;

	RenderContentRunnable(HtmlParseTask htmlTask) {
		this.htmlTask = htmlTask;
	}

	@Override
	public final void run() {
		// 是否显示分页
		int startIndex = 0;
		// Upper bound for the text loop; it stays 10 only when there are more than 10 images and
		// at least 10 texts.
		int endIndex = 10;
		int imageCount;
		// With 14 image URLs, imageCount is capped at 10 and the next-page button is shown and
		// wired to clickListener; with 6 URLs it is 6 and the button is hidden.
		if (this.htmlTask.activity.imageUrls.size() <= 10) {
			imageCount = this.htmlTask.activity.imageUrls.size();
			Button nextPageButton = (Button) this.htmlTask.activity
					.findViewById(R.id.btn_detail);
			nextPageButton.setVisibility(View.GONE);
		} else {
			Button nextPageButton = (Button) this.htmlTask.activity
					.findViewById(R.id.btn_detail);
			nextPageButton.setOnClickListener(htmlTask.activity.clickListener);
			nextPageButton.setVisibility(View.VISIBLE);
			imageCount = 10;
		}

		// With 10 images or fewer, or fewer than 10 texts, every text is shown. Otherwise exactly
		// 10 texts are read.
		if (this.htmlTask.activity.imageUrls.size() <= 10 || this.htmlTask.activity.itemTexts.size() < 10) {
			endIndex = this.htmlTask.activity.itemTexts.size();
		}

		// Each text is followed by the image with the same index while one remains. With 3 texts
		// and 5 images, texts 0 to 2 get images 0 to 2, and the loop below adds images 3 and 4.
		// With 12 images and 15 texts, only texts 0 to 9 and images 0 to 9 are added.
		for (int i = startIndex; i < endIndex; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView text = new TextView(this.htmlTask.activity.appContext);
			text.setText((CharSequence) this.htmlTask.activity.itemTexts.get(i));
			text.setTextColor(Color.DKGRAY);
			text.setTextSize(20.0F);
			// LinkMovementMethod makes the link spans in the text clickable.
			text.setMovementMethod(LinkMovementMethod.getInstance());
			this.htmlTask.activity.contentContainer.addView(text, params);
			if (i < imageCount) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				ImageView imageView = new ImageView(
						this.htmlTask.activity.appContext);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The view is added at wrap-content size right away; DetailImageLoadCallback
				// resizes it once the bitmap arrives.
				this.htmlTask.activity.imageLoader.loadImage(imageView,
						(String) this.htmlTask.activity.imageUrls.get(i),
						new DetailImageLoadCallback(this, imageView), null);
				this.htmlTask.activity.contentContainer.addView(imageView,
						layoutParams);
			}
		}

		// 图片多于文字段落时，剩余图片追加在后面
		if (imageCount > endIndex) {
			for (int i = endIndex; i < imageCount; i++) {
				LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(
						new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				ImageView imageItem = new ImageView(
						this.htmlTask.activity.appContext);
				imageItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Trailing images use ThumbnailLoadCallback, which sizes them by the same formula.
				this.htmlTask.activity.imageLoader.loadImage(imageItem,
						(String) this.htmlTask.activity.imageUrls.get(i),
						new ThumbnailLoadCallback(this, imageItem), null);
				this.htmlTask.activity.contentContainer.addView(imageItem,
						relParams);
			}
		}
		// Runs only after every view has been added.
		this.htmlTask.activity.loadingOverlay.hideLoading();
		SaleDetailActivity.resetCurrentPage(this.htmlTask.activity);
	}
}
