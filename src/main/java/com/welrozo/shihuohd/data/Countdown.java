/*
 * Mutable holder of a time span split into days, hours, minutes and seconds. Each part is a Long
 * that the setters may replace, including with null.
 */
package com.welrozo.shihuohd.data;

public final class Countdown {

	private Long days;
	private Long hours;
	private Long minutes;
	private Long seconds;
	/**
	 * Set through setState and 0 by default.
	 */
	private int state;
	
	/**
	 * All parts start at 0 rather than null, so the Long getters return a value that unboxes until
	 * a setter stores null.
	 */
	public Countdown() {
		
		// The lowercase l makes these long literals, which are autoboxed to Long.
		days = 0l;
		hours = 0l;
		minutes = 0l;
		seconds = 0l;
		
	}

	public Long getDays() {
		return days;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setDays(Long days) {
		this.days = days;
	}

	public Long getHours() {
		return hours;
	}

	public void setHours(Long hours) {
		this.hours = hours;
	}

	public Long getMinutes() {
		return minutes;
	}

	public void setMinutes(Long minutes) {
		this.minutes = minutes;
	}

	public Long getSeconds() {
		return seconds;
	}

	public void setSeconds(Long seconds) {
		this.seconds = seconds;
	}
	
}
