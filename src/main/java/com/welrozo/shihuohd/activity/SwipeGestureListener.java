package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe gesture listener for the detail page.
 * Reacts to a fast rightward swipe.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HaitaoDetailActivity activity;

    SwipeGestureListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Acts only when both events exist, the finger moved right by more than itemWidth, and
        // horizontal speed exceeds pageSize.
        if (e2 != null && e1 != null
                && e2.getX() - e1.getX() > activity.itemWidth
                && Math.abs(velocityX) > activity.pageSize) {
            HaitaoDetailActivity.closeWithAnimation(activity);
        }
        // Returning false leaves the fling unconsumed, even after acting on it.
        return false;
    }
}
