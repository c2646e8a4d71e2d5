/*
 * Lists groupon sale items one per row for the detail screen. Each bind fills a new or recycled
 * row with several parts: a section title on the first row only, and a two-color line of price
 * followed by title. It also sets the discount, a struck-through original price, and an image
 * loaded with a placeholder. TuangouImageCallback finishes the image by finding the view through
 * its URL tag.
 */
package com.welrozo.shihuohd.activity;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.SaleItem;

import java.util.ArrayList;

final class TuangouAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	
	final TuangouDetailActivity activity;

	public TuangouAdapter(TuangouDetailActivity activity, Context context, ArrayList items) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the SaleItem; getView indexes the list itself.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;		
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tuangou_list_item, null);
			holder = new ViewHolder(activity);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.priceView = (TextView) convertView.findViewById(R.id.t_btn);
			holder.discountView = (TextView) convertView.findViewById(R.id.brand_zkl);
			holder.countView = (TextView) convertView.findViewById(R.id.price);
			holder.titleView = (TextView) convertView.findViewById(R.id.current_tuangou);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}		
		
		// current tuangou title section
		if (position == 0) holder.titleView.setVisibility(View.VISIBLE);
		else holder.titleView.setVisibility(View.GONE);
		
		// price section
		String price =  ((SaleItem) items.get(position)).getPrice() + ((SaleItem) items.get(position)).getTitle();										
		
		// The price is the start of the combined string, so its length marks where the title
		// begins. For example, price "99" and title "Shoes" give "99Shoes", with spans 0 to 2 and
		// 2 to 7.
		int priceLength = ((SaleItem) items.get(position)).getPrice().length();
		
		SpannableStringBuilder style = new SpannableStringBuilder(price);
		style.setSpan(new ForegroundColorSpan(0xffd33333), 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// EXCLUSIVE_INCLUSIVE lets text inserted at the end take the title color as well.
		style.setSpan(new ForegroundColorSpan(0xff444444), priceLength, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		
		holder.priceView.setText(style);
		
		// discount section
		holder.discountView.setText(((SaleItem) items.get(position)).getDiscount());
		
		// count section
		holder.countView.setText(activity.getResources().getString(R.string.current_count) + ((SaleItem) items.get(position)).getOriginalPrice());
		// setFlags replaces all paint flags, so anti-aliasing is passed along with strike-through
		// to keep it on.
		holder.countView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);		
		
		// image section
		holder.imageView.setTag(((SaleItem) items.get(position)).getImagePath());        
		// The tag set just before lets TuangouImageCallback find this view by URL, and the default
		// drawable shows until the bitmap arrives.
		activity.imageLoader.loadImage(holder.imageView, ((SaleItem) items.get(position)).getImagePath(), new TuangouImageCallback(this), 
				activity.getResources().getDrawable(R.drawable.pic_default));

		return convertView;
	}
}
