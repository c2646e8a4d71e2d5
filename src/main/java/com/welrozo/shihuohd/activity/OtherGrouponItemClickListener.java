/*
 * Turns a tap on a row of the group-buy detail's other-items list into a Bundle of that SaleItem's
 * fields. It then asks ActivityRouter to open code 106 with that Bundle. Each field is read from
 * activity.othersGroupon at the tapped position minus one, and activity.time travels along
 * unchanged. Any failure while building the Bundle cancels the navigation.
 */
package com.welrozo.shihuohd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welrozo.shihuohd.data.SaleItem;
import com.welrozo.shihuohd.imageloader.ActivityRouter;

/**
 * Opens the detail of another group-buy item tapped in the list, passing its fields in a Bundle.
 */
final class OtherGrouponItemClickListener implements OnItemClickListener
{
    final TuangouDetailActivity activity;

    OtherGrouponItemClickListener(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        try
        {
            // Position 0 is the list header, so items are offset by one
            Bundle bundle = new Bundle();
            // Position i reads othersGroupon.get(i - 1); for example, position 3 reads element 2.
            bundle.putString("newsTitle", ((SaleItem)activity.othersGroupon.get(i - 1)).getTitle());
            bundle.putString("price", ((SaleItem)activity.othersGroupon.get(i - 1)).getPrice());
            bundle.putString("content", ((SaleItem)activity.othersGroupon.get(i - 1)).getMemo());
            bundle.putString("go_url", ((SaleItem)activity.othersGroupon.get(i - 1)).getGoUrl());
            bundle.putString("img_path", ((SaleItem)activity.othersGroupon.get(i - 1)).getImagePath());
            bundle.putString("id", ((SaleItem)activity.othersGroupon.get(i - 1)).getId());
            // numLike is always 10, whatever the item.
            bundle.putInt("numLike", 10);
            bundle.putString("anhao", ((SaleItem)activity.othersGroupon.get(i - 1)).getSignal());
            bundle.putString("discount", ((SaleItem)activity.othersGroupon.get(i - 1)).getDiscount());
            bundle.putString("attent_count", ((SaleItem)activity.othersGroupon.get(i - 1)).getAttendCount());
            bundle.putString("oldPrice", ((SaleItem)activity.othersGroupon.get(i - 1)).getOriginalPrice());
            // The current countdown time is passed on unchanged.
            bundle.putLong("time", activity.time);
            ActivityRouter.open(activity.context, 106, bundle);
        }
        catch (Exception exception)
        {
            // Any exception while reading the item, such as an out-of-range position, is dropped
            // and nothing opens.
            return;
        }
    }
}
