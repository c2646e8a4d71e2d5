/*
 * Holds one list row's thumbnail, title, subtitle and container views plus the owning activity;
 * construction sets only the activity.
 */
package com.welrozo.shihuohd.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemViewHolder {

    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;
    public RelativeLayout container;
    final HaitaoDetailActivity activity;

    ItemViewHolder(HaitaoDetailActivity activity) {
        this.activity = activity;
    }
}
