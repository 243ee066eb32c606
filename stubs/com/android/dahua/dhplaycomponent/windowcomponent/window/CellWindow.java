// Stand-in for the vendor player component, which cannot be had: one cell of the play window. It
// draws a plain background and no video; its buttons and wait spinner are plain views.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one window's player status (one of the PlayWindow.STATUS_ values), its flags and its
 * toolbar state. The render view stands where the video would be and stays a black area.
 */
public class CellWindow extends FrameLayout {
    final int winIndex;
    final View renderView;
    private final ImageView refreshView;
    private final ImageView openView;
    private final ImageView replayView;
    private final ProgressBar waitProgress;
    int playerStatus = PlayWindow.STATUS_STOPPED;
    float scale = 1f;
    final Map<Object, Object> flags = new HashMap<Object, Object>();
    /**
     * Toolbar button id to the flash mode it flashes in; absent when it does not flash.
     */
    final Map<Integer, Object> flashingButtons = new HashMap<Integer, Object>();
    /**
     * Toolbar button id to the key of the image shown on it, and to its visibility.
     */
    final Map<Integer, String> toolbarImages = new HashMap<Integer, String>();
    final Map<Integer, Integer> toolbarVisibility = new HashMap<Integer, Integer>();

    CellWindow(Context context, int winIndex) {
        super(context);
        this.winIndex = winIndex;
        setBackgroundColor(Color.BLACK);
        renderView = new View(context);
        renderView.setVisibility(GONE);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        waitProgress = new ProgressBar(context);
        refreshView = new ImageView(context);
        openView = new ImageView(context);
        replayView = new ImageView(context);
        for (View v : new View[]{waitProgress, refreshView, openView, replayView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public View getRefreshView() {
        return refreshView;
    }

    public ImageView getOpenView() {
        return openView;
    }

    ImageView getReplayView() {
        return replayView;
    }

    public void showWaitProgress() {
        waitProgress.setVisibility(VISIBLE);
    }

    public void hideWaitProgress() {
        waitProgress.setVisibility(GONE);
    }

    public void showRefreshBtn() {
        refreshView.setVisibility(VISIBLE);
    }

    public void hideRefreshBtn() {
        refreshView.setVisibility(GONE);
    }

    public void showOpenBtn() {
        openView.setVisibility(VISIBLE);
    }

    public void hideOpenBtn() {
        openView.setVisibility(GONE);
    }

    public void showReplayBtn() {
        replayView.setVisibility(VISIBLE);
    }

    public void hideReplayBtn() {
        replayView.setVisibility(GONE);
    }
}
