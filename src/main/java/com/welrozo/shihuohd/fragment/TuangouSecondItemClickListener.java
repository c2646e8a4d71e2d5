/*
 * Turns a click on a row's second slot into item index 1 + 3 * row and passes it to the adapter's
 * itemClickListener.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouSecondItemClickListener implements View.OnClickListener {
	private final int position;
	final TuangouGridAdapter adapter;

	TuangouSecondItemClickListener(TuangouGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Row 2 gives item 7.
		adapter.itemClickListener.onPageSelected(1 + 3 * position);
	}
}
