/*
 * Turns a click on a row's first slot into item index 3 * row and passes it to the adapter's
 * itemClickListener.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouItemClickListener implements View.OnClickListener {
	private final int position;
	final TuangouGridAdapter adapter;

	TuangouItemClickListener(TuangouGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Row 2 gives item 6.
		adapter.itemClickListener.onPageSelected(3 * position);
	}
}
