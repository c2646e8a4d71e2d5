/*
 * Holds the views of one four-cell goods row so a recycled row can be rebound without new
 * findViewById lookups; the adapter stores it as the row view's tag. Fields ending in 1 to 4
 * belong to the cell of that number.
 */
package com.welrozo.shihuohd.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HaitaoItemViewHolder {

    HaitaoItemViewHolder(HaiTaoFragment.HaitaoTabFragment context) {
        fragment = context;
    }

    final HaiTaoFragment.HaitaoTabFragment fragment;
    public RelativeLayout itemLayout1;
    public ImageView      image1;
    public TextView       title1;
    public TextView       subtitle1;
    public TextView       price1;
    public TextView       tag1;
    /**
     * One badge per row, not per cell; the adapter makes it visible only on row 0 under its
     * category and search rule.
     */
    public ImageView      badge;
    public RelativeLayout itemLayout2;
    public ImageView      image2;
    public TextView       title2;
    public TextView       subtitle2;
    public TextView       price2;
    public TextView       tag2;
    public RelativeLayout itemLayout3;
    public ImageView      image3;
    public TextView       title3;
    public TextView       subtitle3;
    public TextView       price3;
    public TextView       tag3;
    public RelativeLayout itemLayout4;
    public ImageView      image4;
    public TextView       title4;
    public TextView       subtitle4;
    public TextView       price4;
    public TextView       tag4;
}
