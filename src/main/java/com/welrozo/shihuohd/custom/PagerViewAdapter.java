/*
 * Adapts a list of page views to a ViewPager through the View-based PagerAdapter methods. Each
 * page view serves as its own key, matched by identity in isViewFromObject.
 */
package com.welrozo.shihuohd.custom;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter

{
	public List pages;

	public PagerViewAdapter(List pages)
	{
		super();
		this.pages = pages;
	}

	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	public void finishUpdate(View container)
	{
	}

	public int getCount()
	{
		return this.pages.size();
	}

	/**
	 * Adds the page view at child index 0 of the pager and returns that same view as its key.
	 */
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		return this.pages.get(position);

	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;

	}

	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	public Parcelable saveState()
	{
		return null;
	}

	public void startUpdate(View container)
	{
	}
}
