/*
 * Opens the URL stored as the clicked view's tag through route 105, passing it in a bundle under
 * the key "URL".
 */
package com.welrozo.shihuohd.activity;

import android.os.Bundle;
import android.view.View;

import com.welrozo.shihuohd.imageloader.ActivityRouter;

final class OpenUrlClickListener implements View.OnClickListener {

	final CollectionActivity activity;
	
	OpenUrlClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		
		// The tag's text form is the URL, as set on the view before the click.
		String url = arg0.getTag().toString();

        // An empty string skips navigation entirely.
        if (!(url == null || url.equals(""))) {
        	
        	Bundle bundle = new Bundle();

			bundle.putString("URL", url);
			
			ActivityRouter.open(activity.context, 
            		105, bundle);
        }
	}
}
