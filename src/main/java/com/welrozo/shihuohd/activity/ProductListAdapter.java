/*
 * Feeds HaitaoDetailActivity's list from a list of ArticleDetail items. Each row shows a title, a
 * subtitle and a thumbnail loaded through the activity's imageLoader, and the row at
 * HaitaoDetailActivity.itemPosition is highlighted. When the list nears its end, the adapter asks
 * the paging listener to load more.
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

final class ProductListAdapter extends BaseAdapter
{
  final HaitaoDetailActivity activity;
  private LayoutInflater inflater;
  private ArrayList items;
  private LoadMoreListener pagingListener;

  public ProductListAdapter(HaitaoDetailActivity activity, Context context, ArrayList items, LoadMoreListener pagingListener)
  {
    super();
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.pagingListener = pagingListener;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    // Returns the boxed position, not the ArticleDetail at that position.
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      // Views are inflated only for new rows; recycled rows keep the ItemViewHolder stored in
      // their tag.
      convertView = this.inflater.inflate(R.layout.item_list, null);
      ItemViewHolder holder = new ItemViewHolder(this.activity);
      holder.thumbnail = (ImageView)convertView.findViewById(R.id.ImageView_photo_image);
      holder.title = (TextView)convertView.findViewById(R.id.TextView_title);
      holder.subtitle = (TextView)convertView.findViewById(R.id.TextView_date);
      holder.container = (RelativeLayout)convertView.findViewById(R.id.RelativeLayout_container);
      convertView.setTag(holder);
    } else {
      ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
    }

    // Every row sets its background either way, so a recycled row does not keep a highlight from
    // its earlier item.
    if (position == HaitaoDetailActivity.itemPosition)
      ((ItemViewHolder)convertView.getTag()).container.setBackgroundResource(R.drawable.list_selector_clicked);
    else {
      ((ItemViewHolder)convertView.getTag()).container.setBackgroundResource(R.drawable.list_selector);
    }
    ((ItemViewHolder)convertView.getTag()).title.setText(((ArticleDetail)this.items.get(position)).getTitle());
    ((ItemViewHolder)convertView.getTag()).subtitle.setText(((ArticleDetail)this.items.get(position)).getSubtitle());
    ((ItemViewHolder)convertView.getTag()).thumbnail.setTag(((ArticleDetail)this.items.get(position)).getImagePath());
    // The tag set just before this call is how ProductImageCallback matches the loaded bitmap to
    // the row.
    this.activity.imageLoader.loadImage(((ItemViewHolder)convertView.getTag()).thumbnail, ((ArticleDetail)this.items.get(position)).getImagePath(), new ProductImageCallback(this), null);

    // Near the end means the last visible row is within two of the count: with 20 items, positions
    // 18, 19 or 20 trigger it. The check runs on every getView call, so onLoadMore is called once
    // for each row bound while this holds.
    if ((this.activity.listView.getLastVisiblePosition() >= getCount() - 2) && (this.activity.listView.getLastVisiblePosition() <= getCount()))
    {
      this.pagingListener.onLoadMore();
    }

    return convertView;
  }
}
