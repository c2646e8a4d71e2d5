/*
 * Turns a quick rightward swipe into leaving the collection screen. CollectionActivity's
 * thresholds decide what counts, and its static finishWithAnimation does the closing. Every
 * callback returns false, so the gesture detector never reports these events as handled.
 */
package com.welrozo.shihuohd.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CollectionSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CollectionActivity activity;
	
	CollectionSwipeGestureListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onDown(MotionEvent arg0) {
		// Returning false here means the listener does not consume the down event.
		return false;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, 
			float velocityX, float velocityY) {
		
		    // Either event may be null, for example when the down event was not delivered; such
		    // flings are ignored.
		    if (e2 == null || e1 == null) {
		        return false;
		    } else {
		        // Only a left-to-right swipe longer than swipeMinDistance and faster than
		        // swipeMinVelocity horizontally goes to the previous page.
		        if ((e2.getX() - e1.getX()) > activity.swipeMinDistance) {
		            // Velocity is compared by absolute value, so its sign does not matter, and
		            // direction comes only from the position test above. Example: a 150 px drag
		            // with swipeMinDistance 100 passes that test.
		            if (Math.abs(velocityX) > activity.swipeMinVelocity)
		                CollectionActivity.finishWithAnimation(activity);
		        }
		    }
		    // Always returns false, so the fling is never consumed.
		    return false;	
	}
}
