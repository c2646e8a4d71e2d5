/*
 * Reports a click on a row's first slot as the absolute item index rowIndex * 4; for example, row
 * 2 gives item 8.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {	
	private final int rowIndex;
	
	final CollectionRowAdapter adapter;
	
	FirstItemClickListener(CollectionRowAdapter adapter, int rowIndex) {
		this.adapter = adapter;
		this.rowIndex = rowIndex;
	}
		
	@Override
	public final void onClick(View arg0) {
		adapter.rowClickListener.onPageSelected(rowIndex * 4);
    }
}
