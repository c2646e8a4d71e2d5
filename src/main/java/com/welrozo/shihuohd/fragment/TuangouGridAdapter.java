/*
 * Binds a flat list of SaleItem to a list view, three items per row, through one reused
 * TuangouItemHolder per row view. For row r, getView fills slots from items 3r to 3r+2. Each slot
 * gets a colored discount-plus-title text, price, struck-through original price and attend count.
 * Each slot's ImageView is tagged with its image path and loaded through the fragment's
 * imageLoader, whose callbacks find the view again by that tag. Clicks are sent as flat item
 * indexes through itemClickListener. Slots past the list end are hidden, and a load-more request
 * is made when the last rows are visible.
 */
package com.welrozo.shihuohd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.custom.LoadMoreListener;
import com.welrozo.shihuohd.custom.PageListener;
import com.welrozo.shihuohd.data.SaleItem;

import java.util.ArrayList;

final class TuangouGridAdapter extends BaseAdapter {
	/**
	 * Read live through the reference passed in; every element is cast to SaleItem.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private LoadMoreListener loadMoreListener;
	/**
	 * Read by the three slot click listeners, which turn a row position into a flat item index
	 * before calling it.
	 */
	PageListener itemClickListener;
	/**
	 * Supplies imageLoader, resources for the currency and sales-count strings, and the listView
	 * that the image callbacks search by tag.
	 */
	final TuangouFragment.TuangouTabFragment fragment;

	public TuangouGridAdapter(TuangouFragment.TuangouTabFragment fragment,
			Context context, ArrayList items, PageListener itemClickListener,
			LoadMoreListener loadMoreListener) {
		this.fragment = fragment;
		this.loadMoreListener = loadMoreListener;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	// Each row shows three items.
	@Override
	public final int getCount() {
		int i = items.size();
		// Rounds up to whole rows: 6 items give 2 rows; 7 give (7+2)/3 = 3, with the last row
		// holding only item 6.
		return (i + 2) / 3;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the row index, not a SaleItem.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TuangouItemHolder holder;
		SpannableStringBuilder titleBuilder;
		// Views are looked up and paints set up only for a newly inflated row; recycled rows keep
		// both through the holder in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tuangou_grid_item_child, null);
			holder = new TuangouItemHolder(fragment);
			holder.firstContainer = ((LinearLayout) convertView.findViewById(R.id.list_slot1));
			holder.firstImage = ((ImageView) convertView.findViewById(R.id.list_image1));
			holder.firstTitle = ((TextView) convertView.findViewById(R.id.list_title1));
			holder.firstPrice = ((TextView) convertView.findViewById(R.id.list_price1));
			holder.firstOriginalPrice = ((TextView) convertView.findViewById(R.id.tuangou_list_original_price1));
			holder.firstSalesCount = ((TextView) convertView.findViewById(R.id.tuangou_list_sales_count1));
			// Bolds the price through its Paint, which stays set on the recycled view.
			holder.firstPrice.getPaint().setFakeBoldText(true);
			// Draws the original price struck through, and replaces any flags the paint had.
			holder.firstOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.secondContainer = ((LinearLayout) convertView.findViewById(R.id.list_slot2));
			holder.secondImage = ((ImageView) convertView.findViewById(R.id.list_image2));
			holder.secondTitle = ((TextView) convertView.findViewById(R.id.list_title2));
			holder.secondPrice = ((TextView) convertView.findViewById(R.id.list_price2));
			holder.secondOriginalPrice = ((TextView) convertView.findViewById(R.id.tuangou_list_original_price2));
			holder.secondSalesCount = ((TextView) convertView.findViewById(R.id.tuangou_list_sales_count2));
			holder.secondPrice.getPaint().setFakeBoldText(true);
			holder.secondOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.thirdContainer = ((LinearLayout) convertView.findViewById(R.id.list_slot3));
			holder.thirdImage = ((ImageView) convertView.findViewById(R.id.list_image3));
			holder.thirdTitle = ((TextView) convertView.findViewById(R.id.list_title3));
			holder.thirdPrice = ((TextView) convertView.findViewById(R.id.list_price3));
			holder.thirdOriginalPrice = ((TextView) convertView.findViewById(R.id.tuangou_list_original_price3));
			holder.thirdSalesCount = ((TextView) convertView.findViewById(R.id.tuangou_list_sales_count3));
			holder.thirdPrice.getPaint().setFakeBoldText(true);
			holder.thirdOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			// A recycled row takes the else branch and reuses these lookups.
			convertView.setTag(holder);
		} else {
			holder = (TuangouItemHolder) convertView.getTag();
		}

		// The discount prefix is drawn in its own color before the title.
		String titleText = new StringBuilder(String.valueOf(((SaleItem) items.get(3 * position)).getDiscount())).append(((SaleItem) items.get(3 * position)).getTitle()).toString();
		// The span end is the discount's length, so getDiscount() must not be null. With a
		// 3-character discount and a 10-character title, the discount color covers [0, 3) and the
		// title color covers [3, 13).
		int discountLength = ((SaleItem) items.get(3 * position)).getDiscount().length();
		titleBuilder = new SpannableStringBuilder(titleText);
		// The discount span covers [0, discountLength).
		titleBuilder.setSpan(new ForegroundColorSpan(0xffd33333), 0, discountLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The rest of the title is inclusive at its end, so text appended there takes the title
		// color.
		titleBuilder.setSpan(new ForegroundColorSpan(Color.DKGRAY), discountLength, titleText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// In the first slot the title after the discount is dark gray; the second and third slots
		// use black.
		holder.firstTitle.setText(titleBuilder);
		holder.firstPrice.setText(((SaleItem) items.get(3 * position)).getPrice());
		// Shows the currency string resource followed by the original price, struck through by the
		// paint flags set at inflation.
		holder.firstOriginalPrice.setText(new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.rmb))).append(((SaleItem) items.get(3 * position)).getOriginalPrice()).toString());
		// Stores the row; the listener turns it into item index 3 * position when clicked.
		holder.firstContainer.setOnClickListener(new TuangouItemClickListener(this, position));
		// Attend count followed by the sales-count suffix string resource.
		holder.firstSalesCount.setText(new StringBuilder(String.valueOf(((SaleItem) items.get(3 * position)).getAttendCount())).append(fragment.getResources().getString(R.string.tuangou_salescount)).toString());
		// Tags the view with the image path so the callback can find it by tag; once the row is
		// recycled for another item its tag changes, and a late bitmap for the old path finds no
		// view.
		holder.firstImage.setTag(((SaleItem) items.get(3 * position)).getImagePath());
		fragment.imageLoader.loadImage(holder.firstImage, ((SaleItem) items.get(3 * position)).getImagePath(), new TuangouImageCallback(this), null);
		// The second slot needs index 3 * position + 1: with 7 items, row 2 tests 7 > 7, which is
		// false, so the slot is hidden.
		if (items.size() > 1 + 3 * position) {
			// Set back to VISIBLE because a recycled row may have had this slot hidden.
			holder.secondContainer.setVisibility(View.VISIBLE);
			titleText = new StringBuilder(String.valueOf(((SaleItem) items.get(1 + 3 * position)).getDiscount())).append(((SaleItem) items.get(1 + 3 * position)).getTitle()).toString();
			discountLength = ((SaleItem) items.get(1 + 3 * position)).getDiscount().length();
			titleBuilder = new SpannableStringBuilder(titleText);
			titleBuilder.setSpan(new ForegroundColorSpan(0xffd33333), 0, discountLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), discountLength, titleText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.secondTitle.setText(titleBuilder);
			holder.secondPrice.setText(((SaleItem) items.get(1 + 3 * position)).getPrice());
			holder.secondOriginalPrice.setText(new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.rmb))).append(((SaleItem) items.get(1 + 3 * position)).getOriginalPrice()).toString());
			// That listener sends item index 1 + 3 * position when clicked.
			holder.secondContainer.setOnClickListener(new TuangouSecondItemClickListener(this, position));
			holder.secondImage.setTag(((SaleItem) items.get(1 + 3 * position)).getImagePath());
			fragment.imageLoader.loadImage(holder.secondImage, ((SaleItem) items.get(1 + 3 * position)).getImagePath(), new TuangouSecondImageCallback(this), null);
			holder.secondSalesCount.setText(new StringBuilder(String.valueOf((((SaleItem) items.get(1 + 3 * position)).getAttendCount()))).append(fragment.getResources().getString(R.string.tuangou_salescount)).toString());
		} else {
			// INVISIBLE: the empty slot keeps its space so the filled slots keep their column
			// positions.
			holder.secondContainer.setVisibility(View.INVISIBLE);
		}
		// With 8 items, row 2 tests 8 > 8, which is false, so only the second slot of that row
		// shows.
		if (items.size() > 2 + 3 * position) {
			holder.thirdContainer.setVisibility(View.VISIBLE);
			titleText = new StringBuilder(String.valueOf(((SaleItem) items.get(2 + 3 * position)).getDiscount())).append(((SaleItem) items.get(2 + 3 * position)).getTitle()).toString();
			discountLength = ((SaleItem) items.get(2 + 3 * position)).getDiscount().length();
			titleBuilder = new SpannableStringBuilder(titleText);
			titleBuilder.setSpan(new ForegroundColorSpan(0xffd33333), 0, discountLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), discountLength, titleText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.thirdTitle.setText(titleBuilder);
			holder.thirdPrice.setText(((SaleItem) items.get(2 + 3 * position)).getPrice());
			holder.thirdOriginalPrice.setText(new StringBuilder(String.valueOf(fragment.getResources().getString(R.string.rmb))).append(((SaleItem) items.get(2 + 3 * position)).getOriginalPrice()).toString());
			// That listener sends item index 2 + 3 * position when clicked.
			holder.thirdContainer.setOnClickListener(new TuangouThirdItemClickListener(this, position));
			holder.thirdImage.setTag(((SaleItem) items.get(2 + 3 * position)).getImagePath());
			fragment.imageLoader.loadImage(holder.thirdImage, ((SaleItem) items.get(2 + 3 * position)).getImagePath(), new TuangouThirdImageCallback(this), null);
			holder.thirdSalesCount.setText(new StringBuilder(String.valueOf((((SaleItem) items.get(2 + 3 * position)).getAttendCount()))).append(fragment.getResources().getString(R.string.tuangou_salescount)).toString());
		} else {
			// Hidden the same way as the second slot, keeping its column space.
			holder.thirdContainer.setVisibility(View.INVISIBLE);
		}
		// Close to the end of the list: ask for the next page.
		int lastVisible = fragment.listView.getLastVisiblePosition();
		// With 3 rows, a last visible position from 1 to 3 calls onLoadMore; the test runs on
		// every getView, so the call can repeat.
		if ((getCount() - 2 <= lastVisible) && (lastVisible <= getCount())) {
			loadMoreListener.onLoadMore();
		}
		return convertView;
	}
}
