/*
 * Posted to the handler by CountdownTimerTask after each tick, it sets discountView to the
 * buy_notes string, the remaining countdown value and the after_second string joined together.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.R;

final class CountdownTextUpdater implements Runnable
{
    final CountdownTimerTask task;

    CountdownTextUpdater(CountdownTimerTask countdowntimertask)
    {
        task = countdowntimertask;
    }

    @Override
    public final void run()
    {
        task.activity.discountView.setText((new StringBuilder(String.valueOf(task.activity.getResources().getString(R.string.buy_notes)))).append(task.activity.countdown).append(task.activity.getResources().getString(R.string.after_second)).toString());
    }
}
