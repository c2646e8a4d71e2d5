/*
 * Holds the views of one four-card grid row so GoodsGridAdapter can rebind a recycled row without
 * looking them up again. Each of the four slots has a layout, an image, a title, a brand, a price
 * and an old price; only the first slot also has a badge. The adapter sets these fields once when
 * it inflates the row, then keeps the holder as the row view's tag.
 */
package com.welrozo.shihuohd.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GoodsViewHolder {
	final SaleFragment.SaleTabFragment fragment;
	public ImageView firstItemImage;
	public TextView firstItemTitle;
	public TextView firstItemBrand;
	public TextView firstItemPrice;
	public TextView firstItemOldPrice;
	public ImageView firstItemBadge;
	public ImageView secondItemImage;
	public TextView secondItemTitle;
	public TextView secondItemBrand;
	public TextView secondItemPrice;
	public TextView secondItemOldPrice;
	public ImageView thirdItemImage;
	public TextView thirdItemTitle;
	public TextView thirdItemBrand;
	public TextView thirdItemPrice;
	public TextView thirdItemOldPrice;
	public ImageView fourthItemImage;
	public TextView fourthItemTitle;
	public TextView fourthItemBrand;
	public TextView fourthItemPrice;
	public TextView fourthItemOldPrice;
	public RelativeLayout firstItemLayout;
	public RelativeLayout secondItemLayout;
	public RelativeLayout thirdItemLayout;
	public RelativeLayout fourthItemLayout;

	GoodsViewHolder(SaleFragment.SaleTabFragment fragment) {
		this.fragment = fragment;
	}
}
