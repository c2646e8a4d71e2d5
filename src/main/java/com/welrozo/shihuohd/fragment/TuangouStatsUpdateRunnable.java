package com.welrozo.shihuohd.fragment;

import android.view.View;

import com.welrozo.shihuohd.data.Countdown;

final class TuangouStatsUpdateRunnable implements Runnable {
	final TuangouFragment.TuangouTabFragment fragment;
	private final Countdown stats;

	TuangouStatsUpdateRunnable(TuangouFragment.TuangouTabFragment fragment,
			Countdown stats) {
		this.fragment = fragment;
		this.stats = stats;
	}

	/**
	 * Writes the four countdown values into the four text views, where the "" concatenation turns each
	 * number into text. It then shows the header.
	 */
	public final void run() {
		this.fragment.hoursView.setText(stats.getHours() + "");
		this.fragment.minutesView.setText(stats.getMinutes() + "");
		this.fragment.secondsView.setText(stats.getSeconds() + "");
		this.fragment.daysView.setText(stats.getDays() + "");
		this.fragment.headerLayout.setVisibility(View.VISIBLE);
	}
}
