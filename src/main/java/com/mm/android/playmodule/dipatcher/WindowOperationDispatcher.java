/*
 * Passes gesture events from the play component's windows on to the view. The inner
 * OperationListener, created and registered on the interactor in the constructor, turns
 * control-button clicks into WinClickType values. It passes fisheye, window-move, page, scroll,
 * split, touch and selection events straight to the view. Fisheye drags also drive the
 * interactor's fisheye start, move and end calls, and a double-click resets a zoomed, valid window
 * to identity scale.
 */
package com.mm.android.playmodule.dipatcher;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.mm.android.playmodule.base.BasePresenter2;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import app.play.mvp.PlayView;
import app.playback.PlayWindowPresenter;

import java.lang.ref.WeakReference;

public class WindowOperationDispatcher<T extends PlayView, F extends PlaybackDataSource> extends
        BasePresenter2<T, F> {
    /**
     * Kept as a field so the listener registered with the interactor stays reachable from this
     * dispatcher.
     */
    WindowOperationDispatcher<T, F>.OperationListener listener;

    public WindowOperationDispatcher(WeakReference<T> viewRef, F model, PlayWindowController controller, PlayPresenter presenter,
                                     PlayWindowPresenter repository) {
        super(viewRef, model, controller, presenter, repository);
        listener = new OperationListener();
        this.interactor.setOperationListener(listener);
    }

    /**
     * open, refresh and replay come from Control_Open, Control_Reflash and Control_Replay.
     */
    public enum WinClickType {
        open, refresh, replay
    }

    public class OperationListener extends IOperationListener {
        /**
         * Any other ControlType produces no call to the view.
         */
        @Override public void onControlClick(int index, ControlType type) {//直播监视时，点击指定窗口的打开按钮、重连按钮或者回放回到正常模式
            if (ControlType.Control_Open == type) {
                viewRef.get().onWindowClick(index, WinClickType.open);
            } else if (ControlType.Control_Reflash == type) {
                viewRef.get().onWindowClick(index, WinClickType.refresh);
            } else if (ControlType.Control_Replay == type) {
                viewRef.get().onWindowClick(index, WinClickType.replay);
            }
        }

        @Override public void onFishEyeWindowUserClick(int index, float x, float y) {//鱼眼回调点击
            viewRef.get().onFishEyeWindowUserClick(index, x, y);
        }

        /**
         * The view is told before interactor.startFishEye runs. At move end interactor.endFishEye
         * runs before the view is told, and during a move the interactor updates first.
         */
        @Override public void onFishEyeWindowUserMoveBegin(int index, float x, float y) {//鱼眼回调move开始
            viewRef.get().onFishEyeWindowUserMoveBegin(index, x, y);
            interactor.startFishEye(index, x, y);
        }

        @Override public void onFishEyeWindowUserMoveEnd(int index, float finalX, float finalY) {//鱼眼回调move结束
            interactor.endFishEye(index);
            viewRef.get().onFishEyeWindowUserMoveEnd(index, finalX, finalY);
        }

        @Override public void onFishEyeWindowUserMoving(int index, float rawX, float rawY) {//鱼眼回调move中
            interactor.doFishEye(index, rawX, rawY);
            viewRef.get().onFishEyeWindowUserMoving(index, rawX, rawY);
        }

        @Override public void onFishEyeZoomBegin(int index) {//鱼眼回调缩放开始
            viewRef.get().onFishEyeZoomBegin(index);
        }

        @Override public void onFishEyeZoomEnd(int index) {//鱼眼回调缩放结束
            viewRef.get().onFishEyeZoomEnd(index);
        }

        @Override public void onFishEyeZooming(int index, float ratio) {//鱼眼回调缩放中
            viewRef.get().onFishEyeZooming(index, ratio);
        }

        @Override public void onMoveWindowBegin(int index) {//移动窗口开始
            viewRef.get().onMoveWindowBegin(index);
        }

        /**
         * The view's boolean result is returned to the play component as is.
         */
        @Override public boolean onMoveWindowEnd(int index, float finalX, float finalY) {//移动窗口结束
            return viewRef.get().onMoveWindowEnd(index, finalX, finalY);
        }

        @Override public void onMovingWindow(int index, float rawX, float rawY) {//移动中回调
            viewRef.get().onMovingWindow(index, rawX, rawY);
        }

        @Override public void onPageChange(int prePageIndex, int pageIndex, int pageCount) { // 页面切换
            viewRef.get().onPageChange(prePageIndex, pageIndex, pageCount);
        }

        /**
         * The direction argument is not passed on to the view.
         */
        @Override public void onScrollMoving(int index, MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float distanceX,
                                             float distanceY, Direction direction) {//滚动回调
            viewRef.get().handleScrollMoving(index, paramMotionEvent1, paramMotionEvent2, distanceX, distanceY);
        }

        @Override public void onSelectWinIndexChange(int preSelectIndex, int curSelectIndex) {//选中窗口变换回调
            viewRef.get().onSelectWinIndexChange(preSelectIndex, curSelectIndex);
        }

        @Override public void onSplitNumber(int preSplitIndex, int preSplitNumber, int curSplitIndex, int curSplitNumber) {
            //窗口分屏变化
            viewRef.get().onSplitNumber(preSplitIndex, preSplitNumber, curSplitIndex, curSplitNumber);
        }

        @Override public void onTouch(int index, MotionEvent motionEvent) {
            viewRef.get().onTouch(index, motionEvent);
        }

        /**
         * The view is notified first, even when the window is not valid, and the method returns
         * false in every case.
         */
        @Override public boolean onWindowDBClick(int index, int curSelectIndex) {//双击回调
            viewRef.get().onWindowDBClick(index, curSelectIndex);
            if (!repository.isWindowValid(index)) {
                return false;
            }
            float sourceScale = interactor.getWindowScale(index);
            // A scale above 1 means the window is zoomed, so 2.0 is reset to identity while 1.0 is
            // left as it is.
            if (sourceScale > 1) {
                interactor.setIdentity(index);
            }
            return false;
        }

        @Override public void onWindowSelected(int index) {//单击选中某个窗口回调
            viewRef.get().onWindowSelected(index);
        }
    }
}
