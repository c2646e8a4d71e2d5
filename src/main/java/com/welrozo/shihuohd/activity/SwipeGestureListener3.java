package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener3 extends GestureDetector.SimpleOnGestureListener
{
    final TuangouDetailActivity activity;

    SwipeGestureListener3(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent)
    {
        return false;
    }

    /**
     * Fires on a rightward fling longer than thumbWidth and horizontally faster than
     * spacing, e.g. 50 to 200 px with thumbWidth 100. The event is never consumed.
     */
    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // A fast enough swipe to the right triggers the swipe action
        if (motionevent1 != null && motionevent != null && motionevent1.getX() - motionevent.getX() > (float)activity.thumbWidth && Math.abs(f) > (float)activity.spacing)
            TuangouDetailActivity.exitWithAnimation(activity);
        return false;
    }
}
