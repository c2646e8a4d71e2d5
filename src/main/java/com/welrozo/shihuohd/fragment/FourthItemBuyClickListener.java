/*
 * A tap on a row's fourth card layout calls onPageSelected with item index row*4+3, so row 2 gives
 * item 11.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FourthItemBuyClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	FourthItemBuyClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageSelected(this.position * 4 + 3);
	}
}
