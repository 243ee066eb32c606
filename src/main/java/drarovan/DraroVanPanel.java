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

import app.res.ids.DimenRes2;
import app.res.ids.IdRes;
import app.encode.ResolutionUtil;
import app.wheelpicker.ListWheelAdapter;

import app.encode.EncodeConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one channel's encode config to the resolution, frame rate and bit rate wheels; it
 * registers itself as the EncodeConfigManager listener in initViews.
 */
public class DraroVanPanel implements EncodeConfigManager.EncodeConfigListener {
    /**
     * Candidate bit rates in ascending order; buildBitRateOptions keeps only those within the
     * device's range, so the wheel list stays ascending.
     */
    public static int[] bitRateSteps = {1, 4, 9, 10, 20, 32, 48, 64, 80, 96, 128, 160, 192, 224, 256, 320, 384, 448, 512, 640, 768, 896, 1024, 1280, 1536, 1792, 2048, 4096, 6144, 8192};
    private Callback listener;
    private int channelId;
    private CFG_ENCODE_INFO encodeInfo;
    private EncodeCapabilities encodeCaps;
    private View emptyView;
    private View confirmButton;
    private ProgressBar progressBar;
    private WheelView resolutionWheel;
    private WheelView frameRateWheel;
    private WheelView bitRateWheel;
    private List<Integer> bitRateList;
    private ListWheelAdapter<String> resolutionAdapter;
    private ListWheelAdapter<String> frameRateAdapter;
    private ListWheelAdapter<Integer> bitRateAdapter;
    VideoStandar videoStandard;
    private View contentView;
    private int wheelTextSize;
    private boolean mainStream;
    private Device device;
    private List<String> resolutionList = new ArrayList<>();
    private View rootView;

    public interface Callback {
        void onError(int i);

        void onResult(int i);
    }

    /**
     * i is the channel id and i2 the stream type. initViews runs here, so the view passed in must
     * already contain every id it looks up.
     */
    public DraroVanPanel(Context context, Device device2, int i, int i2, View view) {
        this.device = device2;
        // stream type 2 selects the main stream, anything else the extra stream
        this.mainStream = i2 == 2;
        this.rootView = view;
        // The wheel text is one eighth of the stream view height, so 160 px gives 20.
        this.wheelTextSize = context.getResources().getDimensionPixelOffset(DimenRes2.stream_view_height) / 8;
        this.channelId = i;
        initViews();
    }

    public void refreshEncode() {
        showLoading();
        // The result arrives later through onEncodeInfo or onEncodeError, and both hide the
        // loading overlay again.
        EncodeConfigManager.getInstance().queryEncodeConfig(this.device, this.channelId);
    }

    public void initViews() {
        EncodeConfigManager.getInstance().registerListener(this);
        this.contentView = this.rootView.findViewById(IdRes.content_view);
        this.progressBar = (ProgressBar) this.rootView.findViewById(IdRes.progress_bar);
        this.resolutionWheel = (WheelView) this.rootView.findViewById(IdRes.wheel_resolution);
        this.resolutionWheel.setTextSize(this.wheelTextSize);
        this.resolutionWheel.setCyclic(true);
        this.resolutionWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int i) {
                DraroVanPanel.this.showLoading();
                try {
                    // The wheel index also indexes resolutionList. bindStandard builds the
                    // displayed labels in the same order, so index i is always the name at
                    // position i.
                    EncodeConfigManager.getInstance().setResolution(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.mainStream, (String) DraroVanPanel.this.resolutionList.get(i));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        this.frameRateWheel = (WheelView) this.rootView.findViewById(IdRes.wheel_fream_rate);
        this.frameRateWheel.setTextSize(this.wheelTextSize);
        this.frameRateWheel.setCyclic(true);
        this.frameRateWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int i2) {
                DraroVanPanel.this.showLoading();
                // Index 0 shows frame rate 1, so index i2 is sent as i2 + 1 fps.
                EncodeConfigManager.getInstance().setFrameRate(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.mainStream, i2 + 1);
            }
        });
        this.bitRateWheel = (WheelView) this.rootView.findViewById(IdRes.wheel_bit_rate);
        this.bitRateWheel.setTextSize(this.wheelTextSize);
        this.bitRateWheel.setCyclic(true);
        this.bitRateWheel.setChangeListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int i) {
                if (DraroVanPanel.this.bitRateList != null || DraroVanPanel.this.bitRateList.size() > 0) {
                    EncodeConfigManager.getInstance().setBitRate(DraroVanPanel.this.mainStream, ((Integer) DraroVanPanel.this.bitRateList.get(i)).intValue());
                }
            }
        });
        this.emptyView = this.rootView.findViewById(IdRes.empty_view);
        this.confirmButton = this.rootView.findViewById(IdRes.conform);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DraroVanPanel.this.showLoading();
                // This sends the whole encodeInfo object. It stays null until the first successful
                // onEncodeInfo.
                EncodeConfigManager.getInstance().setEncodeConfig(DraroVanPanel.this.device, DraroVanPanel.this.channelId, DraroVanPanel.this.encodeInfo);
            }
        });
    }

    public void setListener(Callback callback) {
        this.listener = callback;
    }

    /**
     * Precondition: encodeInfo and encodeCaps are already set. Only element 0 of the stream and
     * format arrays is used. i is the video standard passed to getResolutionSize.
     */
    public void bindStandard(int i) {
        int i2 = 0;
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
        ArrayList arrayList = new ArrayList();
        this.resolutionList.addAll(cap.VideoResolutionTypes);
        CFG_VIDEO_FORMAT cfg_video_format = videoencOpt.stuVideoFormat;
        String currentResolution = ResolutionUtil.getResolutionName(cfg_video_format.nWidth, cfg_video_format.nHeight);
        int i3 = 0;
        // If the current resolution name is not in the list, i3 stays 0 and the first entry is
        // selected.
        for (int i4 = 0; i4 < this.resolutionList.size(); i4++) {
            String str = this.resolutionList.get(i4);
            int[] size = ResolutionUtil.getResolutionSize(str, i);
            arrayList.add(size[0] + "*" + size[1]);
            if (currentResolution.equals(str)) {
                i3 = i4;
            }
        }
        this.resolutionAdapter = new ListWheelAdapter<>(arrayList);
        this.resolutionWheel.setAdapter(this.resolutionAdapter);
        if (cap.VideoResolutionTypes.size() > 0) {
            this.resolutionWheel.setCurrentItem(i3);
        }
        ArrayList arrayList2 = new ArrayList();
        // Builds the labels "1" to FPSMax, so 25 gives 25 entries. An FPSMax of 0 or less leaves
        // the list empty.
        int i5 = cap.FPSMax;
        for (int i6 = 1; i6 <= i5; i6++) {
            arrayList2.add(String.valueOf(i6));
        }
        this.frameRateAdapter = new ListWheelAdapter<>(arrayList2);
        this.frameRateWheel.setAdapter(this.frameRateAdapter);
        // The current rate is clamped to FPSMax and then turned into an index. For example, 30
        // with a maximum of 25 gives index 24, and 0 gives index 0.
        int i7 = (int) videoencOpt.stuVideoFormat.nFrameRate;
        if (i7 > i5) {
            i7 = i5;
        }
        int i8 = i7 - 1;
        if (i8 < 0) {
            i8 = 0;
        }
        this.frameRateWheel.setCurrentItem(i8);
        int i9 = videoencOpt.stuVideoFormat.nBitRate;
        int i10 = cap.BitRateMin;
        int i11 = cap.BitRateMax;
        this.bitRateList = buildBitRateOptions(i10, i11, i9);
        this.bitRateAdapter = new ListWheelAdapter<>(this.bitRateList);
        this.bitRateWheel.setAdapter(this.bitRateAdapter);
        // This is the fallback when there is no exact match: a rate above the maximum selects the
        // last entry, and anything else selects the first.
        int i12 = i9 > i11 ? this.bitRateList.size() - 1 : 0;
        if (i9 < i10) {
            i12 = 0;
        }
        int i13 = i12;
        // An exact match in bitRateList overrides the fallback index.
        while (true) {
            if (i2 >= this.bitRateList.size()) {
                break;
            } else if (i9 == this.bitRateList.get(i2).intValue()) {
                i13 = i2;
                break;
            } else {
                i2++;
            }
        }
        if (this.bitRateList.size() > 0) {
            this.bitRateWheel.setCurrentItem(i13);
        }
    }

    // Falls back to min, current and max when no step lies in the supported range
    private List<Integer> buildBitRateOptions(int i, int i2, int i3) {
        // With a minimum of 100 and a maximum of 1000, this yields 128, 160 … 896. With 5 and 8,
        // no step fits, so it yields [5, current, 8], and current may lie outside the range or
        // repeat a bound.
        ArrayList arrayList = new ArrayList();
        for (int i4 = 0; i4 < bitRateSteps.length; i4++) {
            int i5 = bitRateSteps[i4];
            if (i5 >= i && i5 <= i2) {
                arrayList.add(Integer.valueOf(i5));
            }
        }
        if (arrayList.size() == 0) {
            arrayList.add(Integer.valueOf(i));
            arrayList.add(Integer.valueOf(i3));
            arrayList.add(Integer.valueOf(i2));
        }
        return arrayList;
    }

    public void setMainStream(boolean z) {
        this.mainStream = z;
        VideoStandar videoStandar = this.videoStandard;
        // Rebinding happens only after onEncodeInfo has stored the config. Before that, only the
        // flag changes.
        if (videoStandar != null) {
            bindStandard(videoStandar.videoStandar);
        }
    }

    public void showLoading() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.VISIBLE);
            // The overlay is raised with a no-op click listener, so taps while loading never reach
            // the wheels underneath.
            this.emptyView.bringToFront();
            this.emptyView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                }
            });
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEncodeInfoLoaded(int i, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar, ArrayList<String> arrayList) {
    }

    @Override
    public void onEncodeInfo(int i, CFG_ENCODE_INFO cfg_encode_info, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar) {
        hideLoading();
        // A nonzero i is a failure. The listener gets onResult on both paths, but the content is
        // shown and bound only when i is 0.
        if (i != 0) {
            Callback callback = this.listener;
            if (callback != null) {
                callback.onResult(i);
            }
            return;
        }
        Callback callback2 = this.listener;
        if (callback2 != null) {
            callback2.onResult(i);
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(View.VISIBLE);
        }
        this.encodeInfo = cfg_encode_info;
        this.encodeCaps = encodeCapabilities;
        this.videoStandard = videoStandar;
        // bindStandard reads encodeInfo and encodeCaps, so both must be stored before this call.
        bindStandard(videoStandar.videoStandar);
    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onEncodeError(int i) {
        hideLoading();
        if (this.listener != null) {
            this.listener.onError(i);
        }
    }
}
