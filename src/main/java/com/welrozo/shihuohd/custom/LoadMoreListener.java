/*
 * Implemented by whatever fetches more data. It has one method with no arguments.
 */
package com.welrozo.shihuohd.custom;

/**
 * Called by list adapters when the rows near the end are shown.
 */
public interface LoadMoreListener
{
    void onLoadMore();
}
