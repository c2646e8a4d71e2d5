/*
 * Requests the stored page of the fragment's category through requestPage, reading the category at
 * run time rather than at construction. Any exception is swallowed, so a failure has no effect
 * here.
 */
package com.welrozo.shihuohd.fragment;

final class TuangouDelayedLoadRunnable implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	private final int page;

	TuangouDelayedLoadRunnable(TuangouFragment.TuangouTabFragment fragment,
			int page) {
		this.fragment = fragment;
		this.page = page;
	}

	public final void run() {
		try {
			TuangouFragment.TuangouTabFragment.requestPage(this.fragment,
					this.fragment.category, this.page);
		} catch (Exception e) {
		}
	}
}
