/*
 * Hosts a vertically draggable panel inside a ConstraintLayout. A ViewDragHelper moves the drag
 * view between a top stop (MIN_TOP, 30% of screen height) and a folded stop just above the
 * placeholder, and on release snaps it to whichever is nearer. Setup runs in order: the
 * constructor reads child ids from XML attributes, onFinishInflate turns them into views,
 * onMeasure caches the layout and placeholder heights, and onLayout sizes the bottom view and sets
 * the drag range dh. While the drag view moves, the bottom view's height changes by the opposite
 * amount, and the handle's selected state and isExpand track whether the panel is up. The handle
 * click, a portrait rotation and setShareStatus choose between two fold methods using isShared and
 * isLived.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.customview.widget.ViewDragHelper;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

public class CustomViewDragLayout extends ConstraintLayout implements View.OnClickListener{
    private static final String TAG = "CustomViewDragLayout";

    /**
     * Smallest top the drag view may have, which is its fully raised position; the constructor
     * replaces this dp-based value with 30% of the screen height.
     */
    private int MIN_TOP = UIUtils.dp2px(getContext(), 100);

    private int dragHeight = 0;

    private ViewDragHelper viewDragHelper;
    private View handleView;
    /**
     * Distance in pixels from MIN_TOP down to the folded position. It is both the drag range
     * reported to ViewDragHelper and the clamp bound, and onLayout and every fold or reset call
     * recompute it.
     */
    private int dh = 0;

    // Resource ids extracted from XML
    private int mDragViewId = 0;
    private int mHandleImgId = 0;
    private int mBottomViewId = 0;
    private int mReferenceViewId = 0;
    private int mPlaceholderId = 0;
    // the first stop position below MIN_TOP
    private int FIRST_PHASE = 0;
    /**
     * Together with isLived, selects the fold path: resumeLiveViewFold when not shared and live,
     * otherwise playMessageViewFold.
     */
    private boolean isShared = false;
    private boolean isLived = true;
    private View referenceView;
    private boolean isMeasure = true;
    private int placeholderHeight = 0;

    private int referenceHeight = 0;
    private boolean referenceViewChange = true;
    /**
     * Height of this layout from the last measure pass; getRealY uses it with placeholderHeight to
     * find the folded stop.
     */
    private int totalLayoutHeight = 0;
    private View dragView;
    private View bottomView;
    private Placeholder mPlaceholder;
    private boolean isExpand = false;
    private int mPopupLayoutId;
    private ViewGroup popupLayout;

    public CustomViewDragLayout(Context context) {
        this(context, null);
    }

    public CustomViewDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The drag helper must exist before any touch arrives. The ids read here become views only in
     * onFinishInflate, so they have to be read before inflation finishes.
     */
    public CustomViewDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeDragHelper();
        initializeAttributes(attrs, context);
        initTopMargin();
    }

    /**
     * Uses the full display height, not this view's height: a 2000 px screen gives MIN_TOP = 600.
     */
    private void initTopMargin() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        MIN_TOP = (int) (height * 0.3);
    }

    /**
     * Only the drag view can be captured, and only while the popup layout is empty or its first
     * child is not visible, so an open popup blocks dragging.
     */
    private boolean canDragView(View child) {
        if(dragView != child){
            return false;
        }
        return popupLayout.getChildCount() == 0 || popupLayout.getChildAt(0).getVisibility() != VISIBLE;
    }

    private ViewDragHelper createViewDragHelper() {
        return ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return canDragView(child);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return dh;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int realTop;
                if (top < MIN_TOP) {
                    realTop = MIN_TOP;
                } else if (top > MIN_TOP + dh) {
                    realTop = MIN_TOP + dh;
                } else {
                    realTop = top;
                }

                LogUtil.d(TAG, "clampViewPositionVertical realTop:" + realTop);

                return realTop;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The bottom view grows by as much as the drag view rises: dy = -50 (moving up)
                // adds 50 px to its height, and dy = 30 removes 30 px.
                ViewGroup.LayoutParams bottomViewLayoutParams = bottomView.getLayoutParams();
                bottomViewLayoutParams.height = bottomViewLayoutParams.height + (-1 * dy);
                LogUtil.d(TAG, "onViewPositionChanged height:" + (bottomViewLayoutParams.height + (-1 * dy)) + "--dy:" + dy + "--bottomViewLayoutParams.height:" + bottomViewLayoutParams.height);
                bottomView.setLayoutParams(bottomViewLayoutParams);

                // This runs on every move, including settle frames, so the view counts as expanded
                // whenever it is above the folded top.
                setExpand(top < MIN_TOP + dh);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                //slide to top or bottom
                if (releasedChild == dragView) {
                    // Snap target from the release position; the handle is marked selected only
                    // when the panel snaps to the top.
                    final int offsetY = getRealY((int) releasedChild.getY());
                    handleView.setSelected(offsetY == MIN_TOP);
                    // onViewPositionChanged keeps updating isExpand while the view settles.
                    // This delayed write sets the final value after release.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            setExpand(offsetY == MIN_TOP);
                        }
                    }, 100);
                    LogUtil.d(TAG, "onViewReleased releasedChild.getY():" + releasedChild.getY() + "--offsetY:" + offsetY + "--FIRST_PHASE:" + FIRST_PHASE + "--releasedChild:" + releasedChild);
                    // Starts the settle animation; invalidate makes computeScroll run, and
                    // computeScroll keeps the animation going frame by frame.
                    viewDragHelper.settleCapturedViewAt(0, offsetY);
                    CustomViewDragLayout.this.invalidate();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag helper decides when a gesture is taken from the children; after that, events
        // reach onTouchEvent.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this layout keeps receiving the rest of the gesture for the drag
        // helper.
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    private int getDragHeight() {
        // Measured height plus vertical margins; the cast requires the drag view to carry
        // ConstraintLayout params.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) dragView.getLayoutParams();
        return dragView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    /**
     * Returns MIN_TOP when the position is above the midpoint between MIN_TOP and the folded stop
     * (totalLayoutHeight - placeholderHeight), and the folded stop otherwise. With total 1800,
     * placeholder 400 and MIN_TOP 600 the midpoint is 1000, so 950 snaps to 600 and 1000 snaps to
     * 1400.
     */
    private int getRealY(int currentY) {
        LogUtil.d(TAG, "getRealY currentY:" + currentY + "--FIRST_PHASE:" + FIRST_PHASE + "--placeholderHeight:" + placeholderHeight + "--:" + (totalLayoutHeight - placeholderHeight + MIN_TOP) / 2);
        if (currentY < (totalLayoutHeight - placeholderHeight + MIN_TOP) / 2) {
            return MIN_TOP;
        }
        return totalLayoutHeight - placeholderHeight;
    }

    @Override
    public void computeScroll() {
        // Moves any settle or smooth-slide animation one step and asks for another frame until it
        // finishes.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the handle reacts: at the top it folds using the live or message path, and anywhere
        // else it slides up.
        if(v.getId() == mHandleImgId){
            LogUtil.d(TAG, "onClick dragView.getTop()==MIN_TOP:"+(dragView.getTop()==MIN_TOP) + "--isShared:"+isShared+"--isLived:"+isLived);
            if (dragView.getTop() == MIN_TOP) {
                if (!isShared && isLived) {
                    resumeLiveViewFold();
                } else {
                    playMessageViewFold();
                }
            } else {
                smoothViewToTop();
            }
        }
    }

    private void smoothViewToTop() {
        if (dragView.getTop() != MIN_TOP) {
            // smoothSlideViewTo returns true when movement is still needed; only then is the state
            // updated and the computeScroll loop started.
            if (viewDragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), MIN_TOP)) {
                handleView.setSelected(true);
                isExpand = true;
                invalidate();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged is enter orientation:" + newConfig.orientation);
        // 1 is Configuration.ORIENTATION_PORTRAIT; the fold is posted so it runs after this
        // callback returns rather than inside it.
        if (newConfig.orientation == 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateViewFold();
                }
            });
        }
    }

    private void updateViewFold() {
        if (!isShared && isLived) {
            resumeLiveViewFold();
        } else {
            playMessageViewFold();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtil.d(TAG, "onFinishInflate is enter");
        mapGUI();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getRealY and the fold methods read these cached values instead of measuring again.
        totalLayoutHeight = getMeasuredHeight();
        placeholderHeight = mPlaceholder.getMeasuredHeight();
        isMeasure = false;
        int measuredHeight = referenceView.getMeasuredHeight();
        LogUtil.d(TAG, "onMeasure totalLayoutHeight:" + totalLayoutHeight + "--placeholderHeight:" + placeholderHeight + "--measuredHeight:" + measuredHeight);
    }

    private void mapGUI() {
        // Every id must resolve to a descendant, because the listeners below and the measure,
        // layout and drag code use these views without null checks.
        dragView = findViewById(mDragViewId);
        bottomView = findViewById(mBottomViewId);
        referenceView = findViewById(mReferenceViewId);
        mPlaceholder = findViewById(mPlaceholderId);
        handleView = findViewById(mHandleImgId);
        popupLayout = findViewById(mPopupLayoutId);
        referenceView.setOnClickListener(this);
        handleView.setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when this layout's bounds change. With a non-zero placeholder it gives the
        // bottom view the placeholder's height and computes dh; for example, total 1800,
        // placeholder 400 and MIN_TOP 600 give dh = 800.
        if (changed) {
            final int totalHeight = getMeasuredHeight();
            dragHeight = dragView.getMeasuredHeight();
            int bottomHeight = mPlaceholder.getMeasuredHeight();
            LogUtil.d(TAG, "onLayout bottomHeight:" + bottomHeight);
            if (bottomHeight > 0) {
                ViewGroup.LayoutParams bottomViewLayoutParams = bottomView.getLayoutParams();
                bottomViewLayoutParams.height = bottomHeight;
                bottomView.setLayoutParams(bottomViewLayoutParams);

                dh = totalHeight - bottomHeight - MIN_TOP;
                FIRST_PHASE = bottomHeight;
            }
        }
    }

    void resumeLiveViewFold() {
        isLived = true;
        final int totalHeight = getMeasuredHeight();
        dragHeight = getDragHeight();

        LogUtil.d(TAG, "resumeLiveViewFold placeholderHeight:" + placeholderHeight + "--mPlaceholder.getMeasuredHeight():" + mPlaceholder.getMeasuredHeight() + "--dragHeight:" + dragHeight);
        // Uses the smaller of the cached and current placeholder heights; for example, 400 cached
        // and 360 now gives 360.
        int bottomHeight = placeholderHeight > mPlaceholder.getMeasuredHeight() ? mPlaceholder.getMeasuredHeight() : placeholderHeight;

        dh = totalHeight - bottomHeight - MIN_TOP;

        // Folded stop, equal to MIN_TOP + dh, which is the lower clamp bound while dragging.
        FIRST_PHASE = totalHeight - bottomHeight;
        LogUtil.d(TAG, "resumeLiveViewFold getTop:" + dragView.getTop() + "--FIRST_PHASE" + FIRST_PHASE + "--dragView.getLeft():" + dragView.getLeft() + "--totalHeight:" + totalHeight + "--bottomHeight:" + bottomHeight + "--dh:" + dh);
        // Skipped when already folded; isExpand and the handle state change only if a slide
        // actually starts.
        if (dragView.getTop() != FIRST_PHASE) {
            if (viewDragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), FIRST_PHASE)) {
                handleView.setSelected(false);
                isExpand = false;
                invalidate();
            }
        }
    }

    /**
     * Recomputes dh and the folded stop the same way the fold methods do, but moves nothing and
     * leaves isExpand and the handle unchanged.
     */
    public void resetTopSize() {
        final int totalHeight = getMeasuredHeight();
        dragHeight = getDragHeight();
        int bottomHeight = placeholderHeight > mPlaceholder.getMeasuredHeight() ? mPlaceholder.getMeasuredHeight() : placeholderHeight;
        dh = totalHeight - bottomHeight - MIN_TOP;
        FIRST_PHASE = totalHeight - bottomHeight;
    }

    /**
     * Records the share state and folds the panel at once with the matching path: the message path
     * when shared, the live path otherwise.
     */
    public void setShareStatus(boolean status) {
        isShared = status;

        if (status) {
            playMessageViewFold();
        } else {
            resumeLiveViewFold();
        }
    }


    void playMessageViewFold() {
        isLived = false;
        final int totalHeight = getMeasuredHeight();
        dragHeight = getDragHeight();

        int bottomHeight = placeholderHeight > mPlaceholder.getMeasuredHeight() ? mPlaceholder.getMeasuredHeight() : placeholderHeight;

        dh = totalHeight - bottomHeight - MIN_TOP;

        FIRST_PHASE = totalHeight - bottomHeight;

        if (dragView.getTop() != FIRST_PHASE) {
            if (viewDragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), FIRST_PHASE)) {
                handleView.setSelected(false);
                // Unlike resumeLiveViewFold, isExpand is cleared 100 ms later, after settle moves
                // have updated it.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExpand = false;
                    }
                }, 100);
                invalidate();
            }
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    private void initializeAttributes(AttributeSet attrs, Context context) {
        // Reads the six child ids; an unset attribute gives 0, and the array is recycled once all
        // ids are copied.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.draggable_view);
        mDragViewId = attributes.getResourceId(R.styleable.draggable_view_drag_view_id, 0);
        mHandleImgId = attributes.getResourceId(R.styleable.draggable_view_handle_image_id, 0);
        mBottomViewId = attributes.getResourceId(R.styleable.draggable_view_scroll_view_id, 0);
        mReferenceViewId = attributes.getResourceId(R.styleable.draggable_view_reference_view_id, 0);
        mPlaceholderId = attributes.getResourceId(R.styleable.draggable_view_placeholder_view_id, 0);
        mPopupLayoutId = attributes.getResourceId(R.styleable.draggable_view_popup_layout_id, 0);

        attributes.recycle();
    }

    private void initializeDragHelper() {
        viewDragHelper = createViewDragHelper();
    }

}
