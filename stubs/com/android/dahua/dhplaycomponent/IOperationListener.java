// Stand-in for the vendor player component, which cannot be had: the listener for a play window's gestures and buttons.
package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * Every callback has an empty body (the boolean ones answer false), so a subclass overrides only
 * the events it needs. index names the window the event belongs to.
 */
public class IOperationListener {

    public void onControlClick(int index, ControlType type) {
    }

    public void onFishEyeWindowUserClick(int index, float x, float y) {
    }

    public void onFishEyeWindowUserMoveBegin(int index, float x, float y) {
    }

    public void onFishEyeWindowUserMoveEnd(int index, float finalX, float finalY) {
    }

    public void onFishEyeWindowUserMoving(int index, float rawX, float rawY) {
    }

    public void onFishEyeZoomBegin(int index) {
    }

    public void onFishEyeZoomEnd(int index) {
    }

    public void onFishEyeZooming(int index, float ratio) {
    }

    public void onMoveWindowBegin(int index) {
    }

    public boolean onMoveWindowEnd(int index, float finalX, float finalY) {
        return false;
    }

    public void onMovingWindow(int index, float rawX, float rawY) {
    }

    /**
     * The window shows another page: changeType 0 is a page turn (the app's PlayHelper.PageChangeType).
     */
    public void onPageChange(int page, int prePage, int changeType) {
    }

    public void onScrollMoving(int index, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                               Direction direction) {
    }

    public void onSelectWinIndexChange(int preSelectIndex, int curSelectIndex) {
    }

    public void onSplitNumber(int preSplitIndex, int preSplitNumber, int curSplitIndex, int curSplitNumber) {
    }

    public void onTouch(int index, MotionEvent motionEvent) {
    }

    public boolean onWindowDBClick(int index, int curSelectIndex) {
        return false;
    }

    public void onWindowSelected(int index) {
    }
}
