/*
 * List adapter for SaleDetailActivity's articles, backed by the passed ArrayList of ArticleDetail.
 * getView reuses rows through SaleItemViewHolder and highlights the row at
 * SaleDetailActivity.listPosition. It fills the title and subtitle, then starts an asynchronous
 * image load keyed by the image path, so that ItemImageCallback can find the row later. Once the
 * last visible row is within two of the end, it asks the LoadMoreListener for more.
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
import com.welrozo.shihuohd.data.ArticleDetail;

import java.util.ArrayList;

//adapter
final class SaleItemAdapter extends BaseAdapter {
	final SaleDetailActivity activity;
	
	public SaleItemAdapter(SaleDetailActivity activity, Context context,
			ArrayList articleDetails, LoadMoreListener loadMoreListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		items = articleDetails;
		listener = loadMoreListener;
	}

	private LoadMoreListener listener;
	private ArrayList items;
	private LayoutInflater inflater;


	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, boxed, rather than the ArticleDetail.
	 */
	public final Object getItem(final int i) {
		return i;
	}

	public final long getItemId(final int i) {
		return i;
	}
	public final View getView(final int i, View aView, final ViewGroup vGroup) {

		SaleItemViewHolder holder;
		if (aView == null) {
			// With a null parent, the layout params on the row XML's root are ignored.
			aView = inflater.inflate(R.layout.item_sale_item, null);

			holder = new SaleItemViewHolder(activity);
			holder.image = (ImageView) aView.findViewById(R.id.activity_find_list_item_icon);
			holder.title = (TextView) aView.findViewById(R.id.activity_find_list_item_title);
			holder.price = (TextView) aView.findViewById(R.id.activity_find_list_item_price);
			holder.container = (RelativeLayout) aView.findViewById(R.id.activity_find_list_item_container);
			holder.container =
				(RelativeLayout) aView.findViewById(R.id.activity_find_list_item_container);
			aView.setTag(holder);
		} else {
			holder = (SaleItemViewHolder) aView.getTag();
		}
		// The background is set in both branches because a recycled row may still carry the
		// previous selection.
		if (i == SaleDetailActivity.listPosition) {
			holder.container
					.setBackgroundResource(R.drawable.button_list_item_selected);
		} else {
			holder.container.setBackgroundResource(R.drawable.button_list_item);
		}
		holder.title.setText(((ArticleDetail) items.get(i)).getTitle());
		holder.price.setText(((ArticleDetail) items.get(i)).getSubtitle());
		// The path is set as the tag before loading, so ItemImageCallback can match the bitmap to
		// this row; once a recycled row gets a new tag, stale results no longer land on it.
		holder.image.setTag(((ArticleDetail) items.get(i)).getImagePath());
		activity.imageLoader.loadImage(holder.image, ((ArticleDetail) items.get(i)).getImagePath(), new ItemImageCallback(this),
				null);
		final int lastvisibleIndex = activity.listView.getLastVisiblePosition();
		// With 20 items, onLoadMore fires while the last visible position is 18 or 19, and it
		// fires again on each getView while that holds, so the listener must tolerate repeated
		// calls.
		if ((getCount() - 2 <= lastvisibleIndex) && (lastvisibleIndex <= getCount())) {
			listener.onLoadMore();
		}
		return aView;
	}
}
