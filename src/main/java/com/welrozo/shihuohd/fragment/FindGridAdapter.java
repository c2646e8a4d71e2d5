/*
 * Binds a flat list of GoodsDetail to a list view, four goods per row, through one reused
 * FindGridHolder per row view. getView maps row r to items 4r to 4r+3 and fills each slot with
 * title, price and display time. It asks the fragment's imageLoader for each slot's image, giving
 * it a callback per slot. Slots past the end of the list are hidden. Each call also checks the
 * fragment's last visible row and calls loadMoreListener when the list is near its end.
 */
package com.welrozo.shihuohd.fragment;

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
import com.welrozo.shihuohd.data.GoodsDetail;

import java.util.ArrayList;

final class FindGridAdapter extends BaseAdapter {
	/**
	 * Read on every getView and getCount through the reference the constructor was given, so goods
	 * added to that list show after the next redraw; every element is cast to GoodsDetail.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private LoadMoreListener loadMoreListener;
	/**
	 * Package-visible so other classes in this package can reach it through the adapter.
	 */
	PageListener itemClickListener;
	/**
	 * Supplies the imageLoader used for every slot and the listView whose last visible position
	 * drives the load-more check.
	 */
	final FindFragment.FindTabFragment fragment;

	public FindGridAdapter(FindFragment.FindTabFragment fragment, Context context, ArrayList items, PageListener itemClickListener,
			LoadMoreListener loadMoreListener) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.loadMoreListener = loadMoreListener;
		this.itemClickListener = itemClickListener;
	}

	// Each row shows four items.
	@Override
	public final int getCount() {
		int i = items.size();
		// Rounds up to whole rows: 0 goods give 0 rows, 8 give 2, 9 give (9+3)/4 = 3 rows with the
		// last row holding only item 8.
		return (i + 3) / 4;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the row index itself, not a GoodsDetail; code that needs the goods must read
		// items with the 4 * position mapping.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		FindGridHolder holder;
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.find_grid_item_child, null);
			holder = new FindGridHolder(fragment);
			holder.firstContainer = ((RelativeLayout) convertView
					.findViewById(R.id.list_slot1));
			holder.firstImage = ((ImageView) convertView
					.findViewById(R.id.list_image1));
			holder.firstTitle = ((TextView) convertView
					.findViewById(R.id.list_title1));
			holder.firstPrice = ((TextView) convertView
					.findViewById(R.id.list_price1));
			holder.firstSalesCount = ((TextView) convertView
					.findViewById(R.id.find_list_sales_count1));
			holder.secondContainer = ((RelativeLayout) convertView
					.findViewById(R.id.list_slot2));
			holder.secondImage = ((ImageView) convertView
					.findViewById(R.id.list_image2));
			holder.secondTitle = ((TextView) convertView
					.findViewById(R.id.list_title2));
			holder.secondPrice = ((TextView) convertView
					.findViewById(R.id.list_price2));
			holder.secondSalesCount = ((TextView) convertView
					.findViewById(R.id.find_list_sales_count2));
			holder.thirdContainer = ((RelativeLayout) convertView
					.findViewById(R.id.list_slot3));
			holder.thirdImage = ((ImageView) convertView
					.findViewById(R.id.list_image3));
			holder.thirdTitle = ((TextView) convertView
					.findViewById(R.id.list_title3));
			holder.thirdPrice = ((TextView) convertView
					.findViewById(R.id.list_price3));
			holder.thirdSalesCount = ((TextView) convertView
					.findViewById(R.id.find_list_sales_count3));
			holder.fourthContainer = ((RelativeLayout) convertView
					.findViewById(R.id.list_slot4));
			holder.fourthImage = ((ImageView) convertView
					.findViewById(R.id.list_image4));
			holder.fourthTitle = ((TextView) convertView
					.findViewById(R.id.list_title4));
			holder.fourthPrice = ((TextView) convertView
					.findViewById(R.id.list_price4));
			holder.fourthSalesCount = ((TextView) convertView
					.findViewById(R.id.find_list_sales_count4));
			// Stores the holder on the row so the else branch can skip all twenty findViewById
			// calls.
			convertView.setTag(holder);
		} else {
			holder = (FindGridHolder) convertView.getTag();
		}
		// The first slot is filled with no size check because position < ceil(n/4) means 4 *
		// position < n; with 9 goods, row 2 reads item 8.
		holder.firstTitle.setText(((GoodsDetail) items.get(position * 4))
				.getTitle());
		holder.firstPrice.setText((((GoodsDetail) items
				.get(position * 4)).getPrice()));
		holder.firstSalesCount.setText((((GoodsDetail) items
				.get(position * 4)).getDisplayTime()));
		holder.firstImage.setTag((((GoodsDetail) items
				.get(position * 4)).getImagePath()));
		// The listener gets the row position, not the item index.
		holder.firstContainer
				.setOnClickListener(new FindFirstItemClickListener(this,
						position));
		fragment.imageLoader.loadImage(holder.firstImage,
				(((GoodsDetail) items.get(position * 4)).getImagePath()),
				new FindFirstImageCallback(this), null);
		// The second slot exists only when index 4 * position + 1 is in range: with 9 goods, row 2
		// tests 9 > 9, which is false, so the slot is hidden.
		if (items.size() > (1 + (position * 4))) {
			// Set back to VISIBLE because a recycled row may have had this slot hidden for a
			// shorter last row.
			holder.secondContainer
					.setVisibility(View.VISIBLE);
			holder.secondTitle
					.setText(((GoodsDetail) items.get(1 + (position * 4)))
							.getTitle());
			holder.secondPrice
					.setText(((GoodsDetail) items.get(1 + (position * 4)))
							.getPrice());
			holder.secondSalesCount
					.setText(((GoodsDetail) items.get(1 + (position * 4)))
							.getDisplayTime());
			holder.secondImage.setTag((((GoodsDetail) items
					.get(1 + (position * 4))).getImagePath()));
			holder.secondContainer
					.setOnClickListener(new FindSecondItemClickListener(this, position));
			fragment.imageLoader
					.loadImage(holder.secondImage,
							(((GoodsDetail) items.get(1 + (position * 4)))
									.getImagePath()),
							new FindSecondImageCallback(this), null);
		} else {
			// INVISIBLE, not GONE, keeps the empty slot's space so the filled slots stay in their
			// columns.
			holder.secondContainer.setVisibility(View.INVISIBLE);
		}
		if (items.size() > (2 + (position * 4))) {
			holder.thirdContainer.setVisibility(View.VISIBLE);
			holder.thirdTitle
					.setText(((GoodsDetail) items.get(2 + (position * 4)))
							.getTitle());
			holder.thirdPrice
					.setText((((GoodsDetail) items.get(2 + (position * 4)))
							.getPrice()));
			holder.thirdSalesCount
					.setText((((GoodsDetail) items.get(2 + (position * 4)))
							.getDisplayTime()));
			holder.thirdImage.setTag((((GoodsDetail) items
					.get(2 + (position * 4))).getImagePath()));
			holder.thirdContainer
					.setOnClickListener(new FindThirdItemClickListener(this, position));
			fragment.imageLoader
					.loadImage(holder.thirdImage,
							(((GoodsDetail) items.get(2 + (position * 4)))
									.getImagePath()),
							new FindThirdImageCallback(this), null);
		} else {
			holder.thirdContainer.setVisibility(View.INVISIBLE);
		}
		if (items.size() > (3 + (position * 4))) {
			holder.fourthContainer.setVisibility(View.VISIBLE);
			holder.fourthTitle.setText(((GoodsDetail) items
					.get(3 + (position * 4))).getTitle());
			holder.fourthPrice.setText((((GoodsDetail) items
					.get(3 + (position * 4))).getPrice()));
			holder.fourthSalesCount.setText((((GoodsDetail) items
					.get(3 + (position * 4))).getDisplayTime()));
			holder.fourthImage.setTag((((GoodsDetail) items
					.get(3 + (position * 4))).getImagePath()));
			holder.fourthContainer
					.setOnClickListener(new FindFourthItemClickListener(this, position));
			fragment.imageLoader
					.loadImage(holder.fourthImage,
							(((GoodsDetail) items.get(3 + (position * 4)))
									.getImagePath()),
							new FindFourthImageCallback(this), null);
		} else {
			holder.fourthContainer.setVisibility(View.INVISIBLE);
		}
		// Close to the end of the list: ask for the next page.
		int lastVisible = fragment.listView.getLastVisiblePosition();
		// With 3 rows, any last visible position from 1 to 3 calls onLoadMore. The check runs in
		// every getView, so onLoadMore can be called several times while the end rows are drawn.
		if (getCount() - 2 <= lastVisible && lastVisible <= getCount()) {
			loadMoreListener.onLoadMore();
		}
		return convertView;
	}

}
