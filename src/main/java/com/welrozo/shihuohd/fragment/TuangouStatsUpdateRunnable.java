package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.PageCursor;

final class TuangouStatsUpdateRunnable implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	private final PageCursor stats;

	TuangouStatsUpdateRunnable(TuangouFragment.TuangouTabFragment fragment,
			PageCursor stats) {
		this.fragment = fragment;
		this.stats = stats;
	}

	/**
	 * Writes four cursor values into the four text views, where the "" concatenation turns each
	 * number into text. It then shows the header.
	 */
	public final void run() {
		this.fragment.hoursView.setText(stats.getMaxId() + "");
		this.fragment.minutesView.setText(stats.getLastId() + "");
		this.fragment.secondsView.setText(stats.getNextId() + "");
		this.fragment.daysView.setText(stats.getMinId() + "");
		this.fragment.headerLayout.setVisibility(View.VISIBLE);
	}
}
