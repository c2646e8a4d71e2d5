/*
 * Ends the group-buy detail screen with an animation on a fast rightward fling. It uses thresholds
 * held by TuangouDetailActivity and that class's static exitWithAnimation.
 */
package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TuangouSwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * The thresholds are read through this reference on every fling, so changes to them apply at
     * once.
     */
    final TuangouDetailActivity activity;

    TuangouSwipeGestureListener(TuangouDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        // Reports the down event as unhandled.
        return false;
    }

    /**
     * Fires on a rightward fling longer than swipeMinDistance and horizontally faster than
     * swipeMinVelocity, e.g. 50 to 200 px with swipeMinDistance 100. The event is never consumed.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // A fast enough swipe to the right triggers the swipe action
        if (e2 != null && e1 != null && e2.getX() - e1.getX() > activity.swipeMinDistance && Math.abs(velocityX) > activity.swipeMinVelocity)
            TuangouDetailActivity.exitWithAnimation(activity);
        return false;
    }
}
