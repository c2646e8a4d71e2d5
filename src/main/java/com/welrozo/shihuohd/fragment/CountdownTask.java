package com.welrozo.shihuohd.fragment;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final TuangouFragment.TuangouTabFragment fragment;

	CountdownTask(TuangouFragment.TuangouTabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Each run lowers endTime by exactly one before the countdown is redrawn.
	 */
	public final void run() {
		this.fragment.endTime = this.fragment.endTime - 1L;
		TuangouFragment.TuangouTabFragment.updateCountdown(this.fragment);
	}
}
