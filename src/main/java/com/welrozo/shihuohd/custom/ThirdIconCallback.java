/*
 * Used for every remote icon in modes other than 201 and 202. The bitmap goes to the ImageView in
 * the menu's ListView tagged with its URL, or nowhere if no view has that tag.
 */
package com.welrozo.shihuohd.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class ThirdIconCallback implements ImageLoadCallback
{
    final MenuAdapter adapter;

    ThirdIconCallback(MenuAdapter inputMenuAdapter)
    {

        adapter = inputMenuAdapter;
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
