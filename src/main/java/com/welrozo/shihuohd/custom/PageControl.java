/*
 * Implemented by a pager. index is the page to show.
 */
package com.welrozo.shihuohd.custom;

/**
 * Moves a pager to a page, for indicators that are tapped.
 */
public interface PageControl
{
    void scrollToPage(int index);
}
