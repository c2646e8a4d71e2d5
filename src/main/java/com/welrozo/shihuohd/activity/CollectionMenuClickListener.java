/*
 * Dispatches clicks from the collection screen's menu and header views by view id. Four ids store
 * a tab index on the application and return to the main tabs. One id logs an analytics event and
 * opens a route, one closes the activity, and one scrolls the list to the top. Ids not listed here
 * do nothing.
 */
package com.welrozo.shihuohd.activity;

import android.view.View;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.data.ShihuoPadApplication;
import com.welrozo.shihuohd.imageloader.ActivityRouter;
import com.umeng.analytics.MobclickAgent;

final class CollectionMenuClickListener implements View.OnClickListener {

	final CollectionActivity activity;
	
	CollectionMenuClickListener(CollectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		
	        // The tab index is stored before finishToMainTabs runs, so it is already in place when
	        // that call happens. The four cases differ only in the index value.
	        case R.id.select_all:
	            ((ShihuoPadApplication) activity.getApplication()).setTabIndex(201);
	            ((ShihuoPadApplication) activity.context.getApplicationContext()).finishToMainTabs();
	            break;
	            
	        case R.id.delete_menu:
	            ((ShihuoPadApplication) activity.getApplication()).setTabIndex(202);
	            ((ShihuoPadApplication) activity.context.getApplicationContext()).finishToMainTabs();
	            break;
	            
	        case R.id.move_menu:
	            ((ShihuoPadApplication) activity.getApplication()).setTabIndex(203);
	            ((ShihuoPadApplication) activity.context.getApplicationContext()).finishToMainTabs();
	            break;
	            
	        case R.id.cancel_button:
	            ((ShihuoPadApplication) activity.getApplication()).setTabIndex(204);
	            ((ShihuoPadApplication) activity.context.getApplicationContext()).finishToMainTabs();
	            break;
	            
	        case R.id.edit_menu:
	            // The event is recorded before the route is opened.
	            MobclickAgent.onEvent(activity.context, "set_click");
	            // Route 104 is opened with no bundle of extras.
	            ActivityRouter.open(activity.context, 
	            		104, null);
	            break;
	            
	        case R.id.collect_back:
	            // This only closes this activity; no tab index is set on this path.
	            activity.finish();
	            break;
	            
	        // Refresh goes through the activity's own scrollToTop rather than requestPage.
	        case R.id.collect_edit_layout:
	            CollectionActivity.scrollToTop(activity);
	            break;
		}
	}
}
