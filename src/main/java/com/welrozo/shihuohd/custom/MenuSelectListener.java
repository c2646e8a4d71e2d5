/*
 * Callback that receives the index of the menu row the user clicked.
 */
package com.welrozo.shihuohd.custom;

public interface MenuSelectListener
{
	void onItemSelected(int index);
}
