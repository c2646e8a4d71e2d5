/*
 * Caches the container, image, price and title views of a row's four product slots.
 * CollectionRowAdapter finds them once per inflated row and reuses them whenever the row is
 * recycled. The fields for slot n hold item 4p + n - 1 of row p.
 */
package com.welrozo.shihuohd.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RowViewHolder {
    public RelativeLayout item1Container;
    public RelativeLayout item2Container;
    public RelativeLayout item3Container;
    public RelativeLayout item4Container;
    public ImageView item1Image;
    public ImageView item2Image;
    public ImageView item3Image;
    public ImageView item4Image;
    public TextView item1Price;
    public TextView item2Price;
    public TextView item3Price;
    public TextView item4Price;
    public TextView item1Title;
    public TextView item2Title;
    public TextView item3Title;
    public TextView item4Title;
    
    final CollectionActivity activity;
    
    RowViewHolder(CollectionActivity activity) {
    	this.activity = activity;
    }
}
