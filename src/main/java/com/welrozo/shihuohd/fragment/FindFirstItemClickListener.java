/*
 * Forwards a click on a row's first slot to the adapter's item listener as a flat index; the row
 * is fixed at construction, so each row needs its own instance.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

/**
 * Click handler for slot one of a Find row.
 */
final class FindFirstItemClickListener implements View.OnClickListener {
	private final int position;
	final FindGridAdapter adapter;

	FindFirstItemClickListener(FindGridAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Turns the row back into the flat index. Row 3 gives item 12.
		adapter.itemClickListener.onPageSelected(position * 4);
	}
}
