/*
 * Requests one page for a sale tab and, for the first page of a list with no search and no first
 * class, also loads the header goods.
 */
package com.welrozo.shihuohd.fragment;

final class SalePageLoadRunnable implements Runnable {
    SalePageLoadRunnable(SaleFragment.SaleTabFragment saletabfragment, int i) {
        fragment = saletabfragment;
        page = i;
    }

    public final void run() {
        try {
            SaleFragment.SaleTabFragment.requestPage(fragment, page);
            // searchKey must be null, since an empty string doesn't pass, while firstClass may be
            // null or empty.
            if (fragment.searchKey == null && (fragment.firstClass == null || fragment.firstClass.equals("")) && page == 1)
                SaleFragment.SaleTabFragment.loadHeaderGoods(fragment);
        } catch (Exception exception) {
            return;
        }
    }

    final SaleFragment.SaleTabFragment fragment;
    private final int page;
}
