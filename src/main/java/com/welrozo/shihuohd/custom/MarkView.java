/*
 * Shows a row of dot views as a page indicator and marks one dot with the selected drawable.
 * setViews installs the dots and selects the first one; selectMark and setPosition move the
 * selection. A click on a dot made by createMark first scrolls the PageControl listener's pager,
 * then selects the clicked dot.
 */
package com.welrozo.shihuohd.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.R;
import com.welrozo.shihuohd.imageloader.AppUtils;

import java.util.List;

public class MarkView extends LinearLayout implements Indicator
{

    private List marks;
    private Context context;

    /**
     * Cleared by setViews. While it is set, a click on dot i scrolls to page i + 1.
     */
    boolean hasOffset;
    private int selectedResId;
    private int normalResId;
    PageControl listener;
    private int currentIndex;
    private int count;

    public MarkView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
        this.context = context;
    }

    public MarkView(Context context)
    {

        super(context);
        this.context = context;
    }

    /**
     * Makes a dot with a 7dp left margin, tagged with its index and wired to the shared click
     * listener. setListener must be called before the dot is clicked.
     */
    public final ImageView createMark(Integer i)
    {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AppUtils.dpToPx(7.0F);

        final ImageView img = new ImageView(this.context);
        img.setLayoutParams(layoutParams);
        img.setTag(i);
        img.setOnClickListener(clickListener);

        return img;
    }


    View.OnClickListener clickListener = new MarkClickListener(this);

    @Override
    public final void setPosition(int index)
    {

        selectMark(index);
    }

    public final void setListener(PageControl pageListener)
    {

        listener = pageListener;
    }

    public final void setViews(List pageViews)
    {

        hasOffset = false;
        currentIndex = 0;
        // drawables for the selected and the normal dot
        selectedResId = R.drawable.page_indicator_focused;
        normalResId = R.drawable.page_indicator;
        marks = pageViews;
        count = pageViews.size();
        this.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++)
        {
            View view = (View) pageViews.get(i);
            if (i == 0)
            {
                view.setBackgroundResource(selectedResId);
            } else
            {
                view.setBackgroundResource(normalResId);
            }
            this.addView(view);
        }
    }

    public final void selectMark(int index)
    {

        // Before setViews, count is 0, so every index is rejected. With four dots, selectMark(4)
        // does nothing, while selectMark(2) after 0 turns dot 0 normal and dot 2 selected.
        if (index < 0 || index > count - 1)
        {
            return;
        }
        View nv = (View) this.marks.get(this.currentIndex);
        nv.setBackgroundResource(normalResId);

        nv = (View) this.marks.get(index);

        nv.setBackgroundResource(selectedResId);

        currentIndex = index;
    }
}
