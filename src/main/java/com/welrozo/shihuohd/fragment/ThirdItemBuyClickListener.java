/*
 * A tap on a row's third card layout calls onPageSelected with item index row*4+2, so row 2 gives
 * item 10.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class ThirdItemBuyClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	ThirdItemBuyClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageSelected(this.position * 4 + 2);
	}
}
