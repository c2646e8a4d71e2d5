/*
 * Reports a click on a row's second slot as item index rowIndex * 4 + 1; for example, row 2 gives
 * item 9.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
	private final int rowIndex;
	
	final CollectionRowAdapter adapter;
		
	SecondItemClickListener(CollectionRowAdapter adapter, int rowIndex) {
		this.adapter = adapter;
		this.rowIndex = rowIndex;
	}
	
	@Override
	public final void onClick(View arg0) {
        adapter.rowClickListener.onPageSelected(rowIndex * 4 + 1);
    }
}
