/*
 * Feeds a list with rows of four goods, read as ArticleDetail objects from a list it shares with
 * its caller. getView binds up to four cells per row and hides cells that fall past the end of the
 * data. Each cell gets click listeners that report the item's flat index (row × 4 + cell) to the
 * PageListener, and an image-load callback that finds its ImageView again through the URL tag. The
 * first row shows a badge only when the owning fragment has no category and no search key. Binding
 * a row close to the end also triggers the LoadMoreListener.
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

final class HaitaoGoodsAdapter extends BaseAdapter {
    /**
     * Keeps the passed list itself, so changes the caller makes to it show up in getCount and
     * getView; each element is cast to ArticleDetail when bound.
     */
    public HaitaoGoodsAdapter(HaiTaoFragment.HaitaoTabFragment haitaotabfragment, Context context, ArrayList arraylist, PageListener pagelistener, LoadMoreListener loadmorelistener) {
        super();
        fragment = haitaotabfragment;
        loadMoreListener = loadmorelistener;
        inflater = LayoutInflater.from(context);
        items = arraylist;
        itemListener = pagelistener;
    }

    // Each row holds four items.
    public final int getCount() {
        // Rounds up: 8 items give 2 rows, 9 give 3, and an empty list gives 0.
        return (items.size() + 3) / 4;
    }

    /**
     * Returns the row index boxed, not the row's data.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    /**
     * Row position covers item indexes position*4 to position*4+3; only the first of these is
     * assumed to exist.
     */
    public final View getView(int position, View view, ViewGroup viewgroup) {
        HaitaoItemViewHolder haitaoitemviewholder;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the view tag.
        if (view == null) {
            view = inflater.inflate(R.layout.haitao_list_item, null);
            haitaoitemviewholder = new HaitaoItemViewHolder(fragment);
            haitaoitemviewholder.itemLayout1 = (RelativeLayout)view.findViewById(R.id.list_item_layout1);
            haitaoitemviewholder.image1 = (ImageView)view.findViewById(R.id.list_item_image1);
            haitaoitemviewholder.title1 = (TextView)view.findViewById(R.id.list_item_title1);
            haitaoitemviewholder.subtitle1 = (TextView)view.findViewById(R.id.list_item_subtitle1);
            haitaoitemviewholder.price1 = (TextView)view.findViewById(R.id.list_item_price1);
            haitaoitemviewholder.tag1 = (TextView)view.findViewById(R.id.list_item_tag1);
            haitaoitemviewholder.badge = (ImageView)view.findViewById(R.id.list_item_badge);
            haitaoitemviewholder.itemLayout2 = (RelativeLayout)view.findViewById(R.id.list_item_layout2);
            haitaoitemviewholder.image2 = (ImageView)view.findViewById(R.id.list_item_image2);
            haitaoitemviewholder.title2 = (TextView)view.findViewById(R.id.list_item_title2);
            haitaoitemviewholder.subtitle2 = (TextView)view.findViewById(R.id.list_item_subtitle2);
            haitaoitemviewholder.price2 = (TextView)view.findViewById(R.id.list_item_price2);
            haitaoitemviewholder.tag2 = (TextView)view.findViewById(R.id.list_item_tag2);
            haitaoitemviewholder.itemLayout3 = (RelativeLayout)view.findViewById(R.id.list_item_layout3);
            haitaoitemviewholder.image3 = (ImageView)view.findViewById(R.id.list_item_image3);
            haitaoitemviewholder.title3 = (TextView)view.findViewById(R.id.list_item_title3);
            haitaoitemviewholder.subtitle3 = (TextView)view.findViewById(R.id.list_item_subtitle3);
            haitaoitemviewholder.price3 = (TextView)view.findViewById(R.id.list_item_price3);
            haitaoitemviewholder.tag3 = (TextView)view.findViewById(R.id.list_item_tag3);
            haitaoitemviewholder.itemLayout4 = (RelativeLayout)view.findViewById(R.id.list_item_layout4);
            haitaoitemviewholder.image4 = (ImageView)view.findViewById(R.id.list_item_image4);
            haitaoitemviewholder.title4 = (TextView)view.findViewById(R.id.list_item_title4);
            haitaoitemviewholder.subtitle4 = (TextView)view.findViewById(R.id.list_item_subtitle4);
            haitaoitemviewholder.price4 = (TextView)view.findViewById(R.id.list_item_price4);
            haitaoitemviewholder.tag4 = (TextView)view.findViewById(R.id.list_item_tag4);
            view.setTag(haitaoitemviewholder);
        } else {
            haitaoitemviewholder = (HaitaoItemViewHolder)view.getTag();
        }
        // The badge shows on row 0 only when categoryId is null, empty or "0" and searchKey is
        // null or empty; every other case hides it, which also clears it on a recycled view that
        // last showed row 0.
        if (position == 0 && (fragment.categoryId == null || fragment.categoryId.equals("") || fragment.categoryId.equals("0")) && (fragment.searchKey == null || fragment.searchKey.equals(""))) {
            haitaoitemviewholder.badge.setVisibility(View.VISIBLE);
        } else {
            haitaoitemviewholder.badge.setVisibility(View.GONE);
        }
        // No size check is needed here: getCount rounds up, so position*4 is below the list size
        // for every row it reports.
        haitaoitemviewholder.title1.setText(((ArticleDetail)items.get(position * 4)).getTitle());
        haitaoitemviewholder.subtitle1.setText(((ArticleDetail)items.get(position * 4)).getSubtitle());
        haitaoitemviewholder.price1.setText(((ArticleDetail)items.get(position * 4)).getGoWebsite());
        haitaoitemviewholder.tag1.setText(((ArticleDetail)items.get(position * 4)).getDisplayTime());
        // The image path is set as the tag so the thumbnail callback can find this view by URL; a
        // recycled row's new tag keeps an older load from landing here.
        haitaoitemviewholder.image1.setTag(((ArticleDetail)items.get(position * 4)).getImagePath());
        // New listeners on each bind carry the current row, so a recycled view never reports its
        // previous row; the price view and the cell body report through different PageListener
        // methods.
        haitaoitemviewholder.price1.setOnClickListener(new HaitaoFirstItemDetailListener(this, position));
        haitaoitemviewholder.itemLayout1.setOnClickListener(new HaitaoFirstItemActionListener(this, position));
        fragment.imageLoader.loadImage( haitaoitemviewholder.image1,
                    ((ArticleDetail)items.get(position * 4)).getImagePath(),
                    new HaitaoFirstThumbnailCallback(
                            this),
                    null);
        // Cells 2 to 4 appear only when their item exists: with 5 items, row 1 covers indexes 4 to
        // 7, so only its first cell is filled.
        if (items.size() > position * 4 + 1) {
            haitaoitemviewholder.itemLayout2.setVisibility(View.VISIBLE);
            haitaoitemviewholder.title2.setText(((ArticleDetail)items.get(position * 4 + 1)).getTitle());
            haitaoitemviewholder.subtitle2.setText(((ArticleDetail)items.get(position * 4 + 1)).getSubtitle());
            haitaoitemviewholder.price2.setText(((ArticleDetail)items.get(position * 4 + 1)).getGoWebsite());
            haitaoitemviewholder.tag2.setText(((ArticleDetail)items.get(position * 4 + 1)).getDisplayTime());
            haitaoitemviewholder.image2.setTag(((ArticleDetail)items.get(position * 4 + 1)).getImagePath());
            haitaoitemviewholder.price2.setOnClickListener(new HaitaoSecondItemDetailListener(this, position));
            haitaoitemviewholder.itemLayout2.setOnClickListener(new HaitaoSecondItemActionListener(this, position));
            fragment.imageLoader.loadImage( haitaoitemviewholder.image2,
                        ((ArticleDetail)items.get(position * 4 + 1)).getImagePath(),
                        new HaitaoSecondThumbnailCallback(this),
                        null);
        } else {
            // INVISIBLE rather than GONE, so the empty cell still takes up its space in the row.
            haitaoitemviewholder.itemLayout2.setVisibility(View.INVISIBLE);
        }
        if (items.size() > position * 4 + 2) {
            haitaoitemviewholder.itemLayout3.setVisibility(View.VISIBLE);
            haitaoitemviewholder.title3.setText(((ArticleDetail)items.get(position * 4 + 2)).getTitle());
            haitaoitemviewholder.subtitle3.setText(((ArticleDetail)items.get(position * 4 + 2)).getSubtitle());
            haitaoitemviewholder.price3.setText(((ArticleDetail)items.get(position * 4 + 2)).getGoWebsite());
            haitaoitemviewholder.tag3.setText(((ArticleDetail)items.get(position * 4 + 2)).getDisplayTime());
            haitaoitemviewholder.image3.setTag(((ArticleDetail)items.get(position * 4 + 2)).getImagePath());
            haitaoitemviewholder.price3.setOnClickListener(new HaitaoThirdItemDetailListener(this, position));
            haitaoitemviewholder.itemLayout3.setOnClickListener(new HaitaoThirdItemActionListener(this, position));
            fragment.imageLoader.loadImage( haitaoitemviewholder.image3,
                        ((ArticleDetail)items.get(position * 4 + 2)).getImagePath(),
                        new HaitaoThirdThumbnailCallback(this),
                        null);

        } else {
            haitaoitemviewholder.itemLayout3.setVisibility(View.INVISIBLE);
        }
        if (items.size() > position * 4 + 3) {
            haitaoitemviewholder.itemLayout4.setVisibility(View.VISIBLE);
            haitaoitemviewholder.title4.setText(((ArticleDetail)items.get(position * 4 + 3)).getTitle());
            haitaoitemviewholder.subtitle4.setText(((ArticleDetail)items.get(position * 4 + 3)).getSubtitle());
            haitaoitemviewholder.price4.setText(((ArticleDetail)items.get(position * 4 + 3)).getGoWebsite());
            haitaoitemviewholder.tag4.setText(((ArticleDetail)items.get(position * 4 + 3)).getDisplayTime());
            haitaoitemviewholder.image4.setTag(((ArticleDetail)items.get(position * 4 + 3)).getImagePath());
            haitaoitemviewholder.price4.setOnClickListener(new HaitaoFourthItemDetailListener(this, position));
            haitaoitemviewholder.itemLayout4.setOnClickListener(new HaitaoFourthItemActionListener(this, position));
            fragment.imageLoader.loadImage( haitaoitemviewholder.image4,
                    ((ArticleDetail)items.get(position * 4 + 3)).getImagePath(),
                    new HaitaoFourthThumbnailCallback(this),
                    null);
        } else {
            haitaoitemviewholder.itemLayout4.setVisibility(View.INVISIBLE);
        }
        // Ask for the next page once the list is scrolled near its end.
        int lastIndex = fragment.listView.getLastVisiblePosition();
        // With 10 rows, a last visible position of 8, 9 or 10 triggers onLoadMore; the check runs
        // on every bind, so it can fire more than once while the condition holds.
        if ((getCount() - 2 <= lastIndex) && (lastIndex <= getCount())) {
            loadMoreListener.onLoadMore();
        }
        return view;
    }
    
    /**
     * Receives cell clicks: onPageSelected for a cell body and onPageScrolled for its price view,
     * each with the item's flat index.
     */
    com.welrozo.shihuohd.custom.PageListener itemListener;

    /**
     * Supplies categoryId and searchKey for the badge rule, the imageLoader, and the listView that
     * the thumbnail callbacks search.
     */
    final HaiTaoFragment.HaitaoTabFragment  fragment;
    private LoadMoreListener loadMoreListener;
    private LayoutInflater   inflater;
    private ArrayList        items;
}
