/*
 * Leaves the sale detail screen through closeDetail when a fling moves right past
 * SaleDetailActivity's distance and speed thresholds. Both callbacks return false.
 */
package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 手势监听
final class SaleSwipeGestureListener extends
		GestureDetector.SimpleOnGestureListener {
	final SaleDetailActivity activity;

	SaleSwipeGestureListener(final SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(final MotionEvent arg0) {
		// Returning false reports the down event as not handled.
		return false;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float vX, final float vY) {
		if (e2 != null && e1 != null) {
			// Closes the detail on a rightward fling longer than swipeMinDistance and faster than
			// swipeMinVelocity; null events are ignored.
			if ((e2.getX() - e1.getX()) > activity.swipeMinDistance && Math.abs(vX) > activity.swipeMinVelocity) {
				activity.closeDetail();
			}
		}
		// The event is never consumed.
		return false;
	}
}
