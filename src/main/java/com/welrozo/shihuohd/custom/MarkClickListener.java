package com.welrozo.shihuohd.custom;

import android.view.View;

final class MarkClickListener implements View.OnClickListener
{

    final MarkView markView;

    MarkClickListener(MarkView markView)
    {

        this.markView = markView;
    }

    /**
     * Reads the Integer tag set by createMark and scrolls the pager. It then selects the dot
     * directly rather than waiting for the pager's page change.
     */
    @Override
    public final void onClick(View v)
        {

            int index = (Integer) v.getTag();
            if (markView.hasOffset)
            {
                // in pagerview, first and last material is the same. when click
                // on a markview, need scroll to index+1
                markView.listener.scrollToPage(index + 1);
            } else
            {
                markView.listener.scrollToPage(index);
            }
            markView.selectMark(index);
        }
}
