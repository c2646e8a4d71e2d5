/*
 * Shows the sale tab's flat article list as rows of four cards in the fragment's list view. Row r
 * covers items r*4 to r*4+3. getView always fills the first card, fills the other three only when
 * the list reaches them, and hides the slots that have no item. Each card gets click listeners
 * that report its absolute item index to the page listener, plus an image load whose callback
 * finds the image view again by its path tag. Binding a row near the end of the list calls the
 * load-more callback.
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
import com.welrozo.shihuohd.data.ArticleDetail;

import java.util.ArrayList;

final class GoodsGridAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * The reference passed in is stored as is, so entries added to that list later show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList items;
	final SaleFragment.SaleTabFragment fragment;
	/**
	 * getView calls this without a null check whenever a row near the end is bound.
	 */
	private LoadMoreListener loadMoreCallback;
	/**
	 * Package-private so the click listener classes can reach it. onPageSelected gets taps on a
	 * card layout and onPageScrolled gets taps on its price text, each with the item index.
	 */
	PageListener actionListener;

	public GoodsGridAdapter(SaleFragment.SaleTabFragment fragment,
			Context context, ArrayList items,
			PageListener actionListener, LoadMoreListener loadMoreCallback) {
		this.fragment = fragment;
		this.layoutInflater = LayoutInflater.from(context);
		this.items = items;
		this.loadMoreCallback = loadMoreCallback;
		this.actionListener = actionListener;
	}

	// Each row holds up to four items.
	public final int getCount() {
		// Integer division rounds up here, so 9 items give (9+3)/4 = 3 rows with one item in the
		// last row, and an empty list gives 0 rows.
		return (items.size() + 3) / 4;
	}

	/**
	 * Returns the row index itself rather than an article; the article data is read from items
	 * using that index.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		GoodsViewHolder viewHolder;

		// The four-card row is inflated only once; its views are cached in a GoodsViewHolder
		// stored as the row's tag, so a recycled row skips every findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.mainpagegrid, null);
			viewHolder = new GoodsViewHolder(this.fragment);
			viewHolder.firstItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout1);
			viewHolder.firstItemImage = ((ImageView) convertView
					.findViewById(R.id.iv1));
			viewHolder.firstItemTitle = ((TextView) convertView
					.findViewById(R.id.tv1));
			viewHolder.firstItemBrand = ((TextView) convertView
					.findViewById(R.id.tvbrandname1));
			viewHolder.firstItemPrice = ((TextView) convertView
					.findViewById(R.id.tvprice1));
			viewHolder.firstItemOldPrice = ((TextView) convertView
					.findViewById(R.id.tvdraftprice1));
			viewHolder.firstItemBadge = ((ImageView) convertView
					.findViewById(R.id.ivIntro1));
			viewHolder.secondItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout2);
			viewHolder.secondItemImage = ((ImageView) convertView
					.findViewById(R.id.iv2));
			viewHolder.secondItemTitle = ((TextView) convertView
					.findViewById(R.id.tv2));
			viewHolder.secondItemBrand = ((TextView) convertView
					.findViewById(R.id.tvbrandname2));
			viewHolder.secondItemPrice = ((TextView) convertView
					.findViewById(R.id.tvprice2));
			viewHolder.secondItemOldPrice = ((TextView) convertView
					.findViewById(R.id.tvdraftprice2));
			viewHolder.thirdItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout3);
			viewHolder.thirdItemImage = ((ImageView) convertView
					.findViewById(R.id.iv3));
			viewHolder.thirdItemTitle = ((TextView) convertView
					.findViewById(R.id.tv3));
			viewHolder.thirdItemBrand = ((TextView) convertView
					.findViewById(R.id.tvbrandname3));
			viewHolder.thirdItemPrice = ((TextView) convertView
					.findViewById(R.id.tvprice3));
			viewHolder.thirdItemOldPrice = ((TextView) convertView
					.findViewById(R.id.tvdraftprice3));
			viewHolder.fourthItemLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout4);
			viewHolder.fourthItemImage = ((ImageView) convertView
					.findViewById(R.id.iv4));
			viewHolder.fourthItemTitle = ((TextView) convertView
					.findViewById(R.id.tv4));
			viewHolder.fourthItemBrand = ((TextView) convertView
					.findViewById(R.id.tvbrandname4));
			viewHolder.fourthItemPrice = ((TextView) convertView
					.findViewById(R.id.tvprice4));
			viewHolder.fourthItemOldPrice = ((TextView) convertView
					.findViewById(R.id.tvdraftprice4));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}

		// The badge only shows on the first row when no class filter or search is active.
		if (position != 0
				|| ((this.fragment.firstClass != null)
						&& !this.fragment.firstClass.equals("") && !this.fragment.firstClass
							.equals("0"))
				|| (this.fragment.searchKey != null && !this.fragment.searchKey
						.equals("")))
			viewHolder.firstItemBadge.setVisibility(View.GONE);
		else {
			// Only row 0 gets here, and only when firstClass is null, empty or "0" and searchKey
			// is null or empty. Both branches are needed because a recycled row must have its
			// badge hidden again.
			viewHolder.firstItemBadge.setVisibility(View.VISIBLE);

		}
		// Filling the first card needs no size check: getCount rounds up, so each row has at least
		// one item at index row*4. The price and old-price views receive getGoWebsite and
		// getDisplayTime.
		viewHolder.firstItemTitle.setText(((ArticleDetail) this.items
				.get(position * 4)).getTitle());
		viewHolder.firstItemBrand.setText(((ArticleDetail) this.items
				.get(position * 4)).getSubtitle());
		viewHolder.firstItemPrice.setText(((ArticleDetail) this.items
				.get(position * 4)).getGoWebsite());
		viewHolder.firstItemOldPrice.setText(((ArticleDetail) this.items
				.get(position * 4)).getDisplayTime());
		// The path tag is set before loading so the callback can find this view with
		// findViewWithTag.
		viewHolder.firstItemImage.setTag(((ArticleDetail) this.items
				.get(position * 4)).getImagePath());

		// A new listener is made on every bind, so each one carries the current row rather than
		// the row the recycled view showed before.
		viewHolder.firstItemPrice
				.setOnClickListener(new FirstItemDetailClickListener(this,
						position));
		viewHolder.firstItemLayout
				.setOnClickListener(new FirstItemBuyClickListener(this, position));

		this.fragment.imageLoader.loadImage(viewHolder.firstItemImage,
				((ArticleDetail) this.items.get(position * 4))
						.getImagePath(), new FirstGoodsImageCallback(this), null);

		// Example: with 9 items, row 2 checks 9 > 9, which is false, so the second card and the
		// two after it are hidden.
		if (this.items.size() > position * 4 + 1) {
			viewHolder.secondItemLayout.setVisibility(View.VISIBLE);
			viewHolder.secondItemTitle.setText(((ArticleDetail) this.items
					.get(position * 4 + 1)).getTitle());
			viewHolder.secondItemBrand.setText(((ArticleDetail) this.items
					.get(position * 4 + 1)).getSubtitle());
			viewHolder.secondItemPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 1)).getGoWebsite());
			viewHolder.secondItemOldPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 1)).getDisplayTime());

			viewHolder.secondItemImage.setTag(((ArticleDetail) this.items
					.get(position * 4 + 1)).getImagePath());

			viewHolder.secondItemPrice
					.setOnClickListener(new SecondItemDetailClickListener(
							this, position));
			viewHolder.secondItemLayout
					.setOnClickListener(new SecondItemBuyClickListener(this,
							position));

			this.fragment.imageLoader.loadImage(viewHolder.secondItemImage,
					((ArticleDetail) this.items.get(position * 4 + 1))
							.getImagePath(), new SecondGoodsImageCallback(this),
					null);
		} else {
			// INVISIBLE rather than GONE keeps the empty slot's space in the row layout. A later
			// bind with enough items makes the slot VISIBLE again.
			viewHolder.secondItemLayout.setVisibility(View.INVISIBLE);
		}

		// Same steps as the second card, for item row*4+2.
		if (this.items.size() > position * 4 + 2) {

			viewHolder.thirdItemLayout.setVisibility(View.VISIBLE);
			viewHolder.thirdItemTitle.setText(((ArticleDetail) this.items
					.get(position * 4 + 2)).getTitle());
			viewHolder.thirdItemBrand.setText(((ArticleDetail) this.items
					.get(position * 4 + 2)).getSubtitle());
			viewHolder.thirdItemPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 2)).getGoWebsite());
			viewHolder.thirdItemOldPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 2)).getDisplayTime());
			viewHolder.thirdItemImage.setTag(((ArticleDetail) this.items
					.get(position * 4 + 2)).getImagePath());

			viewHolder.thirdItemPrice
					.setOnClickListener(new ThirdItemDetailClickListener(this,
							position));
			viewHolder.thirdItemLayout
					.setOnClickListener(new ThirdItemBuyClickListener(this,
							position));

			this.fragment.imageLoader.loadImage(viewHolder.thirdItemImage,
					((ArticleDetail) this.items.get(position * 4 + 2))
							.getImagePath(), new ThirdGoodsImageCallback(this),
					null);

		} else {
			// The slot is hidden while it has no item, as with the second card.
			viewHolder.thirdItemLayout.setVisibility(View.INVISIBLE);
		}

		// Same steps as the second card, for item row*4+3.
		if (this.items.size() > position * 4 + 3) {
			viewHolder.fourthItemLayout.setVisibility(View.VISIBLE);
			viewHolder.fourthItemTitle.setText(((ArticleDetail) this.items
					.get(position * 4 + 3)).getTitle());
			viewHolder.fourthItemBrand.setText(((ArticleDetail) this.items
					.get(position * 4 + 3)).getSubtitle());
			viewHolder.fourthItemPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 3)).getGoWebsite());
			viewHolder.fourthItemOldPrice.setText(((ArticleDetail) this.items
					.get(position * 4 + 3)).getDisplayTime());
			viewHolder.fourthItemImage.setTag(((ArticleDetail) this.items
					.get(position * 4 + 3)).getImagePath());

			viewHolder.fourthItemPrice
					.setOnClickListener(new FourthItemDetailClickListener(this,
							position));
			viewHolder.fourthItemLayout
					.setOnClickListener(new FourthItemBuyClickListener(this,
							position));

			this.fragment.imageLoader.loadImage(viewHolder.fourthItemImage,
					((ArticleDetail) this.items.get(position * 4 + 3))
							.getImagePath(), new FourthGoodsImageCallback(this),
					null);

		} else {
			// The slot is hidden while it has no item, as with the second card.
			viewHolder.fourthItemLayout.setVisibility(View.INVISIBLE);
		}

		// Request the next page once the list is scrolled near its end.
		int lastItemPosition = this.fragment.listView.getLastVisiblePosition();
		// The load fires when the last visible position lies between getCount-2 and getCount. With
		// 10 rows, positions 8, 9 and 10 trigger it. The check runs on every bind that meets it,
		// not once per page.
		if ((getCount() - 2 <= lastItemPosition)
				&& (lastItemPosition <= getCount())) {

			this.loadMoreCallback.onLoadMore();
		}

		return convertView;
	}
}
