package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.PageCursor;

/**
 * Fills the banner with string resources alternating with four values read from the PageCursor,
 * then makes it visible.
 */
final class PriceBannerUpdater implements Runnable
{
    final TuangouDetailActivity activity;
    private final PageCursor info;

    PriceBannerUpdater(TuangouDetailActivity tuangoudetailactivity, PageCursor pagecursor)
    {
        activity = tuangoudetailactivity;
        info = pagecursor;
    }

    @Override
    public final void run()
    {
        activity.attentCountView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.buy_notes)))).append(info.getMinId()).append(activity.getResources().getString(R.string.price_sign2)).append(info.getMaxId()).append(activity.getResources().getString(R.string.lowerest_price2)).append(info.getLastId()).append(activity.getResources().getString(R.string.price_sign3)).append(info.getNextId()).append(activity.getResources().getString(R.string.discount_sign)).toString());
        activity.attentCountView.setVisibility(View.VISIBLE);
    }
}
