/*
 * Attached to the pager by PagerView. onClick has an empty body, so a click on the pager itself
 * does nothing.
 */
package com.welrozo.shihuohd.custom;

import android.view.View;

/**
 * Click listener of the pager itself; the page images carry their own listeners.
 */
final class PagerClickListener implements View.OnClickListener
{
    final PagerView pagerView;

    PagerClickListener(PagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public final void onClick(View v)
    {
    }
}
