package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The strip a pull-to-refresh view shows at the end being pulled: a line of text telling to pull,
 * to release, or that it is loading.
 */
public abstract class LoadingLayout extends FrameLayout {
    private final TextView hint;
    private final int pullText;
    private final int releaseText;
    private final int loadingText;

    protected LoadingLayout(Context context, int pullText, int releaseText, int loadingText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.loadingText = loadingText;
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    /** Pulled, far enough to refresh on release or not yet. */
    public void onPull(boolean readyToRefresh) {
        hint.setText(readyToRefresh ? releaseText : pullText);
    }

    public void onRefreshing() {
        hint.setText(loadingText);
    }

    public void reset() {
        hint.setText(pullText);
    }
}
