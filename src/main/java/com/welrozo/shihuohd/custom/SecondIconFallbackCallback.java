/*
 * For plain rows in mode 202, finds the ImageView whose tag equals the loaded URL in the menu's
 * ListView and shows the bitmap there. It does nothing if no view matches.
 */
package com.welrozo.shihuohd.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class SecondIconFallbackCallback implements ImageLoadCallback
{
    final MenuAdapter adapter;

    SecondIconFallbackCallback(MenuAdapter menuAdapter)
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
