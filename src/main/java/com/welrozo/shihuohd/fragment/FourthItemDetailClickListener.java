/*
 * A tap on a row's fourth card price text calls onPageScrolled with item index row*4+3, so row 2
 * gives item 11.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FourthItemDetailClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	FourthItemDetailClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageScrolled(this.position * 4 + 3);
	}
}
