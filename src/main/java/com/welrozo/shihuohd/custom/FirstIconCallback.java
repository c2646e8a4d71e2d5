/*
 * Receives a loaded icon for the highlighted row in mode 201 and shows it on the ImageView in the
 * menu's ListView tagged with that URL. If no view carries that tag, the bitmap is dropped.
 */
package com.welrozo.shihuohd.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class FirstIconCallback implements ImageLoadCallback
{
    final MenuAdapter adapter;

    FirstIconCallback(MenuAdapter menuAdapter)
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
