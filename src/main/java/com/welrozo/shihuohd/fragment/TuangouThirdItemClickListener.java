/*
 * Turns a click on a row's third slot into item index 2 + 3 * row and passes it to the adapter's
 * itemClickListener.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

final class TuangouThirdItemClickListener implements View.OnClickListener {
	private final int position;
	final TuangouGridAdapter adapter;

	TuangouThirdItemClickListener(TuangouGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Row 2 gives item 8.
		adapter.itemClickListener.onPageSelected(2 + 3 * position);
	}
}
