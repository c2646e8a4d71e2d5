/*
 * Fetches one fixed page with the owner's searchKey and categoryId, which are read when run
 * executes, not when the runnable is built.
 */
package com.welrozo.shihuohd.fragment;

final class RetryLoadRunnable implements Runnable {
    final HaiTaoFragment.HaitaoTabFragment owner;
    private final int page;

    RetryLoadRunnable(HaiTaoFragment.HaitaoTabFragment haitaotabfragment, int i) {
        owner = haitaotabfragment;
        page = i;
    }

    @Override
    public final void run() {
        try {
            owner.loadPage(owner.searchKey, owner.categoryId, page);
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
