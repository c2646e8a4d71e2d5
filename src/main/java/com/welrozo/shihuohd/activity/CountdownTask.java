/*
 * A TimerTask that lowers the activity's time field by one on each run and then calls
 * refreshCountdown with the activity, which works from the new value.
 */
package com.welrozo.shihuohd.activity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
    final TuangouDetailActivity activity;

    CountdownTask(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void run()
    {
        activity.time = -1L + activity.time;
        TuangouDetailActivity.refreshCountdown(activity);
    }
}
