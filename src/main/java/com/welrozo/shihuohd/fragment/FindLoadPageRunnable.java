/*
 * Loads one page for the fragment, reading its searchKey and categoryId when run executes, not
 * when the runnable is built; any exception from loadPage ends the run with no further action.
 */
package com.welrozo.shihuohd.fragment;

final class FindLoadPageRunnable implements Runnable {
	private final int page;
	final FindFragment.FindTabFragment fragment;

	FindLoadPageRunnable(FindFragment.FindTabFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			fragment.loadPage(fragment.searchKey, fragment.categoryId, page);
		} catch (Exception ex) {
			return;
		}
	}
}
