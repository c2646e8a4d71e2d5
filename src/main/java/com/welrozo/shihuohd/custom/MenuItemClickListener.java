/*
 * Installed by showGrouponBrands, it hands the clicked row's index to the MenuList's item
 * listener. A null listener throws here, so set it beforehand.
 */
package com.welrozo.shihuohd.custom;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    final MenuList menuList;

    MenuItemClickListener(MenuList menuList)
    {

        this.menuList = menuList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {

        menuList.itemListener.onItemSelected(index);
    }
}
