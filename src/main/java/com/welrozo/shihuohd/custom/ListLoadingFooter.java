/*
 * Reuses LoadingOverlay's visibility logic with the view ids of the list's loading footer. show
 * and hide simply call showLoading and hideLoading.
 */
package com.welrozo.shihuohd.custom;

import android.view.View;

import com.welrozo.shihuohd.R;

/**
 * The loading state of a side list, from the refresh_list layout included in root; the same
 * states as LoadingOverlay.
 */
public final class ListLoadingFooter extends LoadingOverlay
{
    public ListLoadingFooter(View root)
    {
        super(root, R.id.layout_loading_list, R.id.progress_bar_list, R.id.btn_refresh_list,
                R.id.txt_refresh_list, R.id.txt_no_data_list);
    }

    public final void show()
    {
        showLoading();
    }

    public final void hide()
    {
        hideLoading();
    }
}
