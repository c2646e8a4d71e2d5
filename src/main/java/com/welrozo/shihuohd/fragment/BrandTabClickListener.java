/*
 * Handles a tap on a brand tab by reading an index from the tapped view's tag and using it on the
 * application's brand list. That brand's name is sent as a MobclickAgent event, the index is
 * stored as the groupon page, and the brand's id becomes the fragment's category.
 */
package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.Category;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class BrandTabClickListener implements View.OnClickListener {
	final TuangouFragment.TuangouTabFragment fragment;

	BrandTabClickListener(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void onClick(View v) {
		// If the tag is null or not a number, the exception is swallowed and index 0, the first
		// brand, is used.
		int page = 0;
		try {
			page = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
		}
		HashMap map = new HashMap();

		map.put("brand",
				((Category) ((ShihuoPadApplication) this.fragment.context
						.getApplicationContext()).getBrandList().get(page))
						.getName());
		MobclickAgent.onEvent(this.fragment.context, "brandselection_groupbuying", map);

		((ShihuoPadApplication) this.fragment.context.getApplicationContext())
				.setGrouponPage(page);
		this.fragment.switchCategory(((Category) ((ShihuoPadApplication) this.fragment.context
				.getApplicationContext()).getBrandList().get(page)).getId());
	}
}
