/*
 * Applies a groupon response to the header banner. It stores the logo link as the view's tag,
 * wires the activity's click listener, then starts an image load whose bitmap BannerImageCallback
 * draws.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.data.GrouponResponse;

final class BannerUpdateRunnable implements Runnable {

	final CollectionActivity activity;
	private final GrouponResponse response;
	
	BannerUpdateRunnable(CollectionActivity activity, GrouponResponse response) {
		this.activity = activity;
		this.response = response;
	}
	
    @Override
    public final void run() {
        // The link is set as the tag before the listener is attached, so any click can read it
        // from the view.
        activity.headerImage.setTag(response.getLogoLink());
        activity.headerImage.setOnClickListener(activity.itemClickListener);
        activity.imageLoader.loadImage(activity.headerImage, 
                response.getLogoPic(), 
                new BannerImageCallback(this), null);
    }
}
