/*
 * Opens a related article when its list row is tapped. The article's fields are copied from
 * AppConfig.findCache into a Bundle, together with the activity's categoryKey and searchKey. The
 * Bundle is then passed to ActivityRouter.open with code 103.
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
 * Click listener for the related article items list.
 * Passes the clicked item's data to the activity router.
 */
final class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    final HaitaoDetailActivity activity;

    RelatedItemClickListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            Bundle extras = new Bundle();
            // The title is always the page2_title string, whatever list the row came from.
            extras.putString("title", activity.getResources().getString(R.string.page2_title));
            // The row position is one ahead of the findCache index, so row 1 reads element 0. Row
            // 0 would read index -1; the catch swallows the resulting exception and nothing opens.
            extras.putString("newsTitle", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getTitle());
            extras.putString("subTitle", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getSubtitle());
            extras.putString("content", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getContent());
            extras.putString("go_url", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getGoUrl());
            extras.putString("img_path480", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getThumbPath());
            extras.putString("img_path", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getImagePath());
            extras.putString("id", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getId());
            extras.putString("go_website", ((ArticleDetail) AppConfig.findCache.get(position - 1)).getGoWebsite());
            extras.putString("firstClass", activity.categoryKey);
            extras.putString("searchKey", activity.searchKey);
            // The stored position is the findCache index, not the row position.
            extras.putInt("position", position - 1);

            ActivityRouter.open(activity.context, 103, extras);
        } catch (Exception e) {
            // Ignore
        }
    }
}
