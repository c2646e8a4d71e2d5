/*
 * Supplies the rows of a MenuList's ListView, one icon per item, and reuses recycled row views
 * through a holder stored in each row's tag. The owning MenuList's mode decides which application
 * page counter picks the highlighted row and which callback class receives downloaded icons. Each
 * remote icon's ImageView is tagged with the same URL that is handed to the shared image loader.
 * The callbacks later find the view by that tag, so a bitmap goes to the view that currently
 * carries its URL, not to a row since recycled for another item.
 */
package com.welrozo.shihuohd.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.data.YouhuiItem;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    /**
     * getView casts entries to YouhuiItem, so every position above 0 must hold one. Position 0 is
     * never read from this list.
     */
    private ArrayList items;
    /**
     * The owning list, which provides the mode, context, ListView and shared image loader.
     */
    final MenuList menuList;

    public MenuAdapter(MenuList menuList, Context context,
            ArrayList dataArrayList)
    {
        this.menuList = menuList;
        inflater = LayoutInflater.from(context);
        items = dataArrayList;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent)
    {
        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // its tag is reused, so the icon lookup runs once per row view.
        MenuViewHolder holder = null;
        if (convertView == null)
        {
            // menu item layout
            convertView = inflater.inflate(R.layout.item_menu, null);
            holder = new MenuViewHolder(menuList);
            holder.icon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
            convertView.setTag(holder);
        } else
        {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // the first entry uses a local icon: all_ic_on when selected, all_ic otherwise
        if (menuList.mode == 201)
        {
            // Mode 201 (set by showFindMenu) highlights the row equal to getYouhuiPage(). For
            // example, with that page at 3, row 3 loads its getVersion URL while rows 1, 2 and 4
            // load getImgPath.
            if (((ShihuoPadApplication) menuList.context.getApplicationContext()).getYouhuiPage() == position)
            {
                if (position == 0)
                {
                    // The tag is overwritten so that a row recycled from a remote icon no longer
                    // carries the old URL a later callback would look up.
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic_on);
                } else
                {
                    // The tag is set before the load because the callback finds the ImageView by
                    // this exact string. The tag and the URL passed to loadImage must stay the
                    // same value.
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getVersion());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getVersion(),
                                    new FirstIconCallback(this), null);
                }
            } else
            {
                if (position == 0)
                {
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic);
                } else
                {
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getImgPath());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getImgPath(),
                                    new FirstIconFallbackCallback(this), null);
                }
            }
        } else if (menuList.mode == 202)
        {
            // Mode 202 (set by showSaleMenu) keys the highlight on getBrandPage() and delivers
            // icons through the Second callbacks.
            if (((ShihuoPadApplication) menuList.context.getApplicationContext()).getBrandPage() == position)
            {
                if (position == 0)
                {
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic_on);
                } else
                {
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getVersion());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getVersion(),
                                    new SecondIconCallback(this), null);
                }
            } else
            {
                if (position == 0)
                {
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic);
                } else
                {
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getImgPath());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getImgPath(),
                                    new SecondIconFallbackCallback(this), null);
                }
            }
        } else
        {

            // Any other mode, including 203 from showGrouponBrands, keys the highlight on
            // getFindPage() and uses ThirdIconCallback for both highlighted and plain icons.
            if (((ShihuoPadApplication) menuList.context.getApplicationContext()).getFindPage() == position)
            {
                if (position == 0)
                {
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic_on);
                } else
                {
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getVersion());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getVersion(),
                                    new ThirdIconCallback(this), null);
                }
            } else
            {
                if (position == 0)
                {
                    holder.icon.setTag("");
                    holder.icon.setImageResource(R.drawable.all_ic);
                } else
                {
                    holder.icon
                            .setTag(((YouhuiItem) items.get(position))
                                    .getImgPath());
                    menuList.imageLoader
                            .loadImage(holder.icon,
                                    ((YouhuiItem) items.get(position)).getImgPath(),
                                    new ThirdIconCallback(this), null);
                }
            }
        }

        return convertView;
    }
}
