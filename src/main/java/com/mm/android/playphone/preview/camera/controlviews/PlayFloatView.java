/*
 * Builds a floating overlay of camera-playback control panels from one inflated layout, wires up
 * their buttons, and forwards each choice to a PlayPresenter or as an event through PlayHelper.
 * The constructors inflate the layout and then look up every panel and button, so all view fields
 * are set before any click can arrive. Most buttons share this view's onClick, which first hides
 * every panel and posts a float-view-click event, then maps the clicked id to a presenter call or
 * an adjust-item event. The split buttons and the preset panel use their own listeners instead.
 * Every handler that touches presenter needs it to be non-null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import event.EventNotifier;
import app.playback.PlayPresenter;
import com.mm.android.DMSSVDP.R;
import app.wheelpicker.ThreeDigitPicker;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;

public class PlayFloatView extends BaseView {

    /**
     * Each Container field is one panel of the overlay, and hideAllContainers sets all eight to
     * GONE, so a new panel needs a line there as well.
     */
    private View splitContainer;
    private ImageView fourSplitButton;
    private ImageView nineSplitButton;
    private ImageView sixteenSplitButton;
    private View streamContainer;
    private View streamHdButton;
    private View streamSdButton;
    private View zoomContainer;
    private ImageView zoomButton;
    private ImageView focusButton;
    private View rotateContainer;
    private ImageView mirrorButton;
    private ImageView rotate180Button;
    private ImageView rotate90LeftButton;
    private ImageView rotate90RightButton;
    private ImageView rotate180RightButton;
    ImageView brightnessButton;
    ImageView contrastButton;
    ImageView imageAdjustButton;
    ImageView saturationButton;
    ImageView defaultButton;
    private View colorContainer;
    private View netAdaptContainer;
    ImageView autoButton;
    ImageView sdButton;
    ImageView hdButton;
    /**
     * Target of the control actions; it is dereferenced inside click handlers and
     * updateStreamSelection, so it must be set before the user can tap anything.
     */
    private PlayPresenter presenter;
    private View favContainer;
    private View presetContainer;

    //<editor-fold desc="constructors">
    public PlayFloatView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public PlayFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }
    //</editor-fold>

    private void inflateView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls in initViews depend on, so initViews must come after it.
        layoutInflater.inflate(R.layout.play_preview_float_view, this);
        initViews();
    }

    /**
     * Dereferences all eight container fields, so it may only run after initViews has filled them;
     * it runs at the start of every call to the shared onClick.
     */
    private void hideAllContainers() {

        splitContainer.setVisibility(GONE);
        streamContainer.setVisibility(GONE);
        zoomContainer.setVisibility(GONE);
        rotateContainer.setVisibility(GONE);
        colorContainer.setVisibility(GONE);
        netAdaptContainer.setVisibility(GONE);
        favContainer.setVisibility(GONE);
        presetContainer.setVisibility(GONE);
    }

    private void setupColorViews() {
        colorContainer = findViewById(R.id.float_color_container);
        colorContainer.setOnClickListener(this);
        brightnessButton = findViewById(R.id.horizontal_brightness);
        contrastButton = findViewById(R.id.horizontal_contrast);
        imageAdjustButton = findViewById(R.id.horizontal_imageadjustment);
        saturationButton = findViewById(R.id.horizontal_saturation);
        defaultButton = findViewById(R.id.horizontal_default);
        brightnessButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        imageAdjustButton.setOnClickListener(this);
        saturationButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);
    }

    private void setupFavView() {
        // The fav panel gets no listener here, so onClick only ever hides it and never handles it.
        favContainer = findViewById(R.id.float_fav_container);
    }

    private void setupNetAdaptViews() {
        netAdaptContainer = findViewById(R.id.float_netadapt_container);
        netAdaptContainer.setOnClickListener(this);
        autoButton = findViewById(R.id.horizontal_auto);
        sdButton = findViewById(R.id.horizontal_sd);
        hdButton = findViewById(R.id.horizontal_hd);
        autoButton.setOnClickListener(this);
        sdButton.setOnClickListener(this);
        hdButton.setOnClickListener(this);
    }

    private void setupPresetView() {
        presetContainer = findViewById(R.id.float_preset_container);
        // The back button hides only the preset panel and bypasses onClick, so no float-view-click
        // event is posted.
        presetContainer.findViewById(R.id.back_cloud_hor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presetContainer.setVisibility(GONE);
            }
        });
        View wheelView = presetContainer.findViewById(R.id.ptz_view_id_hor);
        // The picker wraps the wheel view found in the preset panel, and the confirm listener
        // below captures it to read the chosen value.
        ThreeDigitPicker picker = new ThreeDigitPicker(getContext(), wheelView);
        wheelView.findViewById(R.id.conform_hor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker value is cast to byte, so values above 127 wrap to negatives; for
                // example, 200 becomes -56. The panel stays open after confirming.
                presenter.ptzMove(10, (byte) 0, (byte) picker.getValue());
            }
        });
    }

    private void setupRotateViews() {
        rotateContainer = findViewById(R.id.float_rotate_container);
        rotateContainer.setOnClickListener(this);
        mirrorButton = findViewById(R.id.horizontal_mirror);
        rotate180Button = findViewById(R.id.horizontal_rotate_180degress);
        rotate90LeftButton = findViewById(R.id.horizontal_rotate_90left);
        rotate90RightButton = findViewById(R.id.horizontal_rotate_90right);
        rotate180RightButton = findViewById(R.id.horizontal_rotate_180right);
        mirrorButton.setOnClickListener(this);
        rotate90LeftButton.setOnClickListener(this);
        rotate180Button.setOnClickListener(this);
        rotate90RightButton.setOnClickListener(this);
        rotate180RightButton.setOnClickListener(this);
    }

    private void setupSplitViews() {
        splitContainer = findViewById(R.id.float_split_container);
        fourSplitButton = splitContainer.findViewById(R.id.livepreview_foursplit_btn);
        // Each split button sets its mode, hides only the split panel and posts the click event
        // itself, because it does not go through the shared onClick.
        fourSplitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setSpliteMode(PlayHelper.SpliteMode.four);
                splitContainer.setVisibility(GONE);
                PlayHelper.postEvent(EventNotifier.FLOAT_VIEW_CLICK);
            }
        });
        nineSplitButton = splitContainer.findViewById(R.id.livepreview_ninesplit_btn);
        nineSplitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setSpliteMode(PlayHelper.SpliteMode.nine);
                splitContainer.setVisibility(GONE);
                PlayHelper.postEvent(EventNotifier.FLOAT_VIEW_CLICK);
            }
        });
        sixteenSplitButton = splitContainer.findViewById(R.id.livepreview_sixteensplit_btn);
        sixteenSplitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setSpliteMode(PlayHelper.SpliteMode.sixteen);
                splitContainer.setVisibility(GONE);
                PlayHelper.postEvent(EventNotifier.FLOAT_VIEW_CLICK);
            }
        });
        // Taps on the panel background reach onClick, which matches no branch for them, so it just
        // hides all panels and posts the event.
        splitContainer.setOnClickListener(this);
    }

    private void setupStreamViews() {
        streamContainer = findViewById(R.id.float_stream_container);
        streamHdButton = streamContainer.findViewById(R.id.stream_hd);
        streamSdButton = streamContainer.findViewById(R.id.stream_sd);
        // The edit buttons are kept only as locals because nothing reads them after they are
        // wired.
        View streamHdEdit = streamContainer.findViewById(R.id.stream_hd_edit);
        View streamSdEdit = streamContainer.findViewById(R.id.stream_sd_edit);
        streamHdButton.setOnClickListener(this);
        streamSdButton.setOnClickListener(this);
        streamHdEdit.setOnClickListener(this);
        streamSdEdit.setOnClickListener(this);
        streamContainer.setOnClickListener(this);
    }

    /**
     * The order of the setups among themselves does not matter, but all of them must finish before
     * hideAllContainers can run.
     */
    private void initViews() {
        setupSplitViews();
        setupStreamViews();
        setupZoomViews();
        setupRotateViews();
        setupColorViews();
        setupNetAdaptViews();
        setupFavView();
        setupPresetView();
    }

    private void setupZoomViews() {
        zoomContainer = findViewById(R.id.float_zoom_container);
        zoomContainer.setOnClickListener(this);
        zoomButton = findViewById(R.id.horizontal_zoom);
        focusButton = findViewById(R.id.horizontal_focusing);
        zoomButton.setOnClickListener(this);
        focusButton.setOnClickListener(this);
    }

    private void switchStream(int streamType) {
        // Passes the stream type to presenter.setAudio and then closes the stream panel, which
        // hideAllContainers has already hidden when the call comes from onClick.
        presenter.setAudio(streamType);
        streamContainer.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hiding and posting happen before the id checks, so any tap closes every panel, including
        // one on a panel background or on an id with no branch.
        hideAllContainers();
        PlayHelper.postEvent(EventNotifier.FLOAT_VIEW_CLICK);
        if (id == R.id.stream_hd || id == R.id.stream_sd) {
            // The sd button maps to MAIN_STREAM and hd to SUB_STREAM; updateStreamSelection uses
            // the same pairing when it reads the presenter's state back.
            if (id == R.id.stream_sd) {
                switchStream(StreamDispatcher.MAIN_STREAM);
            } else {
                switchStream(StreamDispatcher.SUB_STREAM);
            }
            updateStreamSelection();
        } else if (id == R.id.stream_hd_edit || id == R.id.stream_sd_edit) {
            // The edit buttons follow the same pairing, sd to MAIN_STREAM and hd to SUB_STREAM,
            // but call setStreamSize instead of switching streams.
            if (id == R.id.stream_sd_edit) {
                presenter.setStreamSize(StreamDispatcher.MAIN_STREAM);
            } else {
                presenter.setStreamSize(StreamDispatcher.SUB_STREAM);
            }
        } else if (id == R.id.horizontal_brightness ||
                id == R.id.horizontal_saturation ||
                id == R.id.horizontal_contrast ||
                id == R.id.horizontal_imageadjustment ||
                id == R.id.horizontal_focusing ||
                id == R.id.horizontal_zoom) {
            Bundle bundle = new Bundle();
            // Code of the adjustment item to open for the clicked button
            int currentItem = 4;
            // The initial 4 equals the brightness code, and each of the six ids admitted by the
            // outer test has its own branch; for example, a zoom tap sends 1 and a saturation tap
            // sends 7.
            if (id == R.id.horizontal_brightness) {
                currentItem = 4;
            } else if (id == R.id.horizontal_saturation) {
                currentItem = 7;
            } else if (id == R.id.horizontal_contrast) {
                currentItem = 5;
            } else if (id == R.id.horizontal_imageadjustment) {
                currentItem = 6;
            } else if (id == R.id.horizontal_focusing) {
                currentItem = 2;
            } else if (id == R.id.horizontal_zoom) {
                currentItem = 1;
            }
            // The code travels under the key integer_param, so any listener for
            // ADJUST_ITEM_SELECTED must read that same key.
            bundle.putInt("integer_param", currentItem);
            PlayHelper.postEventWithBundle(EventNotifier.ADJUST_ITEM_SELECTED, bundle);
            v.setSelected(true);
        } else if (id == R.id.horizontal_default) {
            // The default button passes option code 8 with true to setCameraOption instead of
            // posting the adjust event.
            presenter.setCameraOption(8, true);
        } else if (R.id.horizontal_mirror == id) {
            // Mirror and each rotation pass their own code to setRecordMode: mirror 9, 180 degrees
            // 10, 90 right 12, 90 left 13 and 180 right 14.
            presenter.setRecordMode(9);
        } else if (R.id.horizontal_rotate_180degress == id) {
            presenter.setRecordMode(10);
        } else if (R.id.horizontal_rotate_90left == id) {
            presenter.setRecordMode(13);
        } else if (R.id.horizontal_rotate_90right == id) {
            presenter.setRecordMode(12);
        } else if (R.id.horizontal_rotate_180right == id) {
            presenter.setRecordMode(14);
        } else if (R.id.horizontal_auto == id) {
            // The net-adapt choices map auto, sd and hd to 0, 1 and 2.
            presenter.applyNetAdapt(0);
        } else if (R.id.horizontal_sd == id) {
            presenter.applyNetAdapt(1);
        } else if (R.id.horizontal_hd == id) {
            presenter.applyNetAdapt(2);
        }
    }

    /**
     * Reads the current stream back from the presenter: MAIN_STREAM selects the sd button and any
     * other value selects hd, so exactly one of the two ends up selected.
     */
    public void updateStreamSelection() {
        if (presenter.getStreamState() == StreamDispatcher.MAIN_STREAM) {
            streamSdButton.setSelected(true);
            streamHdButton.setSelected(false);
        } else {
            streamSdButton.setSelected(false);
            streamHdButton.setSelected(true);
        }
    }

    /**
     * Names one value for each overlay panel, matching the eight containers that hideAllContainers
     * hides.
     */
    public enum FloatMode {
        split,
        stream,
        zoom,
        rotate,
        color,
        netadapt,
        fav,
        preset,
    }

}
