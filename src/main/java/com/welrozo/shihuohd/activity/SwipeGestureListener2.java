package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

// 手势监听
final class SwipeGestureListener2 extends
		GestureDetector.SimpleOnGestureListener {
	final SaleDetailActivity activity;

	SwipeGestureListener2(final SaleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(final MotionEvent arg0) {
		return false;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float vX, final float vY) {
		if (e2 != null && e1 != null) {
			// Closes the detail on a rightward fling longer than thumbWidth and faster than
			// itemsPerPage; null events are ignored.
			if ((e2.getX() - e1.getX()) > activity.thumbWidth && Math.abs(vX) > activity.itemsPerPage) {
				activity.closeDetail();
			}
		}
		// The event is never consumed.
		return false;
	}
}
