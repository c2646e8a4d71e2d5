/*
 * Holds the views of the three sale slots in one row so TuangouGridAdapter finds them once, at
 * inflation, and reuses them through the row's tag.
 */
package com.welrozo.shihuohd.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TuangouItemHolder {
	/**
	 * Fragment passed in by the adapter at construction; the slot fields are set by the adapter
	 * afterwards.
	 */
	final TuangouFragment.TuangouTabFragment fragment;
	public ImageView firstImage;
	public TextView firstOriginalPrice;
	public TextView firstPrice;
	public TextView firstSalesCount;
	public TextView firstTitle;
	public LinearLayout firstContainer;
	public ImageView secondImage;
	public TextView secondOriginalPrice;
	public TextView secondPrice;
	public TextView secondSalesCount;
	public TextView secondTitle;
	public LinearLayout secondContainer;
	public ImageView thirdImage;
	public TextView thirdOriginalPrice;
	public TextView thirdPrice;
	public TextView thirdSalesCount;
	public TextView thirdTitle;
	public LinearLayout thirdContainer;

	TuangouItemHolder(TuangouFragment.TuangouTabFragment fragment2) {
		fragment = fragment2;
	}
}
