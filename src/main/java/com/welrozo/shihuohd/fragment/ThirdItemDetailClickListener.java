/*
 * A tap on a row's third card price text calls onPageScrolled with item index row*4+2, so row 2
 * gives item 10.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class ThirdItemDetailClickListener implements View.OnClickListener {
	final GoodsGridAdapter adapter;
	private final int position;

	ThirdItemDetailClickListener(GoodsGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		this.adapter.actionListener
				.onPageScrolled(this.position * 4 + 2);
	}
}
