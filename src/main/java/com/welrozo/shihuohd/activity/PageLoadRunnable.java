package com.welrozo.shihuohd.activity;

final class PageLoadRunnable implements Runnable {

	final CollectionActivity activity;
	private final int page;
	
	PageLoadRunnable(CollectionActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
    @Override
    public final void run() {
		try {
			// Exceptions from loadPage are dropped here and do not leave this runnable.
			CollectionActivity.loadPage(activity, page);
		}
		catch (Exception ignored) {

		}
    }
}
