/*
 * Holds the views of the four goods slots in one row so FindGridAdapter finds them once, at
 * inflation, and reuses them through the row's tag.
 */
package com.welrozo.shihuohd.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FindGridHolder {
	public RelativeLayout firstContainer;
	public TextView fourthPrice;
	public TextView fourthSalesCount;
	public TextView fourthTitle;
	public RelativeLayout fourthContainer;
	public ImageView secondImage;
    public TextView secondPrice;
    public TextView secondSalesCount;
    public TextView secondTitle;
    public RelativeLayout secondContainer;
    public ImageView thirdImage;
    public TextView thirdPrice;
    public TextView thirdSalesCount;
    public TextView thirdTitle;
    public RelativeLayout thirdContainer;
    public ImageView fourthImage;
    public ImageView firstImage;
    public TextView firstPrice;
    public TextView firstSalesCount;
    public TextView firstTitle;
	/**
	 * Fragment passed in by the adapter at construction.
	 */
	final FindFragment.FindTabFragment fragment;

	FindGridHolder(FindFragment.FindTabFragment fragment) {
		this.fragment = fragment;
	}
}
