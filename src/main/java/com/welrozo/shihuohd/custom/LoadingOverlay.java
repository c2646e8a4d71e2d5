/*
 * Controls views looked up once in root: the container and, within it, a spinner, a retry button,
 * a retry text and an empty text. Every show method goes through showOnly, so one part is visible
 * at a time, except that showRetry adds the retry text afterwards.
 */
package com.welrozo.shihuohd.custom;

import android.view.View;

import com.welrozo.shihuohd.R;

/**
 * The loading cover of a screen, from the refresh layout included in root: a spinner while
 * loading, a "no data" text when a load came back empty, or a retry button. Hidden, it shows
 * nothing.
 */
public class LoadingOverlay
{
    private final View layout;
    private final View progress;
    private final View retryButton;
    private final View retryText;
    private final View emptyText;

    public LoadingOverlay(View root)
    {
        this(root, R.id.layout_loading, R.id.progress_bar, R.id.btn_refresh, R.id.txt_refresh,
                R.id.txt_no_data);
    }

    /**
     * Subclasses such as ListLoadingFooter pass their own view ids here. Each id must exist under
     * root, or findViewById leaves the matching field null.
     */
    LoadingOverlay(View root, int layoutId, int progressId, int retryButtonId, int retryTextId,
            int emptyTextId)
    {
        layout = root.findViewById(layoutId);
        progress = root.findViewById(progressId);
        retryButton = root.findViewById(retryButtonId);
        retryText = root.findViewById(retryTextId);
        emptyText = root.findViewById(emptyTextId);
        // A new overlay starts hidden.
        hideLoading();
    }

    public final void showLoading()
    {
        showOnly(progress);
    }

    public final void hideLoading()
    {
        layout.setVisibility(View.GONE);
    }

    public final void showEmpty()
    {
        showOnly(emptyText);
    }

    /** Shows the retry button; a tap on it runs listener. */
    public final void showRetry(View.OnClickListener listener)
    {
        retryButton.setOnClickListener(listener);
        showOnly(retryButton);
        // This must come after showOnly, which always hides the retry text.
        retryText.setVisibility(View.VISIBLE);
    }

    private void showOnly(View part)
    {
        progress.setVisibility(part == progress ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(part == retryButton ? View.VISIBLE : View.GONE);
        retryText.setVisibility(View.GONE);
        emptyText.setVisibility(part == emptyText ? View.VISIBLE : View.GONE);
        layout.setVisibility(View.VISIBLE);
    }
}
