/*
 * Posted by CountdownTimerTask when its countdown reaches zero, so that
 * TuangouDetailActivity.openGoUrl runs on the handler's thread.
 */
package com.welrozo.shihuohd.activity;

final class CountdownFinishedRunnable implements Runnable
{
    final CountdownTimerTask task;

    CountdownFinishedRunnable(CountdownTimerTask countdowntimertask)
    {
        task = countdowntimertask;
    }

    @Override
    public final void run()
    {
        TuangouDetailActivity.openGoUrl(task.activity);
    }
}
