package com.welrozo.shihuohd.fragment;

final class TuangouRefreshRunnable implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	
	TuangouRefreshRunnable(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any Exception from updateCountdown is swallowed here, so none escapes run.
	 */
	public final void run() {
		try {
			TuangouFragment.TuangouTabFragment.updateCountdown(this.fragment);
		} catch (Exception e) {
		}
	}
}
