/*
 * Click handler for the third item of a collection row. It keeps the row index from construction
 * and reports the item's flat position to the adapter's rowClickListener.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

final class ThirdItemClickListener implements View.OnClickListener {    
	private final int rowIndex;
	final CollectionRowAdapter adapter;
	
	ThirdItemClickListener(CollectionRowAdapter adapter, int rowIndex) {
		this.adapter = adapter;
		this.rowIndex = rowIndex;
	}
	
	    @Override
	    public final void onClick(View view) {
	    	// Each row holds four items and this is the third one. For example, row 2 maps to item
	    	// 10.
	    	adapter.rowClickListener.onPageSelected(rowIndex * 4 + 2);
	    }
	}
