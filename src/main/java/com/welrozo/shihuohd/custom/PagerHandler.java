/*
 * Reads the viewPager, pageCount and currentPosition that it shares with PagerView.
 */
package com.welrozo.shihuohd.custom;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the pager by one page, wrapping to the first, for each message of AutoScrollTask.
 */
final class PagerHandler extends Handler
{
    final PagerView pagerView;

    PagerHandler(PagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Skips the turn when there is no pager or no pages. A count of 0 would otherwise divide
        // by zero in the modulo.
        if (pagerView.viewPager != null && pagerView.pageCount > 0)
        {
            // Example: at position 4 of 5 pages, (4 + 1) % 5 gives 0.
            pagerView.viewPager.setCurrentItem((pagerView.currentPosition + 1) % pagerView.pageCount);
        }
    }
}
