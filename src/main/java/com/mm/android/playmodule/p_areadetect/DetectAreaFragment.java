/*
 * Shows a frozen single-window playback with a motion-detection area editor laid over it. There
 * are two editors: a cell grid (NewMotionAreaView) used while the presenter reports motion
 * enabled, and a region view (MotionAreaView) otherwise. newInstance packs the launch data into
 * arguments, and the MotionDetectPresenter receives them once layout is ready. The presenter then
 * drives this view back through updateAreas, showRegion, switchMotionMode, setEditing and
 * onRegionSaved. In grid mode, save asks the presenter to store the grid. In region mode, save and
 * back both hand the areas back as the activity result, while grid-mode back first checks for
 * unsaved changes.
 */
package com.mm.android.playmodule.p_areadetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.views.CustomHScrollView;
import com.mm.android.playmodule.views.CustomScrollView;
import com.mm.android.playmodule.views.MotionAreaView;
import com.mm.android.playmodule.views.NewMotionAreaView;

import app.play.mvp.PlayControlView;
import app.play.mvp.RecordPlayView;
import app.playback.MotionDetectPresenter;
import app.playback.datasource.PlaybackControlSource;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

/**
 * Every presenter call casts mPresenter to PlayControlView, so whatever initPresenter builds must
 * implement that interface.
 */
public class DetectAreaFragment<T extends PlayControlView> extends BasePlayFragment<T> implements RecordPlayView, View.OnClickListener, NewMotionAreaView.OnMotionAreaChangedListener {
    private ImageButton backButton;
    private ImageButton saveButton;
    private View motionMenu;
    private ImageView deleteButton;
    private ImageView editButton;
    private ImageView dragButton;
    private FrameLayout windowParent;
    private CustomScrollView vScroll;
    private CustomHScrollView hScroll;
    private MotionAreaView motionAreaView;
    private NewMotionAreaView newMotionAreaView;
    /**
     * Longer screen side in pixels; each layer is sized to maxSize by minSize in initView.
     */
    private int maxSize;
    private int minSize;
    private View newMotionMenu;
    private ImageView clearButton;
    private ImageView reverseButton;
    private ImageView eraserButton;
    /**
     * Lets the first onStart pass without replaying; later starts post play(0) on window 0.
     */
    private boolean firstStart = true;

    private void setSaveEnabled(boolean enabled) {
        UIUtils.setEnabledEX(enabled, saveButton);
    }

    /**
     * In grid mode, a changed region prompts before closing and an unchanged one closes at once.
     * In region mode, the current areas are always returned as RESULT_OK. It always returns true,
     * so onBackPressed never reaches the superclass handler.
     */
    private boolean handleBack() {
        if (((PlayControlView) mPresenter).isMotionEnabled()) {
            if (((PlayControlView) mPresenter).isRegionChanged()) {
                showNotSavedDialog();
            } else {
                closeActivity();
            }
        } else {
            byte[][] areas = motionAreaView.getAreas();
            Intent dataToReturn = ((PlayControlView) mPresenter).buildResultIntent(areas);

            getActivity().setResult(Activity.RESULT_OK, dataToReturn);
            closeActivity();
        }
        return true;
    }

    /**
     * integer_param is chosen in order. The new-area flag wins and gives modeSecond, with neither
     * motionDetect nor regionInfo stored. Otherwise a non-null motionDetect gives currentIndex,
     * and any other case stores regionInfo, possibly null, with modeFirst. channel_id is stored in
     * every case.
     */
    public static DetectAreaFragment newInstance(CFG_MOTION_INFO motionDetect, int channelId, RegionInfo regionInfo, boolean isFromNewAreaDetect) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);

        if (isFromNewAreaDetect) {
            bundle.putSerializable("integer_param", PlayConstants.modeSecond);
        } else {
            if (motionDetect != null) {
                bundle.putSerializable("motionDetect", motionDetect);
                bundle.putSerializable("integer_param", PlayConstants.currentIndex);
            } else {
                bundle.putSerializable("regionInfo", regionInfo);
                bundle.putSerializable("integer_param", PlayConstants.modeFirst);
            }
        }


        DetectAreaFragment f = new DetectAreaFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be chosen. Confirm clears
     * every grid cell on the UI thread; cancel just dismisses.
     */
    private void showClearDialog() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.motion_area_clear_tip).
                setCancelable(false).
                setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, final int which) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newMotionAreaView.clearAreas();
                            }
                        });
                    }
                }).
                setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                show();
    }

    /**
     * Confirm discards the unsaved grid by finishing the activity; cancel keeps the editor open
     * with its edits.
     */
    private void showNotSavedDialog() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.motion_area_not_saved_tip).
                setCancelable(false).
                setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, final int which) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeActivity();
                            }
                        });
                    }
                }).
                setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                show();
    }

    /**
     * In grid mode, the grid size comes from the array shape, so 18 rows of 22 cells gives
     * setGridSize(18, 22). The array needs at least one row, since areas[0] is read. Because
     * setMotionVisible is inverted, clearDetect true shows the grid and false hides it. In region
     * mode, the size comes from the presenter's getRegionSize pair instead.
     */
    @Override
    public void updateAreas(byte[][] areas, boolean clearDetect) {
        if (((PlayControlView) mPresenter).isMotionEnabled()) {
            newMotionAreaView.setGridSize(areas.length, areas[0].length);
            newMotionAreaView.setAreas(areas);
            if (clearDetect) {
                setMotionVisible(false);
            } else {
                setMotionVisible(true);
            }
        } else {
            motionAreaView.setRegionSize(((PlayControlView) mPresenter).getRegionSize()[0], ((PlayControlView) mPresenter).getRegionSize()[1]);
            motionAreaView.setAreas(areas);
        }
    }

    @Override
    public void showRegion(byte[][] areas, BaseCustomView window) {
        // The window argument is unused, and clearDetect is always true, so a shown region leaves
        // the grid visible.
        updateAreas(areas, true);
    }

    @Override
    public void setEditing(boolean editing) {
        // The save button follows the presenter's editing state; in grid mode, onAreasChanged also
        // turns it on after each edit.
        setSaveEnabled(editing);
    }

    /** The saved grid is the device's now: the editor closes, as back does with nothing changed. */
    @Override
    public void onRegionSaved() {
        closeActivity();
    }

    @Override
    public void setRecordVisible(boolean visible) {
        // Inverted through setMotionVisible: visible true passes false, which makes the area views
        // visible.
        setMotionVisible(!visible);
    }

    @Override
    public byte[][] getRecordData() {
        return getAreas();
    }

    @Override
    public void onAreasChanged(byte[][] newAreas) {
        // Any grid change enables save; the new areas themselves are not inspected here.
        setSaveEnabled(true);
    }

    /**
     * Sets up one playback window in a 1 by 1 layout and switches the presenter to freeze mode.
     */
    @Override
    protected void initPlayerView(View rootView) {
        ((PlayControlView) mPresenter).initPlayManager(1, 1, playWindow);
        ((PlayControlView) mPresenter).setFreezeMode(true);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        UIUtils.setEnabled(enabled, clearButton, reverseButton, eraserButton);
    }

    @Override
    public byte[][] getAreas() {
        // Reads from whichever editor the presenter's motion flag selects, matching the branch
        // updateAreas wrote to.
        if (((PlayControlView) mPresenter).isMotionEnabled()) {
            return newMotionAreaView.getAreas();
        } else {
            return motionAreaView.getAreas();
        }
    }

    @Override
    public void switchMotionMode(boolean newMotionMode) {
        // In grid mode only the grid menu is shown here; the grid view's own visibility is left to
        // setMotionVisible and updateAreas.
        if (newMotionMode) {
            newMotionMenu.setVisibility(View.VISIBLE);
            motionMenu.setVisibility(View.GONE);

            motionAreaView.setVisibility(View.GONE);
        } else {
            newMotionMenu.setVisibility(View.GONE);
            newMotionAreaView.setVisibility(View.GONE);

            motionMenu.setVisibility(View.VISIBLE);
            motionAreaView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeActivity() {
        // getActivity can be null once the fragment is detached, for example when a dialog
        // callback runs late.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast to T relies on the presenter also satisfying PlayControlView, which
        // the rest of the class assumes.
        mPresenter = (T) new MotionDetectPresenter<RecordPlayView, PlaybackControlSource>(this);
    }

    @Override
    protected void initView(View rootView) {
        // The superclass sets up playWindow, which the region view is bound to just below.
        super.initView(rootView);


        vScroll = (CustomScrollView) rootView.findViewById(R.id.motion_vScroll);
        hScroll = (CustomHScrollView) rootView.findViewById(R.id.motion_hScroll);
        windowParent = (FrameLayout) rootView.findViewById(R.id.motion_window_parent);


        motionAreaView = (MotionAreaView) rootView.findViewById(R.id.motion_areaView);

        motionAreaView.bindScrollViews(vScroll, hScroll);
        motionAreaView.setPlayView(playWindow);

        motionMenu = rootView.findViewById(R.id.motion_menu);
        editButton = (ImageView) rootView.findViewById(R.id.motion_edit);
        // The edit button starts selected, matching mode 0 in the delete, edit and drag group
        // handled in onClick.
        editButton.setSelected(true);
        editButton.setOnClickListener(this);
        deleteButton = (ImageView) rootView.findViewById(R.id.motion_delete);
        deleteButton.setOnClickListener(this);
        dragButton = (ImageView) rootView.findViewById(R.id.motion_drag);
        dragButton.setOnClickListener(this);

        newMotionAreaView = (NewMotionAreaView) rootView.findViewById(R.id.new_motion_areaView);
        // Grid dragging animation is turned off, and this fragment receives each grid change
        // through onAreasChanged.
        newMotionAreaView.setDraggingAnimation(false);
        newMotionAreaView.setMotionAreaChangedListener(this);

        newMotionMenu = rootView.findViewById(R.id.new_motion_menu);
        clearButton = (ImageView) rootView.findViewById(R.id.motion_clear);
        reverseButton = (ImageView) rootView.findViewById(R.id.motion_reverse);
        eraserButton = (ImageView) rootView.findViewById(R.id.motion_eraser);
        saveButton = (ImageButton) rootView.findViewById(R.id.motion_area_setting_save_btn);
        backButton = (ImageButton) rootView.findViewById(R.id.motion_area_setting_back_btn);

        clearButton.setOnClickListener(this);
        reverseButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Size every layer to the full landscape screen
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // For a 1080 by 2340 display, maxSize is 2340 and minSize is 1080, so the layers are
        // landscape-shaped whichever way the display reports. With a square display both sides are
        // equal.
        maxSize = width > height ? width : height;
        minSize = width >= height ? height : width;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(maxSize, minSize);
        vScroll.setLayoutParams(lp);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(maxSize, minSize);
        hScroll.setLayoutParams(lp2);
        windowParent.setLayoutParams(new FrameLayout.LayoutParams(maxSize, minSize));
        playWindow.setLayoutParams(new FrameLayout.LayoutParams(maxSize, minSize));
        motionAreaView.setLayoutParams(new FrameLayout.LayoutParams(maxSize, minSize));
        newMotionAreaView.setLayoutParams(new FrameLayout.LayoutParams(maxSize, minSize));
        // Called only after every layer has its full-screen size.
        reapplyConfiguration();
    }

    /**
     * The arguments reach the presenter only after layout, so the views it updates already have
     * their sizes.
     */
    @Override
    protected void onLayoutReady() {
        ((PlayControlView) mPresenter).dispatchBundleData(getArguments());
    }

    @Override
    public boolean onBackPressed() {

        if (handleBack()) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.motion_area_setting_back_btn) {
            handleBack();
        } else if (id == R.id.motion_area_setting_save_btn) {
            // Only grid mode saves through the presenter; region mode returns its areas to the
            // caller exactly as back does.
            if (((PlayControlView) mPresenter).isMotionEnabled()) {
                ((PlayControlView) mPresenter).saveMotionRegion();
            } else {
                handleBack();
            }
        } else if (id == R.id.motion_clear) {
            showClearDialog();
        } else if (id == R.id.motion_reverse) {
            newMotionAreaView.reverseAreas();
        } else if (id == R.id.motion_eraser) {
            // The eraser toggles: selected sets grid mode 1, unselected sets mode 0.
            v.setSelected(!v.isSelected());
            newMotionAreaView.setMode(v.isSelected() ? 1 : 0);
        } else if (id == R.id.motion_delete) {
            // Delete, edit and drag act as one choice group, setting region modes 1, 0 and 2 and
            // selecting only their own button.
            motionAreaView.setMode(1);
            deleteButton.setSelected(true);
            editButton.setSelected(false);
            dragButton.setSelected(false);
            // Scrolling stays locked in modes 1 and 0, so touches go to the region view; only drag
            // mode 2 unlocks both scroll views.
            vScroll.setScrollEnable(false);
            hScroll.setScrollEnable(false);
        } else if (id == R.id.motion_edit) {
            motionAreaView.setMode(0);
            deleteButton.setSelected(false);
            editButton.setSelected(true);
            dragButton.setSelected(false);
            vScroll.setScrollEnable(false);
            hScroll.setScrollEnable(false);
        } else if (id == R.id.motion_drag) {
            motionAreaView.setMode(2);
            deleteButton.setSelected(false);
            editButton.setSelected(false);
            dragButton.setSelected(true);
            vScroll.setScrollEnable(true);
            hScroll.setScrollEnable(true);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.detect_area_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPauseOrientation();
    }

    @Override
    public void onStart() {
        // The first start does not call play; each later start posts play(0) to the handler, so it
        // runs after super.onStart.
        if (firstStart) {
            firstStart = false;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    ((PlayControlView) mPresenter).play(0);
                }
            });
        }

        super.onStart();
    }

    @Override
    public void onWinPlayResult(int winIndex, int msg) {
        // The superclass handles the result first; the cases below only adjust the area views and
        // the window.
        super.onWinPlayResult(winIndex, msg);
        // msg is the play result code reported for the window
        switch (msg) {
            case 1000:
                // Code 1000 hides the grid only when grid mode is on and a region has already been
                // loaded.
                if (((PlayControlView) mPresenter).isMotionEnabled() && ((PlayControlView) mPresenter).isRegionLoaded()) {
                    setMotionVisible(false);
                }
                break;
            case 1001:
            case 1003:
                // Codes 1001 and 1003 show the grid again in grid mode; region mode ignores them.
                if (((PlayControlView) mPresenter).isMotionEnabled()) {
                    setMotionVisible(true);
                }
                break;
            case 1004:
            case 1005:
                ((PlayControlView) mPresenter).closeWindow(winIndex);
                if (((PlayControlView) mPresenter).getWindowView(winIndex) != null) {
                    ((PlayControlView) mPresenter).getWindowView(winIndex).setPasswordLock(true, msg);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClick(winIndex, clickType);
        // Only a refresh click restarts playback, always on window 0, the single window created in
        // initPlayerView.
        if (clickType == WindowOperationDispatcher.WinClickType.refresh) {
            ((PlayControlView) mPresenter).play(0);
        }
    }

    @Override
    protected void releasePlayer() {
        ((PlayControlView) mPresenter).stopPlaybackWindows();
    }

    // true hides the area views, false shows them
    public void setMotionVisible(boolean motionVisible) {
        // In grid mode, the save, clear, reverse and eraser buttons are hidden and shown together
        // with the grid. In region mode, only the region view changes.
        int visibility = motionVisible ? View.GONE : View.VISIBLE;
        if (((PlayControlView) mPresenter).isMotionEnabled()) {
            newMotionAreaView.setVisibility(visibility);
            UIUtils.setVisibility(visibility, saveButton, clearButton, reverseButton, eraserButton);
        } else {
            motionAreaView.setVisibility(visibility);

        }
    }
}
