/*
 * Holds one menu row's icon view and is stored in the row's tag for reuse.
 */
package com.welrozo.shihuohd.custom;

import android.widget.ImageView;

final class MenuViewHolder
{
    final MenuList menuList;
    public ImageView icon;

    MenuViewHolder(MenuList menuList)
    {

        this.menuList = menuList;
    }
}
