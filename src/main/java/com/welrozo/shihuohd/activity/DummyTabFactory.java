/*
 * Supplies a TabHost with a blank placeholder view for each tab tag. The view has zero minimum
 * width and height, whatever the tag.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; the tab's real content is its fragment.
 */
final class DummyTabFactory implements TabHost.TabContentFactory {
	private final Context context;

	DummyTabFactory(Context context) {
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
