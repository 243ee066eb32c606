// Stand-in for the vendor player component, which cannot be had: the play window view. A real
// Android view that lays out its cell windows in a grid (one page at a time, or one maximized
// cell) and draws a plain background and no video. Play state comes from the PlayManager that
// init binds it to.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayWindow extends FrameLayout {
    /**
     * Player status values getPlayerStatus answers; they follow the order of the app's
     * PlayHelper.PlayState.
     */
    public static final int STATUS_PLAYING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_REQUESTING = 3;

    private PlayManager owner;
    private final List<CellWindow> cells = new ArrayList<CellWindow>();
    /**
     * positions.get(p) is the window shown at position p; windows start at their own index.
     */
    private final List<Integer> positions = new ArrayList<Integer>();
    private int splitNumber = 1;
    private int currentPage;
    private int selectedIndex;
    private boolean maximized;
    private int borderWidth;
    /** Where the touch in progress went down. */
    private float downX;
    private float downY;
    private final Map<String, Integer> toolbarImageIds = new HashMap<String, Integer>();
    private final Map<Integer, Integer> decodeEngines = new HashMap<Integer, Integer>();
    private final Map<Integer, Integer> enhanceModes = new HashMap<Integer, Integer>();
    private final Map<Integer, Direction> ptzEvents = new HashMap<Integer, Direction>();
    private final Map<Integer, Boolean> eZoomEnabled = new HashMap<Integer, Boolean>();

    public PlayWindow(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds count cells, splitNumber to a page, and binds the window to the manager that plays
     * into it. Called by PlayManager.init.
     */
    public void init(PlayManager owner, int count, int splitNumber) {
        uninit();
        this.owner = owner;
        this.splitNumber = Math.max(1, splitNumber);
        for (int i = 0; i < Math.max(1, count); i++) {
            final CellWindow cell = new CellWindow(getContext(), i);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectWindow(cell.winIndex);
                }
            });
            bindControl(cell, cell.getOpenView(), ControlType.Control_Open);
            bindControl(cell, cell.getRefreshView(), ControlType.Control_Reflash);
            bindControl(cell, cell.getReplayView(), ControlType.Control_Replay);
            cells.add(cell);
            positions.add(i);
            addView(cell);
        }
        requestLayout();
    }

    private void bindControl(final CellWindow cell, View button, final ControlType type) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IOperationListener listener = owner != null ? owner.getOperationListener() : null;
                if (listener != null) {
                    listener.onControlClick(cell.winIndex, type);
                }
            }
        });
    }

    public void uninit() {
        removeAllViews();
        cells.clear();
        positions.clear();
        selectedIndex = 0;
        currentPage = 0;
        maximized = false;
    }

    public CellWindow getWindow(int index) {
        return index >= 0 && index < cells.size() ? cells.get(index) : null;
    }

    public int getSelectedWindowIndex() {
        return selectedIndex;
    }

    /**
     * Selects a window and tells the operation listener, as a tap on the cell does.
     */
    public void selectWindow(int index) {
        if (getWindow(index) == null) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        IOperationListener listener = owner != null ? owner.getOperationListener() : null;
        if (listener != null) {
            if (previous != index) {
                listener.onSelectWinIndexChange(previous, index);
            }
            listener.onWindowSelected(index);
        }
    }

    public int getWinPosition(int index) {
        return positions.indexOf(index);
    }

    public int getWindowIndexByPosition(int position) {
        return position >= 0 && position < positions.size() ? positions.get(position) : -1;
    }

    public int getSplitNumber() {
        return splitNumber;
    }

    /**
     * Shows splitNumber cells to a page, on the page that holds the given window, and tells the
     * operation listener.
     */
    public void setSplitNumber(int index, int splitNumber) {
        int preSplit = this.splitNumber;
        int prePage = currentPage;
        this.splitNumber = Math.max(1, splitNumber);
        maximized = false;
        int position = Math.max(0, getWinPosition(index));
        currentPage = position / this.splitNumber;
        requestLayout();
        IOperationListener listener = owner != null ? owner.getOperationListener() : null;
        if (listener != null) {
            listener.onSplitNumber(prePage, preSplit, currentPage, this.splitNumber);
        }
        if (owner != null) {
            owner.playShownPage();
        }
    }

    /**
     * A horizontal swipe over a quarter of the window's width turns to the next or previous page
     * (the cells get a cancel in place of the lift).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            int page = currentPage + (dx < 0 ? 1 : -1);
            if (!maximized && Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - downY)
                    && page >= 0 && page < getPageCount()) {
                turnPage(page);
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the page, tells the operation listener, selects the page's first window and plays the page.
     */
    private void turnPage(int page) {
        int prePage = currentPage;
        currentPage = page;
        requestLayout();
        IOperationListener listener = owner != null ? owner.getOperationListener() : null;
        if (listener != null) {
            listener.onPageChange(page, prePage, 0);
        }
        selectWindow(getWindowIndexByPosition(page * splitNumber));
        if (owner != null) {
            owner.playShownPage();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return (cells.size() + splitNumber - 1) / splitNumber;
    }

    public boolean isWindowMaximized() {
        return maximized;
    }

    public void maximizeWindow(int index) {
        if (getWindow(index) != null) {
            selectedIndex = index;
            maximized = true;
            requestLayout();
        }
    }

    public void restoreWindow() {
        maximized = false;
        requestLayout();
    }

    public void setCellWindowBorderWidth(int width) {
        borderWidth = width;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int columns = (int) Math.ceil(Math.sqrt(splitNumber));
        int rows = (splitNumber + columns - 1) / columns;
        for (int p = 0; p < positions.size(); p++) {
            CellWindow cell = cells.get(positions.get(p));
            int slot = p - currentPage * splitNumber;
            boolean shown = maximized ? cell.winIndex == selectedIndex : slot >= 0 && slot < splitNumber;
            cell.setVisibility(shown ? VISIBLE : GONE);
            if (!shown) {
                continue;
            }
            int l = 0;
            int t = 0;
            int w = width;
            int h = height;
            if (!maximized) {
                w = width / columns;
                h = height / rows;
                l = (slot % columns) * w;
                t = (slot / columns) * h;
            }
            cell.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            cell.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            cell.layout(l, t, l + w, t + h);
        }
    }

    public void showPlayRander(int index) {
        if (getWindow(index) != null) {
            getWindow(index).renderView.setVisibility(VISIBLE);
        }
    }

    public void hidePlayRander(int index) {
        if (getWindow(index) != null) {
            getWindow(index).renderView.setVisibility(GONE);
        }
    }

    /**
     * One of the STATUS_ values; STATUS_STOPPED for a window that does not exist.
     */
    public int getPlayerStatus(int index) {
        return owner != null ? owner.getPlayerStatus(index) : STATUS_STOPPED;
    }

    /** The window's fisheye mount and correction modes (PlayManager.getFishEyeOptInfo); for tests. */
    public int[] getFishEyeOptInfo(int index) {
        return owner != null ? owner.getFishEyeOptInfo(index) : null;
    }

    /**
     * With no stream handle in the stand-in, an operation on a window is fine while it plays.
     */
    public boolean isOptHandleOK(int index, String operation) {
        return getPlayerStatus(index) == STATUS_PLAYING;
    }

    public void resumeAsync(int index) {
        if (owner != null) {
            owner.resume(index);
        }
    }

    /**
     * Steps one frame: the window stays paused.
     */
    public void playNextFrame(int index) {
        if (owner != null) {
            owner.pauseAsync(index);
        }
    }

    /**
     * Leaves frame stepping and plays on.
     */
    public void playContinuousFrame(int index) {
        resumeAsync(index);
    }

    public void stopAudio(int index) {
        if (owner != null) {
            owner.closeAudio(index);
        }
    }

    public void closeAllAudio() {
        for (CellWindow cell : cells) {
            stopAudio(cell.winIndex);
        }
    }

    public float getScale(int index) {
        return getWindow(index) != null ? getWindow(index).scale : 1f;
    }

    /**
     * Resets the window's zoom to 1.
     */
    public void setIdentity(int index) {
        if (getWindow(index) != null) {
            getWindow(index).scale = 1f;
        }
    }

    public void enableEZoom(int index) {
        eZoomEnabled.put(index, true);
    }

    public void setEZoomEnable(int index, boolean enable) {
        eZoomEnabled.put(index, enable);
    }

    public void notifyPTZEvent(int index, Direction direction) {
        ptzEvents.put(index, direction);
    }

    public void setDecodeEngine(int index, int decodeEngine) {
        decodeEngines.put(index, decodeEngine);
    }

    public void setSEnhanceMode(int index, int mode) {
        enhanceModes.put(index, mode);
    }

    /**
     * There is no device to apply a play policy to; a window that exists takes it (0).
     */
    public long setRealPlayPolicy(int index, int type, int rate, int time) {
        return getWindow(index) != null ? 0 : -1;
    }

    /**
     * No native play library writes logs here, so the levels are not kept.
     */
    public void setPlaySDKLog(int sdkLevel, int logLevel) {
    }

    public void addFlag(int index, Object key, Object value) {
        if (getWindow(index) != null) {
            getWindow(index).flags.put(key, value);
        }
    }

    public Object getFlag(int index, Object key) {
        return getWindow(index) != null ? getWindow(index).flags.get(key) : null;
    }

    public void startToolbarBtnFlash(int index, int buttonId, FlashMode flashMode) {
        if (getWindow(index) != null) {
            getWindow(index).flashingButtons.put(buttonId, flashMode);
        }
    }

    public void stopToolbarBtnFlash(int index, int buttonId, FlashMode flashMode) {
        if (getWindow(index) != null) {
            getWindow(index).flashingButtons.remove(buttonId);
        }
    }

    /**
     * Registers a drawable under a key that showToolbarImage names.
     */
    public void setToolbarImage(String key, int drawableId) {
        toolbarImageIds.put(key, drawableId);
    }

    public void showToolbarImage(int index, int buttonId, String key) {
        if (getWindow(index) != null && toolbarImageIds.containsKey(key)) {
            getWindow(index).toolbarImages.put(buttonId, key);
        }
    }

    public void setToolbarImageVisible(int index, int buttonId, int visibility) {
        if (getWindow(index) != null) {
            getWindow(index).toolbarVisibility.put(buttonId, visibility);
        }
    }
}
