/*
 * Shows the collection's product list as a grid of rows with four slots each. Row p draws items 4p
 * through 4p + 3 from the shared list and hides slots past the end. Each slot gets a click
 * listener that reports its absolute item index to the PageListener. Images are loaded through the
 * activity's image loader. Binding a row near the end of the list asks the LoadMoreListener for
 * the next page, so scrolling drives paging.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.data.ProductItem;

import java.util.ArrayList;

final class CollectionRowAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list is stored as passed, not copied, and every getView call reads rows from it.
     */
    private ArrayList items;
    private LoadMoreListener loadMoreListener;
    
    /**
     * Receives the absolute item index from the per-slot click listeners.
     */
    PageListener rowClickListener;
	
	final CollectionActivity activity;

	public CollectionRowAdapter(CollectionActivity activity, Context context, ArrayList items, 
			PageListener rowClickListener, LoadMoreListener loadMoreListener) {
		this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.loadMoreListener = loadMoreListener;
        this.rowClickListener = rowClickListener;
    }

    // each row shows up to four products
    @Override
	public final int getCount() {
        // Rounds up so a partial last row still counts. For example, 10 items give (10 + 3) / 4 =
        // 3 rows, and the last row holds items 8 and 9. Zero items give zero rows.
        return (items.size() + 3) / 4;
    }
    
    @Override
	public final Object getItem(int position) {
        // Returns the row position, not a product; each slot looks up its item from the list
        // itself.
        return position;
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	RowViewHolder holder;
    	
    	if(convertView == null) {
    		// Views are found once per inflated row and kept in the holder tag, so recycled rows
    		// skip findViewById.
    		convertView = inflater.inflate(R.layout.collection_row, null);
    		holder = new RowViewHolder(activity);
    		
    		holder.item1Container = (RelativeLayout) convertView.findViewById(R.id.product_item1_container);
    		holder.item1Image = (ImageView) convertView.findViewById(R.id.product_item1_image);
    		holder.item1Title = (TextView) convertView.findViewById(R.id.product_item1_title);
    		holder.item1Price = (TextView) convertView.findViewById(R.id.product_item1_price);
    		
    		holder.item2Container = (RelativeLayout) convertView.findViewById(R.id.product_item2_container);
    		holder.item2Image = (ImageView) convertView.findViewById(R.id.product_item2_image);
    		holder.item2Title = (TextView) convertView.findViewById(R.id.product_item2_title);
    		holder.item2Price = (TextView) convertView.findViewById(R.id.product_item2_price);
    		
    		holder.item3Container = (RelativeLayout) convertView.findViewById(R.id.product_item3_container);
    		holder.item3Image = (ImageView) convertView.findViewById(R.id.product_item3_image);
    		holder.item3Title = (TextView) convertView.findViewById(R.id.product_item3_title);
    		holder.item3Price = (TextView) convertView.findViewById(R.id.product_item3_price);
    		
    		holder.item4Container = (RelativeLayout) convertView.findViewById(R.id.product_item4_container);
    		holder.item4Image = (ImageView) convertView.findViewById(R.id.product_item4_image);
    		holder.item4Title = (TextView) convertView.findViewById(R.id.product_item4_title);
    		holder.item4Price = (TextView) convertView.findViewById(R.id.product_item4_price);
    		
    		convertView.setTag(holder);
    	}
    	else {
    		holder = (RowViewHolder) convertView.getTag();
    	}
    	
    	// The first slot always has an item, because getCount rounds up and so every row has at
    	// least item 4p.
    	holder.item1Title.setText(((ProductItem) items.get(position * 4)).getTitle());
    	holder.item1Price.setText(((ProductItem) items.get(position * 4)).getPrice());
    	// The URL tag is set before the load starts, so the view carries the address its image
    	// belongs to.
    	holder.item1Image.setTag(((ProductItem) items.get(position * 4)).getImgUrl());
    	// A new listener is made on every bind so that a recycled row reports its current
    	// position, not the one it was inflated for.
    	holder.item1Container.setOnClickListener(new FirstItemClickListener(this, position));
        activity.imageLoader.loadImage(holder.item1Image, 
                ((ProductItem) items.get(position * 4)).getImgUrl(), 
                new FirstItemImageCallback(this), null);
        
        // For the last row of 10 items (position 2), 10 > 9 shows slot two, but 10 > 10 fails, so
        // slots three and four are hidden.
        if (items.size() > position * 4 + 1) {
            // A recycled row may have had this slot hidden, so it is made visible again before it
            // is filled.
            holder.item2Container.setVisibility(View.VISIBLE);
            holder.item2Title.setText(((ProductItem) items.get(position * 4 + 1)).getTitle());
            holder.item2Price.setText(((ProductItem) items.get(position * 4 + 1)).getPrice());
            holder.item2Image.setTag(((ProductItem) items.get(position * 4 + 1)).getImgUrl());
            holder.item2Container.setOnClickListener(new SecondItemClickListener(this, position));
            
            activity.imageLoader.loadImage(holder.item2Image, 
                    ((ProductItem) items.get(position * 4 + 1)).getImgUrl(), 
                    new SecondItemImageCallback(this), null);
        }
        else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots stay
            // in their columns.
            holder.item2Container.setVisibility(View.INVISIBLE);
        }
        
        if (items.size() > position * 4 + 2) {
            holder.item3Container.setVisibility(View.VISIBLE);
            holder.item3Title.setText(((ProductItem) items.get(position * 4 + 2)).getTitle());
            holder.item3Price.setText(((ProductItem) items.get(position * 4 + 2)).getPrice());
            holder.item3Image.setTag(((ProductItem) items.get(position * 4 + 2)).getImgUrl());
            
            holder.item3Container.setOnClickListener(new ThirdItemClickListener(this, position));
            
            activity.imageLoader.loadImage(holder.item3Image, 
                    ((ProductItem) items.get(position * 4 + 2)).getImgUrl(), 
                    new ThirdItemImageCallback(this), null);
        }
        else {
            holder.item3Container.setVisibility(View.INVISIBLE);
        }
        
        if (items.size() > position * 4 + 3) {
            holder.item4Container.setVisibility(View.VISIBLE);
            holder.item4Title.setText(((ProductItem) items.get(position * 4 + 3)).getTitle());
            holder.item4Price.setText(((ProductItem) items.get(position * 4 + 3)).getPrice());
            holder.item4Image.setTag(((ProductItem) items.get(position * 4 + 3)).getImgUrl());
            holder.item4Container.setOnClickListener(new FourthItemClickListener(this, position));
            
            activity.imageLoader.loadImage(holder.item4Image, 
                    ((ProductItem) items.get(position * 4 + 3)).getImgUrl(), 
                    new FourthItemImageCallback(this), null);
        }
        else {
            holder.item4Container.setVisibility(View.INVISIBLE);
        }
        
        // load more data when the last rows become visible
        int lastVisiblePos = activity.listView.getLastVisiblePosition();
        // With 3 rows this fires while the last visible position is 1, 2 or 3, that is, from two
        // rows before the count up to the count itself.
        if (getCount() - 2 <= lastVisiblePos && 
        		lastVisiblePos <= getCount()) {
            loadMoreListener.onLoadMore();
        }

        return convertView;
    }
}
