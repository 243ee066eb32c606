/*
 * Binds three cyclic wheels (resolution, frame rate, bit rate) to the encode settings of one
 * device channel, for either the main or the extra stream. initViews registers the panel with the
 * EncodeConfigManager singleton; refreshEncode then shows a loading overlay and asks the manager
 * for the config. When onEncodeInfo reports result 0, the panel keeps the encode info,
 * capabilities and video standard and calls bindStandard, which fills each wheel from the
 * capabilities and selects the current value. Wheel changes and the confirm button send set calls
 * back through the manager, and errors reach the Callback through onEncodeError.
 */
package drarovan;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEOENC_OPT;
import com.company.NetSDK.CFG_VIDEO_FORMAT;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.EncodeCapOption;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.playmodule.views.wheel.WheelView;

import com.mm.android.DMSSVDP.R;
import app.encode.ResolutionUtil;
import app.wheelpicker.ListWheelAdapter;

import app.encode.EncodeConfigManager;

import java.util.ArrayList;
import java.util.List;

public class DraroVanPanel implements EncodeConfigManager.EncodeConfigListener {
    /**
     * Ascending candidate bit rates; buildBitRateOptions keeps those within the capability's min
     * and max, in this same order.
     */
    public static int[] bitRateSteps = {1, 4, 9, 10, 20, 32, 48, 64, 80, 96, 128, 160, 192, 224, 256, 320, 384, 448, 512, 640, 768, 896, 1024, 1280, 1536, 1792, 2048, 4096, 6144, 8192};
    /**
     * Null until setListener is called; every use checks for null, so results reported before then
     * are dropped.
     */
    private Callback listener;
    private int channelId;
    /**
     * Null until the first onEncodeInfo with result 0; the confirm button sends this object as
     * held.
     */
    private CFG_ENCODE_INFO encodeInfo;
    /**
     * Set together with encodeInfo; bindStandard reads element 0 of its mainFormat or extraFormat.
     */
    private EncodeCapabilities encodeCaps;
    /**
     * Overlay shown alongside the progress bar by showLoading and hidden again by hideLoading.
     */
    private View emptyView;
    private View confirmButton;
    private ProgressBar progressBar;
    private WheelView resolutionWheel;
    private WheelView frameRateWheel;
    private WheelView bitRateWheel;
    /**
     * Values behind the bit rate wheel, matching it index for index; null until bindStandard first
     * runs.
     */
    private List<Integer> bitRateList;
    private ListWheelAdapter<String> resolutionAdapter;
    private ListWheelAdapter<String> frameRateAdapter;
    private ListWheelAdapter<Integer> bitRateAdapter;
    /**
     * Last standard received in onEncodeInfo; setMainStream rebinds the wheels only once this is
     * non-null.
     */
    VideoStandar videoStandard;
    private View contentView;
    /**
     * One eighth of the stream_view_height dimension in pixels, e.g. 160 px gives a text size of
     * 20.
     */
    private int wheelTextSize;
    /**
     * When true, the panel reads stuMainStream and mainFormat, otherwise the extra stream; the
     * flag is also passed to every set call.
     */
    private boolean mainStream;
    private Device device;
    /**
     * Resolution names in wheel order; bindStandard clears and refills this list from the
     * capabilities.
     */
    private List<String> resolutionList = new ArrayList<>();
    private View rootView;

    /**
     * onResult receives the code from every onEncodeInfo call, and onError receives the code from
     * onEncodeError.
     */
    public interface Callback {
        void onError(int errorCode);

        void onResult(int result);
    }

    /**
     * initViews runs here, so the view passed in must already contain every id it looks up.
     */
    public DraroVanPanel(Context context, Device device, int channelId, int streamType, View view) {
        this.device = device;
        // stream type 2 selects the main stream, anything else the extra stream
        this.mainStream = streamType == 2;
        this.rootView = view;
        this.wheelTextSize = context.getResources().getDimensionPixelOffset(R.dimen.stream_view_height) / 8;
        this.channelId = channelId;
        // rootView and wheelTextSize are assigned above because initViews reads both of them.
        initViews();
    }

    /**
     * Shows the overlay before querying; hideLoading runs in onEncodeInfo or onEncodeError when
     * the manager calls back.
     */
    public void refreshEncode() {
        showLoading();
        EncodeConfigManager.getInstance().queryEncodeConfig(this.device, this.channelId);
    }

    public void initViews() {
        // Registration comes before any query so that the results of refreshEncode reach this
        // panel's callbacks.
        EncodeConfigManager.getInstance().registerListener(this);
        this.contentView = this.rootView.findViewById(R.id.content_view);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress_bar);
        this.resolutionWheel = (WheelView) this.rootView.findViewById(R.id.wheel_resolution);
        this.resolutionWheel.setTextSize(this.wheelTextSize);
        // Cyclic: scrolling past the last entry wraps around to the first.
        this.resolutionWheel.setCyclic(true);
        this.resolutionWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                DraroVanPanel.this.showLoading();
                try {
                    // The wheel index also indexes resolutionList. bindStandard builds the
                    // displayed labels in the same order, so index is always the name at
                    // that position.
                    EncodeConfigManager.getInstance().setResolution(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.mainStream, DraroVanPanel.this.resolutionList.get(index));
                } catch (Exception e2) {
                    // The exception is only logged; the overlay shown above stays until a later
                    // manager callback hides it.
                    e2.printStackTrace();
                }
            }
        });
        this.frameRateWheel = (WheelView) this.rootView.findViewById(R.id.wheel_fream_rate);
        this.frameRateWheel.setTextSize(this.wheelTextSize);
        this.frameRateWheel.setCyclic(true);
        this.frameRateWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                DraroVanPanel.this.showLoading();
                // Index 0 shows frame rate 1, so index is sent as index + 1 fps.
                EncodeConfigManager.getInstance().setFrameRate(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.mainStream, index + 1);
            }
        });
        this.bitRateWheel = (WheelView) this.rootView.findViewById(R.id.wheel_bit_rate);
        this.bitRateWheel.setTextSize(this.wheelTextSize);
        this.bitRateWheel.setCyclic(true);
        this.bitRateWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                if (DraroVanPanel.this.bitRateList != null || DraroVanPanel.this.bitRateList.size() > 0) {
                    // Sends the bit rate value, not the index: with options 64, 80, 96, 128, index
                    // 3 sends 128.
                    EncodeConfigManager.getInstance().setBitRate(DraroVanPanel.this.mainStream, DraroVanPanel.this.bitRateList.get(index).intValue());
                }
            }
        });
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        this.confirmButton = this.rootView.findViewById(R.id.conform);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DraroVanPanel.this.showLoading();
                // Sends the whole encodeInfo received by the last successful onEncodeInfo; the
                // overlay clears on the next manager callback.
                EncodeConfigManager.getInstance().setEncodeConfig(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.encodeInfo);
            }
        });
    }

    /**
     * May be called any time after construction; later callbacks go to the new listener.
     */
    public void setListener(Callback callback) {
        this.listener = callback;
    }

    /**
     * Precondition: encodeInfo and encodeCaps are already set. Only element 0 of the stream and
     * format arrays is used. standard is the video standard passed to getResolutionSize.
     */
    public void bindStandard(int standard) {
        // Scan position for the exact bit rate search further down.
        int position = 0;
        CFG_VIDEOENC_OPT videoencOpt;
        EncodeCapOption cap;
        if (this.mainStream) {
            videoencOpt = this.encodeInfo.stuMainStream[0];
            cap = this.encodeCaps.mainFormat[0];
        } else {
            videoencOpt = this.encodeInfo.stuExtraStream[0];
            cap = this.encodeCaps.extraFormat[0];
        }
        this.resolutionList.clear();
        ArrayList resolutionLabels = new ArrayList();
        // resolutionList keeps the capability order, which the label loop below follows index for
        // index.
        this.resolutionList.addAll(cap.VideoResolutionTypes);
        CFG_VIDEO_FORMAT cfg_video_format = videoencOpt.stuVideoFormat;
        // Name for the stream's current width and height, compared by equals with each capability
        // name.
        String currentResolution = ResolutionUtil.getResolutionName(cfg_video_format.nWidth, cfg_video_format.nHeight);
        int selectedResolution = 0;
        // If the current resolution name is not in the list, selectedResolution stays 0 and the first
        // entry is selected.
        for (int index = 0; index < this.resolutionList.size(); index++) {
            String resolution = this.resolutionList.get(index);
            int[] size = ResolutionUtil.getResolutionSize(resolution, standard);
            // The label is width*height from getResolutionSize, so a size of {w, h} is shown as
            // w*h.
            resolutionLabels.add(size[0] + "*" + size[1]);
            if (currentResolution.equals(resolution)) {
                selectedResolution = index;
            }
        }
        this.resolutionAdapter = new ListWheelAdapter<>(resolutionLabels);
        this.resolutionWheel.setAdapter(this.resolutionAdapter);
        // Selection is skipped when the capabilities list no resolutions.
        if (cap.VideoResolutionTypes.size() > 0) {
            this.resolutionWheel.setCurrentItem(selectedResolution);
        }
        ArrayList frameRateLabels = new ArrayList();
        int maxFrameRate = cap.FPSMax;
        // One label per fps from 1 to FPSMax, e.g. FPSMax 25 gives "1" to "25"; an FPSMax of 0 or
        // less gives no labels.
        for (int frameRate = 1; frameRate <= maxFrameRate; frameRate++) {
            frameRateLabels.add(String.valueOf(frameRate));
        }
        this.frameRateAdapter = new ListWheelAdapter<>(frameRateLabels);
        this.frameRateWheel.setAdapter(this.frameRateAdapter);
        int currentFrameRate = videoencOpt.stuVideoFormat.nFrameRate;
        // Clamp: a current rate of 30 with max 25 becomes 25, which is index 24; a current rate of
        // 0 gives index -1, which is raised to 0 below.
        if (currentFrameRate > maxFrameRate) {
            currentFrameRate = maxFrameRate;
        }
        int frameRateIndex = currentFrameRate - 1;
        if (frameRateIndex < 0) {
            frameRateIndex = 0;
        }
        this.frameRateWheel.setCurrentItem(frameRateIndex);
        int bitRate = videoencOpt.stuVideoFormat.nBitRate;
        int minBitRate = cap.BitRateMin;
        int maxBitRate = cap.BitRateMax;
        // E.g. min 64 and max 512 keep the twelve steps from 64 through 512 out of bitRateSteps.
        this.bitRateList = buildBitRateOptions(minBitRate, maxBitRate, bitRate);
        this.bitRateAdapter = new ListWheelAdapter<>(this.bitRateList);
        this.bitRateWheel.setAdapter(this.bitRateAdapter);
        // Fallback used when no option equals the current rate: the last entry if the rate exceeds
        // max, else the first. E.g. 1000 with max 512 selects 512, and 100 within 64..512 selects
        // 64.
        int fallbackIndex = bitRate > maxBitRate ? this.bitRateList.size() - 1 : 0;
        if (bitRate < minBitRate) {
            fallbackIndex = 0;
        }
        int bitRateIndex = fallbackIndex;
        // Linear search; an exact match overrides the fallback index.
        while (true) {
            if (position >= this.bitRateList.size()) {
                break;
            } else if (bitRate == this.bitRateList.get(position).intValue()) {
                bitRateIndex = position;
                break;
            } else {
                position++;
            }
        }
        if (this.bitRateList.size() > 0) {
            this.bitRateWheel.setCurrentItem(bitRateIndex);
        }
    }

    // Falls back to min, current and max when no step lies in the supported range
    private List<Integer> buildBitRateOptions(int min, int max, int current) {
        ArrayList options = new ArrayList();
        // Walks bitRateSteps in order, so in-range options come out ascending.
        for (int index = 0; index < bitRateSteps.length; index++) {
            int step = bitRateSteps[index];
            if (step >= min && step <= max) {
                options.add(Integer.valueOf(step));
            }
        }
        // E.g. min 5000, current 4000, max 6000: no step lies in range (4096 is below, 6144
        // above), so the result is [5000, 4000, 6000], unsorted and possibly containing
        // duplicates.
        if (options.size() == 0) {
            options.add(Integer.valueOf(min));
            options.add(Integer.valueOf(current));
            options.add(Integer.valueOf(max));
        }
        return options;
    }

    /**
     * Before the first successful onEncodeInfo only the flag changes; after it, the wheels are
     * rebuilt for the other stream from the stored info.
     */
    public void setMainStream(boolean mainStream) {
        this.mainStream = mainStream;
        VideoStandar videoStandar = this.videoStandard;
        if (videoStandar != null) {
            bindStandard(videoStandar.videoStandar);
        }
    }

    /**
     * The empty click listener makes emptyView clickable, so touches on the overlay are consumed
     * instead of reaching the wheels beneath it; bringToFront places it above them.
     */
    public void showLoading() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
            this.emptyView.bringToFront();
            this.emptyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                }
            });
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both parts of the overlay; the visibility of contentView is left unchanged.
     */
    public void hideLoading() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEncodeInfoLoaded(int result, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar, ArrayList<String> arrayList) {
    }

    @Override
    public void onEncodeInfo(int result, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar) {
        // The overlay is hidden on every result, whether success or failure.
        hideLoading();
        // A nonzero result is a failure. The listener gets onResult on both paths, but the content
        // is shown and bound only when result is 0.
        if (result != 0) {
            Callback callback = this.listener;
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }
        Callback callback = this.listener;
        if (callback != null) {
            callback.onResult(result);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
        }
        // Stored before bindStandard, which reads encodeInfo and encodeCaps, and kept for later
        // use by setMainStream and the confirm button.
        this.encodeInfo = cfg_encode_info;
        this.encodeCaps = encodeCapabilities;
        this.videoStandard = videoStandar;
        bindStandard(videoStandar.videoStandar);
    }

    @Override
    public void onStateChanged(int result) {
    }

    @Override
    public void onEncodeError(int result) {
        // Hides the overlay and forwards the code to onError; the wheels keep their previous
        // values.
        hideLoading();
        if (this.listener != null) {
            this.listener.onError(result);
        }
    }
}
