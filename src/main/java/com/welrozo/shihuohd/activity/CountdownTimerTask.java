package com.welrozo.shihuohd.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask
{
    final TuangouDetailActivity activity;

    CountdownTimerTask(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void run()
    {
        // Runs on the timer thread, so all view changes are posted to the handler.
        activity.countdown = -1 + activity.countdown;
        activity.handler.post(new CountdownTextUpdater(this));
        // The timer stops only when countdown hits exactly zero; the text update showing 0 is
        // posted before openGoUrl.
        if (activity.countdown == 0)
        {
            activity.timer.cancel();
            activity.handler.post(new CountdownFinishedRunnable(this));
        }
    }
}
