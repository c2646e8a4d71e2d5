/*
 * Wraps a ViewPager that is rebuilt from a list of page views, forwards page positions to an
 * Indicator and can start a background auto-scroll. setPages creates the pager and its listeners.
 * setIndicator must be called before updateIndicator runs. The looping flag decides whether the
 * first and last pages are treated as extras.
 */
package com.welrozo.shihuohd.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

public class PagerView extends RelativeLayout implements PageControl
{

    int currentPosition;
    boolean looping;
    ViewPager viewPager;
    boolean stopped;

    Indicator indicator;
    Handler handler = new PagerHandler(this);
    int pageCount;
    private LayoutParams pageParams = new LayoutParams(ViewPager.LayoutParams.FILL_PARENT,
            ViewPager.LayoutParams.FILL_PARENT);

    public PagerView(Context context)
    {

        super(context);
    }

    public PagerView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
    }

    public PagerView(Context context, AttributeSet attrs, int defStyle)
    {

        super(context, attrs, defStyle);
    }

    /**
     * For a looping pager with pageCount 5, positions 1, 2 and 3 become indicator positions 0, 1
     * and 2, while 0 and 4 leave the indicator unchanged. A non-looping pager passes the position
     * as it is.
     */
    static void updateIndicator(PagerView view, int position)
    {

        // a looping pager has an extra page at each end
        if (view.looping)
        {
            if (position > 0 && position < view.pageCount - 1)
            {
                view.indicator.setPosition(position - 1);
            }
        } else
        {
            view.indicator.setPosition(position);
        }
    }


    /**
     * Only raises the stopped flag; no thread is interrupted here.
     */
    public final void stop()
    {

        stopped = true;
    }

    @Override
    public final void scrollToPage(int index)
    {

        viewPager.setCurrentItem(index);
    }

    public final void setPages(Context context, List pages)
    {

        pageCount = pages.size();
        // An empty list leaves the existing pager in place, although pageCount is now 0.
        if (pageCount > 0)
        {

            currentPosition = 0;
            // a rebuild replaces the pager instead of stacking another on it
            removeAllViews();
            viewPager = new ViewPager(context);
            viewPager.setAdapter(new PagerViewAdapter(pages));
            viewPager.setCurrentItem(0);
            viewPager.setOnClickListener(new PagerClickListener(this));
            viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
            addView(viewPager, pageParams);
        }
    }


    public final void setIndicator(Indicator indicator)
    {

        this.indicator = indicator;
    }


    /**
     * Returns without scrolling when there is a single real page: pageCount 3 when looping, 1
     * otherwise. Any other call starts a new thread running AutoScrollTask on this view.
     */
    public final void startAutoScroll()
    {

        if (looping)
        {
            if (pageCount - 2 == 1)
            {
                return;
            }
        } else
        {
            if (pageCount == 1)
            {
                return;
            }
        }

        Thread thread = new Thread(new AutoScrollTask(this));
        thread.start();
    }
}
