/*
 * A tap on a row's second card layout calls onPageSelected with item index row*4+1, so row 2 gives
 * item 9.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class SecondItemBuyClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	SecondItemBuyClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageSelected(this.position * 4 + 1);
	}
}
