/*
 * Hosts a ListView of menu icons and switches it between menus by setting mode and installing a
 * fresh MenuAdapter over a list from the application object. initView must run first: it inflates
 * the list, creates the image loader that all adapters share, and shows the first menu. Before
 * that, the show methods only change mode. Row clicks go to the listener given to setItemListener.
 */
package com.welrozo.shihuohd.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ImageLoader;

public class MenuList extends LinearLayout
{
    private LayoutInflater inflater;
    Context context;
    private MenuAdapter adapter;
    ListView listView;
    ImageLoader imageLoader;
    MenuSelectListener itemListener;
    /**
     * Read by MenuAdapter.getView. showFindMenu sets 201, showSaleMenu sets 202 and
     * showGrouponBrands sets 203.
     */
    int mode;

    public MenuList(Context context, AttributeSet attrs)
    {

        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void refreshList()
    {
        if (listView != null)
        {
            // The list is hidden while its adapter and click listener are swapped, then shown and
            // redrawn. Both showFindMenu and showSaleMenu build from getYouhuiList.
            listView.setVisibility(View.GONE);

            adapter = new MenuAdapter(this, context,
                    ((ShihuoPadApplication) context.getApplicationContext()).getYouhuiList());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MenuItemClickForwarder(this));
            listView.setVisibility(View.VISIBLE);
            listView.invalidate();
        }

    }

    public final void showFindMenu()
    {
        mode = 201;
        refreshList();
    }

    public final void setItemListener(MenuSelectListener listener)
    {
        itemListener = listener;
    }

    public final void showSaleMenu()
    {
        mode = 202;
        refreshList();
    }

    public final void initView()
    {
        // menu list layout
        View view = inflater.inflate(R.layout.menu_list, null);
        listView = (ListView) view.findViewById(R.id.listView);
        imageLoader = new ImageLoader(context);
        // This runs before the view is added, so the first menu shown is the one from
        // showFindMenu, with mode 201.
        showFindMenu();
        this.addView(view);
    }

    public final void showGrouponBrands()
    {
        mode = 203;
        if (listView != null)
        {
            listView.setVisibility(View.GONE);

            adapter = new MenuAdapter(this, context,
                    ((ShihuoPadApplication) context.getApplicationContext()).getFindList());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MenuItemClickListener(this));
            listView.setVisibility(View.VISIBLE);
            listView.invalidate();
        }

    }
}
