/*
 * Holds the views of one sale list row and is stored as the row's tag, so SaleItemAdapter can
 * reuse them.
 */
package com.welrozo.shihuohd.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SaleItemViewHolder {
	public ImageView image;
	public TextView title;
	public TextView price;
	public RelativeLayout container;
	final SaleDetailActivity activity;

	SaleItemViewHolder(SaleDetailActivity activity) {
		this.activity = activity;
	}
}
