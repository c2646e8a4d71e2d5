/*
 * A tap on a row's first card price text calls onPageScrolled with item index row*4, so row 2
 * gives item 8.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class FirstItemDetailClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	FirstItemDetailClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageScrolled(this.position * 4);
	}
}
