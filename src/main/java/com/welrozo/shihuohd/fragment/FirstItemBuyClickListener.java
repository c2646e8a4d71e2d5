/*
 * A tap on a row's first card layout calls onPageSelected with item index row*4, so row 2 gives
 * item 8.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FirstItemBuyClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	FirstItemBuyClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.adapter.actionListener
				.onPageSelected(this.position * 4);
	}
}
