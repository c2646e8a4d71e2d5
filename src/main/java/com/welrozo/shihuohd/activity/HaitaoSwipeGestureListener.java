/*
 * Closes the detail screen with an animation when the user flings right fast and far enough. The
 * distance and speed thresholds are read from the activity on each fling, and
 * HaitaoDetailActivity.closeWithAnimation does the closing.
 */
package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe gesture listener for the detail page.
 * Reacts to a fast rightward swipe.
 */
final class HaitaoSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HaitaoDetailActivity activity;

    HaitaoSwipeGestureListener(HaitaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Acts only when both events exist, the finger moved right by more than swipeMinDistance,
        // and horizontal speed exceeds swipeMinVelocity.
        if (e2 != null && e1 != null
                && e2.getX() - e1.getX() > activity.swipeMinDistance
                && Math.abs(velocityX) > activity.swipeMinVelocity) {
            HaitaoDetailActivity.closeWithAnimation(activity);
        }
        // Returning false leaves the fling unconsumed, even after acting on it.
        return false;
    }
}
