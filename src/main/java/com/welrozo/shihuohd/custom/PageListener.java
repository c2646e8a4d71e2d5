/*
 * Declares callbacks for a page that is scrolled to or selected, by index.
 */
package com.welrozo.shihuohd.custom;

public interface PageListener
{
	public void onPageScrolled(int index);
	public void onPageSelected(int index);
}
