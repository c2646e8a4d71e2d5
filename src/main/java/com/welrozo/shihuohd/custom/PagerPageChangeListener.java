/*
 * Registered on the ViewPager. Only page selection does anything; both scroll callbacks are empty.
 */
package com.welrozo.shihuohd.custom;

import android.support.v4.view.ViewPager;

/**
 * Keeps the pager's current position and its indicator in step with the page shown.
 */
final class PagerPageChangeListener implements ViewPager.OnPageChangeListener
{
    final PagerView pagerView;

    PagerPageChangeListener(PagerView pagerView)
    {
        this.pagerView = pagerView;
    }

    @Override
    public final void onPageSelected(int position)
    {
        // PagerHandler adds one to this value, so automatic paging continues from a page the user
        // swiped to.
        pagerView.currentPosition = position;
        PagerView.updateIndicator(pagerView, position);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
}
