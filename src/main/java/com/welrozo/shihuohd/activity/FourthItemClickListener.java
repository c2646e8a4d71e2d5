/*
 * Click handler for the fourth item of a collection row. It holds the row index given at
 * construction and turns it into a flat item position for the adapter's row click listener.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class FourthItemClickListener implements View.OnClickListener {    
	private final int rowIndex;
	final CollectionRowAdapter adapter;
	
	FourthItemClickListener(CollectionRowAdapter adapter, int rowIndex) {
		this.adapter = adapter;
		this.rowIndex = rowIndex;
	}
	
	    @Override
	    public final void onClick(View view) {
	    	// Fourth item of a four-item row. For example, row 2 maps to item 11.
	    	adapter.rowClickListener.onPageSelected(rowIndex * 4 + 3);
	    }
	}
