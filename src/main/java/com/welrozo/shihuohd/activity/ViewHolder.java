/*
 * Plain holder for one row's title, price, count and discount text views and its image view, tied
 * to the given detail activity; callers set the public fields directly.
 */
package com.welrozo.shihuohd.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    public TextView countView;
    public TextView discountView;
    public ImageView imageView;
    public TextView priceView;
    public TextView titleView;
    final TuangouDetailActivity activity;

    ViewHolder(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }
}
