/*
 * Shows picture playback from a device in one large source window, three small windows and a
 * bottom control bar, with one bar for portrait and one for landscape. A PlaybackPicturePresenter
 * holds the playback state, including the window state, the device type and the selected page. It
 * calls back into the fragment through the SnapshotView methods, and several of those callbacks
 * post their work to the UI thread. The fields portrait, windowWidth and windowHeight are shared
 * between the orientation code and updateWindowLayout, which sizes every window from them. Page
 * numbers 1 to 3 stand for the small windows at array index page - 1, and page 0 means none is
 * selected.
 */
package com.mm.android.playphone.playback.image;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.PlaybackPicturePresenter;
import com.mm.android.mobilecommon.widget.GestureImageView;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playphone.playback.image.controlviews.PicPBBottomControlView;
import com.mm.android.playphone.playback.image.controlviews.land.PicPBBottomControlViewHor;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

import app.play.mvp.SnapshotView;

import java.util.ArrayList;

/**
 * The class serves as the view for the presenter it creates, the click target for its own views
 * and the title bar, and the gesture listener for the zoomable image views.
 */
public class PlaybackPicureFragment<T extends PlaybackPicturePresenter> extends BaseMvpFragment<T> implements SnapshotView, View.OnClickListener, CommonTitle.OnTitleClickListener, GestureImageView.OnGestureClickListener {

    private LinearLayout sourceParent;
    private ImageView sourceView;
    private GestureImageView sourceImgView;
    private TextView smartPicText;
    private CornerRectImageView snapPicture;
    /**
     * Each array slot i holds the small window for page i + 1, filled from the id at the same
     * index in windowParentIds or windowIds.
     */
    private LinearLayout[] windowParents = new LinearLayout[MAX_WINDOW_NUM];
    private GestureImageView[] windowImages = new GestureImageView[MAX_WINDOW_NUM];
    private CommonTitle titleBar;

    /**
     * Both bars are kept up to date all the time, but onOrientationChanged shows only the one that
     * matches the current orientation.
     */
    PicPBBottomControlView bottomControlView;
    PicPBBottomControlViewHor landBottomControlView;

    /**
     * Taken from the "fromIndex" argument, it decides whether the title bar is shown and whether
     * the back button finishes the activity or pops the back stack.
     */
    private boolean fromIndex;
    /**
     * Set from the display size in initView, where a square screen counts as portrait, and
     * afterwards from onConfigurationChanged.
     */
    boolean portrait;
    /**
     * Pixel size of one small window, recomputed in onOrientationChanged. The source window is
     * this size, or twice it in each dimension while audio is on.
     */
    private int windowWidth;
    private int windowHeight;

    private PopWindowFactory popWindowFactory;

    private static final int MAX_WINDOW_NUM = 3;
    private static final int[] windowParentIds = new int[]{R.id.gesture1_parent, R.id.gesture2_parent, R.id.gesture3_parent};
    private static final int[] windowIds = new int[]{R.id.gesture1, R.id.gesture2, R.id.gesture3};

    /**
     * With a null bundle no arguments are set, so initData skips the presenter dispatch and
     * initView treats fromIndex as false.
     */
    public static PlaybackPicureFragment newInstance(Bundle bundle) {
        PlaybackPicureFragment fragment = new PlaybackPicureFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setWindowLoading(boolean show, int index) {
        // The index must be 0 to 2, because it addresses windowImages directly.
        if (show) {
            windowImages[index].showLoading();
        } else {
            windowImages[index].hideLoading();
        }
    }

    @Override
    public void showSnapshot(Bitmap bitmap, boolean isOpen) {
        // Nothing happens once the fragment is detached. Otherwise the views are changed inside a
        // runnable on the UI thread.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sourceParent.invalidate();

                // The bitmap is checked before each use, so a recycled bitmap is never handed to a
                // view. The background and adjust-bounds settings are still applied in that case.
                if (!bitmap.isRecycled()) {
                    sourceView.setImageBitmap(bitmap);
                    sourceImgView.setBitmap(bitmap);
                    switchSourceView(true);
                }

                sourceView.setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                sourceView.setAdjustViewBounds(true);

                // When isOpen is false, all three small windows get the same snapshot as the
                // source window.
                if (!isOpen) {
                    for (int i = 0; i < MAX_WINDOW_NUM; i++) {
                        if (!bitmap.isRecycled()) {
                            windowImages[i].setBitmap(bitmap);
                            windowImages[i].setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void updateProgress(NET_TIME time) {
        // A null time is ignored. Both bars are updated even though only one is visible.
        if (time != null) {
            bottomControlView.updateProgress(time);
            landBottomControlView.updateProgress(time);
        }
    }

    @Override
    public void resetPlayback(final boolean fromUser) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fromUser) {
                    smartPicText.setText("");
                }
                bottomControlView.resetPlayback(fromUser, false);
                landBottomControlView.resetPlayback(fromUser, false);
                sourceView.setImageBitmap(null);
                sourceImgView.setBitmap(null);
                switchSourceView(false);
                // The placeholder is chosen in order: playFinish shows the replay icon, refresh
                // shows the refresh icon, and any other state shows the add-device icon unless the
                // device is one of the two push types. Push devices get no placeholder in that
                // last case.
                if (mPresenter.getWinState() == PlaybackPicturePresenter.WinState.playFinish) {
                    sourceView.setImageResource(R.drawable.livepreview_body_replay_n);
                } else if (mPresenter.getWinState() == PlaybackPicturePresenter.WinState.refresh) {
                    sourceView.setImageResource(R.drawable.livepreview_body_refresh_n);
                } else if (mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.telrilor_push &&
                        mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.common_push) {
                    sourceView.setImageResource(R.drawable.livepreview_window_adddevice_n);
                }
                // A reset by the user shows the add-device icon for a non-push device even when
                // the replay or refresh icon was just chosen.
                if (fromUser) {
                    if (mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.telrilor_push &&
                            mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.common_push) {
                        sourceView.setImageResource(R.drawable.livepreview_window_adddevice_n);
                    }
                }
                sourceView.setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                for (int i = 0; i < MAX_WINDOW_NUM; i++) {
                    windowImages[i].setBitmap(null);
                    // Only the selected page keeps the highlight. With page 2, for example,
                    // windowParents[1] gets videobg_h. With page 0 no index matches, so none is
                    // highlighted.
                    if (i == (mPresenter.getPage() - 1)) {
                        windowParents[i].setBackgroundResource(R.drawable.livepreview_body_videobg_h);
                    } else {
                        windowParents[i].setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                    }
                }
                sourceView.setScaleType(ImageView.ScaleType.CENTER);
                sourceView.setAdjustViewBounds(false);
            }
        });
    }

    @Override
    public void showSaveAnimation(String filePath) {
        // No animation runs without the snapshot view, without an activity, or for a null or empty
        // path. The animation starts from the source window's position and size.
        if (snapPicture == null || getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        AnimatorUtil.saveFileAnimator(getActivity(), filePath, snapPicture, sourceParent.getX(), sourceParent.getY(), sourceParent.getWidth(), sourceParent.getHeight());
    }

    @Override
    public void showPlaybackMessage(final int code, final int errorid, final String str) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 0:
                        smartPicText.setText(str);
                        break;
                    case 1:
                        showToastInfo(R.string.pb_no_record, 0);
                        mPresenter.stopPlayback(false);
                        break;
                    case 2:
                        showToastInfo(R.string.local_file_clould_download_failed, 0);
                        smartPicText.setText(R.string.local_file_clould_download_failed);
                        mPresenter.stopPlayback(true);
                        break;
                    case 3:
                        // The error module turns errorid into text for the toast, with an empty
                        // string as the fallback.
                        String errorMsg = AppContext.getErrorModule().getErrorDescription(getActivity(), errorid, "");
                        showToastInfo(errorMsg, 0);
                        mPresenter.stopPlayback(true);
                        break;
                    case 4:
                        mPresenter.stopPlayback(false);
                        smartPicText.setText(R.string.push_chn_not_exist);
                        break;
                    case 5:
                        mPresenter.stopPlayback(true);
                        smartPicText.setText(R.string.dev_state_disconnected);
                        break;
                    case 6:
                        // resetPlayback posts its own runnable, so the reset runs after this
                        // runnable has returned.
                        resetPlayback(false);
                        break;
                    case 7:
                        mPresenter.stopPlayback(false);
                        smartPicText.setText(R.string.common_msg_no_permission);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setTimeRange(NET_TIME begin, NET_TIME end, ArrayList<Pair<NET_TIME, NET_TIME>> fragments) {
        bottomControlView.setTimeRange(begin, end, fragments);
        landBottomControlView.setTimeRange(begin, end, fragments);
    }

    /**
     * Index -1 lays out the source window, any other index one of the small windows.
     */
    @Override
    public void updateWindowLayout(int winIndex) {
        if (winIndex == -1) {
            Bitmap bitmap = mPresenter.getSnapshot();
            RelativeLayout.LayoutParams paramsSourceParent = (RelativeLayout.LayoutParams) sourceParent.getLayoutParams();
            LinearLayout.LayoutParams paramsSourceView = (LinearLayout.LayoutParams) sourceView.getLayoutParams();
            // While audio is on, the source window takes the area of 2 × 2 small windows and all
            // small windows are hidden. With windowWidth 540 and windowHeight 405, the parent
            // becomes 1080×810 and the image 1076×806.
            if (mPresenter.isAudioOn()) {
                paramsSourceParent.width = 2 * windowWidth;
                paramsSourceParent.height = 2 * windowHeight;
                sourceParent.setLayoutParams(paramsSourceParent);
                // The image is kept 4 pixels smaller than its parent in each dimension, so part of
                // the parent's background, which may be the highlight drawable, stays visible
                // around it.
                paramsSourceView.width = paramsSourceParent.width - 4;
                paramsSourceView.height = paramsSourceParent.height - 4;

                if (bitmap != null) {
                    // The views are cleared before the snapshot is set again. If the bitmap has
                    // been recycled, they stay empty.
                    sourceView.setImageBitmap(null);
                    sourceImgView.setBitmap(null);
                    if (!bitmap.isRecycled()) {
                        sourceView.setImageBitmap(bitmap);
                        sourceImgView.setBitmap(bitmap);
                    }
                }

                for (int i = 0; i < MAX_WINDOW_NUM; i++) {
                    windowParents[i].setVisibility(View.GONE);
                    windowImages[i].setVisibility(View.GONE);
                }
            } else {
                // With audio off, the source window is the same size as a small window, shows the
                // image view, and the small windows are shown again with the snapshot on a colour
                // background.
                paramsSourceParent.width = windowWidth;
                paramsSourceParent.height = windowHeight;
                sourceParent.setLayoutParams(paramsSourceParent);
                paramsSourceView.width = paramsSourceParent.width - 4;
                paramsSourceView.height = paramsSourceParent.height - 4;

                if (bitmap != null) {
                    sourceView.setImageBitmap(null);
                    sourceImgView.setBitmap(null);
                    if (!bitmap.isRecycled()) {
                        sourceView.setImageBitmap(bitmap);
                        sourceImgView.setBitmap(bitmap);
                        switchSourceView(true);
                    }
                }

                for (int i = 0; i < MAX_WINDOW_NUM; i++) {
                    windowParents[i].setVisibility(View.VISIBLE);
                    windowImages[i].setVisibility(View.VISIBLE);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        windowImages[i].setBitmap(bitmap);
                        if (getResources() != null) {
                            windowImages[i].setBackgroundColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
                        }
                    }
                }
            }

            // The source image's new size is applied for both audio cases here, after the branch.
            sourceView.setLayoutParams(paramsSourceView);
            sourceView.setScaleType(ImageView.ScaleType.CENTER);

            // Bounds are adjusted to the image only when there is a usable bitmap. The placeholder
            // icons stay centred without it.
            if (bitmap != null && !bitmap.isRecycled()) {
                sourceView.setAdjustViewBounds(true);
            } else {
                sourceView.setAdjustViewBounds(false);
            }

            sourceView.invalidate();
        } else {
            // winIndex must be 0 to 2 here. This branch resizes the window but makes it visible
            // only while audio is off, so windows hidden by the source layout stay hidden.
            RelativeLayout.LayoutParams paramsWinParent = (RelativeLayout.LayoutParams) windowParents[winIndex].getLayoutParams();
            LinearLayout.LayoutParams paramsWinImage = (LinearLayout.LayoutParams) windowImages[winIndex].getLayoutParams();
            paramsWinParent.width = windowWidth;
            paramsWinParent.height = windowHeight;
            windowParents[winIndex].setLayoutParams(paramsWinParent);
            paramsWinImage.width = paramsWinParent.width - 4;
            paramsWinImage.height = paramsWinParent.height - 4;
            windowImages[winIndex].setLayoutParams(paramsWinImage);

            if (!mPresenter.isAudioOn()) {
                windowParents[winIndex].setVisibility(View.VISIBLE);
                windowImages[winIndex].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        Bundle data = getArguments();
        // The bundle goes to the presenter first, and only then is the device type read back from
        // the presenter.
        if (data != null && !data.isEmpty()) {
            ((PlaybackPicturePresenter) mPresenter).dispatchBundleData(data);
            // For either push device type, the close button is disabled on both bars.
            if (mPresenter.getDeviceType() == PlayHelper.PlayDeviceType.telrilor_push || mPresenter.getDeviceType() == PlayHelper.PlayDeviceType.common_push) {
                sourceView.setImageBitmap(null);
                bottomControlView.disableCloseButton();
                landBottomControlView.disableCloseButton();
            }

            // When "from_home_page" is true, the left title icon becomes the home icon. The click
            // is still handled as case 0 in onCommonTitleClick.
            boolean fromHome = data.getBoolean("from_home_page");
            if (fromHome) {
                titleBar.setIconLeft(R.drawable.common_nav_home_selector);
            }
        }
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here and cast to T unchecked, so T must accept a plain
        // PlaybackPicturePresenter.
        mPresenter = (T) new PlaybackPicturePresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        // fromIndex has to be set before initTitleBar, which reads it.
        fromIndex = getArguments() != null && getArguments().getBoolean("fromIndex", false);

        popWindowFactory = new PopWindowFactory();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取分辨率
        // portrait must be known before onOrientationChanged chooses the window sizes and the bar
        // to show.
        portrait = dm.widthPixels <= dm.heightPixels;
        initTitleBar(contentView);
        initSourceViews(contentView);
        initBottomControls(contentView);
        initSnapPicture(contentView);

        // This runs last because it needs the title bar, both bars and every window view. It also
        // redoes all window layouts with the real sizes, since the earlier calls from
        // initSourceViews ran before windowWidth and windowHeight were set.
        onOrientationChanged();
    }

    private void initBottomControls(View contentView) {
        View rootView = contentView.findViewById(R.id.root);

        // Both bars get the same presenter, the same PopWindowFactory and the root view.
        bottomControlView = contentView.findViewById(R.id.bottom_control_view);
        bottomControlView.setPresenter((PlaybackPicturePresenter) mPresenter);
        bottomControlView.initPopWindow(getActivity(), popWindowFactory, rootView);

        landBottomControlView = contentView.findViewById(R.id.land_bottom_control_view);
        landBottomControlView.setPresenter((PlaybackPicturePresenter) mPresenter);
        landBottomControlView.initPopWindow(getActivity(), popWindowFactory, rootView);
    }

    private void initSourceViews(View contentView) {
        sourceParent = contentView.findViewById(R.id.source_parent);
        sourceParent.setBackgroundResource(R.drawable.livepreview_body_videobg_n);

        sourceView = contentView.findViewById(R.id.source);
        // Taps on the plain source view go to onClick, where the window state decides what
        // happens.
        sourceView.setOnClickListener(this);
        if (mPresenter.getDeviceType().equals(PlayHelper.PlayDeviceType.telrilor_push) ||
                mPresenter.getDeviceType().equals(PlayHelper.PlayDeviceType.common_push)) {
            sourceView.setImageBitmap(null);
        }

        sourceImgView = contentView.findViewById(R.id.source_img);
        sourceImgView.setOnGestureClickListener(this);

        RelativeLayout smartPicBackground = contentView.findViewById(R.id.smartpic_text_back);
        smartPicText = smartPicBackground.findViewById(R.id.smartpic_text);

        // Each small window is wired for parent clicks and image gestures and is laid out before
        // the source window.
        for (int i = 0; i < MAX_WINDOW_NUM; i++) {
            windowParents[i] = contentView.findViewById(windowParentIds[i]);
            windowParents[i].setOnClickListener(this);
            windowImages[i] = contentView.findViewById(windowIds[i]);
            windowImages[i].setOnGestureClickListener(this);

            updateWindowLayout(i);
        }

        updateWindowLayout(-1);
    }

    private void initSnapPicture(View contentView) {
        snapPicture = contentView.findViewById(R.id.snap_picture);
        // The saved-picture thumbnail starts hidden and is shown through setSnapshotVisible.
        // INVISIBLE keeps its space in the layout.
        snapPicture.setVisibility(View.INVISIBLE);
        snapPicture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press stops the save animation, restores full opacity and opens the local
                // files. Returning true takes every touch event, not just the press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnimatorUtil.stopSaveFileAnimator();
                    snapPicture.setAlpha(1.0f);
                    AppContext.getFileModule().openLocalFiles(getActivity(), false);
                }
                return true;
            }
        });
    }

    private void initTitleBar(View contentView) {
        titleBar = (CommonTitle) contentView.findViewById(R.id.title);
        int resourceIdLeft = R.drawable.title_btn_back;
        // With no right icon, 0 is passed. Only the fromIndex case gets the device-list button.
        int resourceIdRight = 0;
        if (fromIndex) {
            resourceIdRight = R.drawable.title_dev_list_btn;
        }
        titleBar.initView(resourceIdLeft, resourceIdRight, R.string.fun_pic_playback);
        titleBar.setVisibleRight(View.VISIBLE);
        titleBar.setOnTitleClickListener(this);
        titleBar.setVisibility(fromIndex ? View.VISIBLE : View.GONE);
    }

    public void showSingleOpenPicker() {
        // The picker is opened with an empty mode list and the tag "singleopen_pic".
        ArrayList<Integer> modes = new ArrayList<Integer>();
        AppContext.getDialogProvider().openChannelPicker(PlaybackPicureFragment.this, modes, "singleopen_pic", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 with RESULT_OK is handled, and its extras go through the same
        // presenter dispatch as the arguments in initData.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                ((PlaybackPicturePresenter) mPresenter).dispatchBundleData(bundle);
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // 防止快速双击
        if (UIUtils.isFastDoubleClick(200)) {
            return;
        }

        int i = view.getId();
        if (i == R.id.source || i == R.id.gesture1_parent || i == R.id.gesture2_parent || i == R.id.gesture3_parent) {
            // A tap on the source view in the playFinish state resumes playback, and in the
            // refresh state it reloads the bundle. Any other tap on an ImageView opens the channel
            // picker, but only for a non-push device that is not opened.
            if (i == R.id.source && mPresenter.getWinState() == PlaybackPicturePresenter.WinState.playFinish) {
                ((PlaybackPicturePresenter) mPresenter).resumePlayback();
                if (!portrait) {
                    landBottomControlView.refreshControls();
                }
            } else if (i == R.id.source && mPresenter.getWinState() == PlaybackPicturePresenter.WinState.refresh) {
                ((PlaybackPicturePresenter) mPresenter).reloadBundle();
            } else if (view instanceof ImageView) {
                if (mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.telrilor_push &&
                        mPresenter.getDeviceType() != PlayHelper.PlayDeviceType.common_push && !mPresenter.isOpened()) {
                    showSingleOpenPicker();
                }
            } else {
                selectWindow(view, false);
            }
        } else if (i == R.id.gesture1 || i == R.id.gesture2 || i == R.id.gesture3 || i == R.id.source_img) {
            // For source_img no small window matches in selectWindow, so only the landscape bar is
            // refreshed.
            selectWindow(view, true);
        }
    }

    private void selectWindow(View view, boolean fromGesture) {
        // fromGesture decides whether the view is compared with the image views or with their
        // parents. If the page is 1 and the third window is tapped, windowParents[2] is
        // highlighted, windowParents[0] is reset and the page becomes 3. Tapping the window that
        // is already selected changes nothing.
        for (int i = 0; i < MAX_WINDOW_NUM; i++) {
            View parentView = fromGesture ? windowImages[i] : windowParents[i];
            if (view == parentView) {
                if (mPresenter.getPage() != (i + 1)) {
                    windowParents[i].setBackgroundResource(R.drawable.livepreview_body_videobg_h);
                    if ((mPresenter.getPage() != 0)) {
                        windowParents[mPresenter.getPage() - 1].setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                    } else if (fromGesture) {
                        sourceParent.setBackgroundResource(R.drawable.livepreview_body_videobg_n);
                    }
                    mPresenter.setPage(i + 1);
                }
            }
        }

        // The landscape bar is refreshed after every call, even when nothing was selected.
        if (!portrait) {
            landBottomControlView.refreshControls();
        }
    }

    @Override
    public void onCommonTitleClick(int status) {
        // Status 0 is the left button and status 2 opens the channel picker. Other statuses are
        // ignored.
        switch (status) {
            case 0: // left button event
                if (fromIndex) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case 2:
                showSingleOpenPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation values other than landscape and portrait leave the flag unchanged, but the
        // layout is still recomputed. Returning to portrait also refreshes the landscape bar's
        // layout.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                portrait = false;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                portrait = true;
                landBottomControlView.refreshLayout();
                break;
        }

        onOrientationChanged();
    }

    private void onOrientationChanged() {
        // 获取手机的宽度和高度像素
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // If there are no resources, the sizes and visibility from before are kept, and the
        // windows are still laid out again with them below.
        if (getResources() != null) {
            // In portrait a small window is half the screen width with a 4:3 ratio, so a
            // 1080-pixel-wide screen gives 540×405. In landscape the activity goes fullscreen and
            // each window is half the screen in each dimension, so 2340×1080 gives 1170×540.
            if (portrait) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 取消全屏
                windowWidth = screenWidth / 2;
                windowHeight = (int) (windowWidth * 0.75f);
                landBottomControlView.setVisibility(View.GONE);
                bottomControlView.setVisibility(View.VISIBLE);
                titleBar.setVisibility(fromIndex ? View.VISIBLE : View.GONE);
            } else {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
                windowHeight = screenHeight / 2;
                windowWidth = screenWidth / 2;
                landBottomControlView.setVisibility(View.VISIBLE);
                bottomControlView.setVisibility(View.GONE);
                landBottomControlView.resetTimeDisplay();
                titleBar.setVisibility(View.GONE);
            }
        }

        // Index -1 lays out the source window first, then indexes 0 to 2 lay out the small
        // windows.
        for (int i = -1; i < MAX_WINDOW_NUM; i++) {
            updateWindowLayout(i);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_playback_pic_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        ((PlaybackPicturePresenter) mPresenter).release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ((PlaybackPicturePresenter) mPresenter).stopPlayback(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Both source views are redrawn on resume, so the snapshot or placeholder is painted
        // again.
        sourceView.invalidate();
        sourceImgView.invalidate();
        super.onResume();
    }

    @Override
    public void onStop() {
        // A window that was opened goes into the refresh state when the fragment stops.
        // resetPlayback then shows the refresh icon, and a tap on the source view reloads the
        // bundle.
        if (mPresenter.getWinState() != PlaybackPicturePresenter.WinState.notOpen) {
            mPresenter.enterRefreshState();
        }
        super.onStop();
    }

    @Override
    public void setPlayingState(final boolean isPlaying) {
        // The work is posted to the UI thread, and both play/pause icons are updated.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomControlView.updatePlayPauseIcon(isPlaying);
                landBottomControlView.updatePlayPauseIcon(isPlaying);
            }
        });

    }

    @Override
    public void showSnapshotBitmap(Bitmap bitmap) {
        sourceView.setImageBitmap(bitmap);
        sourceImgView.setBitmap(bitmap);
    }

    @Override
    public void scrollToPage(boolean left, int index) {
        // The target is the window to the left or the right of index, for example index 1 with
        // left true gives 0. A target outside 0 to 2 is ignored.
        int target = left ? index - 1 : index + 1;
        if (target >= 0 && target < MAX_WINDOW_NUM) {
            selectWindow(windowParents[target], false);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        showSnapshotBitmap(bitmap);
    }

    @Override
    public void setTimeRanges(NET_TIME startTime, NET_TIME endTime, ArrayList<Pair<NET_TIME, NET_TIME>> ranges) {
        setTimeRange(startTime, endTime, ranges);
    }

    @Override
    public void showSnapshotPath(String path) {
        showSaveAnimation(path);
    }

    @Override
    public void onSnapshotResult(boolean isSuccess, int windowIndex) {
        if (!isSuccess) {
            showToastInfo(R.string.preview_snapshot_failed, 0);
        }
    }

    @Override
    public void onSnapshotFailed(int errorCode, int progress, String fileName) {
        onSnapshotResult(false, 0);
    }

    @Override
    public void setSnapshotVisible(boolean visible) {
        snapPicture.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The presenter keeps the start time and the bars read it from there. */
    @Override
    public void setStartTime(NET_TIME startTime) {
    }

    @Override
    public void setSnapshotCount(int count) {
    }

    @Override
    public void setSnapshotEnabled(boolean enabled) {
    }

    /**
     * Exactly one of the two source views is visible: the zoomable view while a snapshot is shown,
     * otherwise the plain view with its placeholder.
     */
    private void switchSourceView(boolean showImgView) {
        if (showImgView) {
            sourceImgView.setVisibility(View.VISIBLE);
            sourceView.setVisibility(View.GONE);
        } else {
            sourceImgView.setVisibility(View.GONE);
            sourceView.setVisibility(View.VISIBLE);
        }
    }
}
