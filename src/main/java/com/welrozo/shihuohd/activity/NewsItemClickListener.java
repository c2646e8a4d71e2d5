/*
 * Opens route 102 for the tapped list row. It copies the item's title, subtitle, content, go URL,
 * image paths, id and go website from AppConfig.youhuiCache into a bundle, along with the
 * activity's category and search keyword.
 */
package com.welrozo.shihuohd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.data.ArticleDetail;
import com.welrozo.shihuohd.imageloader.ActivityRouter;

/**
 * 点击事件监听器
 */
final class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final SaleDetailActivity activity;

	NewsItemClickListener(SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		try {
			Bundle bundle = new Bundle();
			// The title is always the tab_sale string, whatever list the row came from.
			bundle.putString("title",
					this.activity.getResources().getString(R.string.tab_sale));
			// Rows are offset by one from the cache: position 1 reads element 0 and position 5
			// reads element 4. The item is looked up again for each field.
			bundle.putString("newsTitle",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getTitle());
			bundle.putString("subTitle",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getSubtitle());
			bundle.putString("content",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getContent());
			bundle.putString("go_url",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getGoUrl());
			bundle.putString("img_path480",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getThumbPath());
			bundle.putString("img_path",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getImagePath());
			bundle.putString("id",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getId());
			bundle.putString("go_website",
					((ArticleDetail) AppConfig.youhuiCache.get(position - 1)).getGoWebsite());
			bundle.putString("firstClass", this.activity.firstClassName);
			bundle.putString("searchKey", this.activity.searchKeyword);
			// The same shifted index is passed on as "position". Any exception is swallowed and
			// nothing opens.
			bundle.putInt("position", position - 1);
			ActivityRouter.open(this.activity.appContext, 102, bundle);
		} catch (Exception localException) {
		}
	}

}
