/*
 * Holds one Countdown fixed at construction, and each run rebuilds attentCountView's text from
 * that same object. Showing a newer remaining time therefore needs a new instance or a changed
 * Countdown.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.Countdown;

/**
 * Fills the banner with string resources alternating with four values read from the Countdown,
 * then makes it visible.
 */
final class PriceBannerUpdater implements Runnable
{
    final TuangouDetailActivity activity;
    private final Countdown info;

    PriceBannerUpdater(TuangouDetailActivity tuangoudetailactivity, Countdown countdown)
    {
        activity = tuangoudetailactivity;
        info = countdown;
    }

    @Override
    public final void run()
    {
        // The order is buy_notes, days, price_sign2, hours, lowerest_price2, minutes, price_sign3,
        // seconds, discount_sign; each getter is called as its value is appended.
        activity.attentCountView.setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.buy_notes)))).append(info.getDays()).append(activity.getResources().getString(R.string.price_sign2)).append(info.getHours()).append(activity.getResources().getString(R.string.lowerest_price2)).append(info.getMinutes()).append(activity.getResources().getString(R.string.price_sign3)).append(info.getSeconds()).append(activity.getResources().getString(R.string.discount_sign)).toString());
        // The banner is made visible only after its text is set.
        activity.attentCountView.setVisibility(View.VISIBLE);
    }
}
