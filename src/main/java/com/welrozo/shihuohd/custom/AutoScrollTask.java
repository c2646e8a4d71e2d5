/*
 * Runs on its own thread beside PagerView and shares its stopped flag and viewPager reference.
 * Each turn it sleeps, checks both, and posts message 0 to pagerView.handler.
 */
package com.welrozo.shihuohd.custom;

import android.support.v4.view.ViewPager;

/**
 * Asks the pager to turn a page every few seconds. It ends when the pager is stopped after the task
 * began, or when setPages has replaced the pages it was started for.
 */
final class AutoScrollTask implements Runnable
{
    final PagerView pagerView;
    private final ViewPager viewPager;

    AutoScrollTask(PagerView pagerView)
    {
        this.pagerView = pagerView;
        this.viewPager = pagerView.viewPager;
        // a stop() made before this start belongs to the earlier task
        pagerView.stopped = false;
    }

    @Override
    public final void run()
    {
        while (true)
        {
            try
            {
                // The 4000 ms wait comes before the first message, so the first page turn happens
                // four seconds after start.
                Thread.sleep(4000);
            } catch (InterruptedException e)
            {
                // An interrupt ends the loop at once, without posting.
                return;
            }
            if (pagerView.stopped || pagerView.viewPager != viewPager)
            {
                return;
            }
            // The page change itself happens where pagerView.handler runs, not on this thread.
            pagerView.handler.sendEmptyMessage(0);
        }
    }
}
