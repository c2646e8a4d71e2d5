/*
 * Passes a click on a menu row to the list's MenuSelectListener with the row's index. The listener
 * must be set first, or the click throws a NullPointerException.
 */
package com.welrozo.shihuohd.custom;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickForwarder implements AdapterView.OnItemClickListener
{
    final MenuList menuList;
    MenuItemClickForwarder(MenuList menuList)
    {

        this.menuList = menuList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {

        menuList.itemListener.onItemSelected(index);
    }
}
