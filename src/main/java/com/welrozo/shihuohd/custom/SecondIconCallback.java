/*
 * Handles icons for the highlighted row in mode 202. It looks up the target ImageView by its URL
 * tag in the menu's ListView and ignores the bitmap when no view matches.
 */
package com.welrozo.shihuohd.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class SecondIconCallback implements ImageLoadCallback
{
    final MenuAdapter adapter;

    SecondIconCallback(MenuAdapter menuAdapter)
    {

        adapter = menuAdapter;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url)
    {

        ImageView img = (ImageView) adapter.menuList.listView.findViewWithTag(url);
        if (img != null)
        {
            img.setImageBitmap(bitmap);
        }
    }
}
