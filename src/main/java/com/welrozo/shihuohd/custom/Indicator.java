/*
 * Lets a pager report its current page index to a position display such as MarkView.
 */
package com.welrozo.shihuohd.custom;

public interface Indicator
{
	public void setPosition(int position);
}
