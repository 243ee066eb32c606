/*
 * Edits a motion-detection region over a live preview of one channel in window 0.
 * dispatchBundleData reads the mode from "integer_param". One mode copies the grid from a
 * CFG_MOTION_INFO, another uses a RegionInfo grid, and the third turns on motion mode, where the
 * model fetches and saves the grid by device serial and channel number. In motion mode the grid
 * travels as comma-separated numbers, one per row, built by encodeRegionBits and read back by
 * decodeRegionBits. After a delay the preview for "channel_id" opens; the edited grid goes back to
 * the caller through buildResultIntent or, in motion mode, is saved by saveMotionRegion.
 */
package app.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import app.play.mvp.PlayControlView;
import app.play.mvp.RecordPlayView;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;
import app.player.CameraHolder;
import app.player.PlayConstants;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class MotionDetectPresenter<T extends RecordPlayView,M extends PlaybackControlSource> extends PlayWindowPresenter<T, M> implements PlayControlView {
    /**
     * Region last fetched in motion mode; isRegionChanged compares the view's grid against its
     * region string.
     */
    protected MotionRegionInfo regionInfo1;
    /**
     * True once a fetch has returned region info, even if that region string was empty.
     */
    private boolean regionLoaded;
    /**
     * Working grid for the two non-motion modes; in the RegionInfo mode it is the same array as
     * regionInfo.byRegion.
     */
    private byte[][] regionGrid;
    private CFG_MOTION_INFO motionInfo;
    /**
     * Set only by the third mode in dispatchBundleData; it gates loading and saving through the
     * model.
     */
    boolean motionEnabled = false;
    private RegionInfo regionInfo;
    /**
     * Mode from "integer_param", compared against PlayConstants.currentIndex, modeFirst and
     * modeSecond.
     */
    int detectMode = PlayConstants.currentIndex;
    int channelId;
    /**
     * Serial and channel number of window 0, set by loadRegionFromWindow; loadMotionRegion and
     * saveMotionRegion need them set first.
     */
    String deviceSerial, channelCode;
    public MotionDetectPresenter(T t) {
        super(t);
        this.model = (M) new DeviceFeatureModel();
    }

    /**
     * Reads window 0's channel info, so it must run after the stream is applied; only motion mode
     * uses it.
     */
    private void loadRegionFromWindow() {
        if (this.isMotionEnabled()) {
            WindowInfo window = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(0));
            if (window == null) {
                return;
            }
            deviceSerial = window.getDeviceSn();
            channelCode = String.valueOf(window.getChannelNum());
            loadMotionRegion();
        }
    }

    /** The editor has no play controls. */
    @Override
    public boolean isPlayControlsShown() {
        return false;
    }

    @Override
    public void refreshControls() {
    }

    @Override
    public boolean isRecording() {
        return isCurrentRecording();
    }

    /** The editor plays one window. */
    @Override
    public int[] getWindowIndexes() {
        return new int[]{0};
    }

    @Override
    public Intent buildShareIntent(byte[][] areas) {
        return buildResultIntent(areas);
    }

    @Override
    public boolean isMotionEnabled() {
        return this.motionEnabled;
    }

    @Override
    public boolean isRegionLoaded() {
        return this.regionLoaded;
    }

    @Override
    protected void onWindowStopped(int i) {
    }

    /**
     * Rows and columns of the grid for the current mode; any other mode gives {0, 0}.
     */
    @Override
    public int[] getRegionSize() {
        int[] size = new int[2];
        if (this.detectMode == PlayConstants.currentIndex) {
            size[0] = this.regionGrid.length;
            size[1] = this.regionGrid[0].length;
        } else if (this.detectMode == PlayConstants.modeFirst) {
            size[0] = this.regionInfo.nRegionRow;
            size[1] = this.regionInfo.nRegionCol;
        }
        return size;
    }

    // Each row of bits becomes one decimal number, rows joined by commas
    private String encodeRegionBits(byte[][] peekBits) {
        // Each row's cells are joined into a binary string and read in base 2, so every cell must
        // be 0 or 1 and the row value must fit in a long. For example, rows {1,0,1} and {0,1,1}
        // give "101" = 5 and "011" = 3, so the result is "5,3".
        StringBuilder stringBuilder = new StringBuilder();
        String[] rowValues = new String[peekBits.length];
        for (int i = 0; i < peekBits.length; i++) {
            StringBuilder rowBits = new StringBuilder();
            for (int j = 0; j < peekBits[i].length; j++) {
                rowBits.append(peekBits[i][j]);
            }
            rowValues[i] = String.valueOf(Long.parseLong(rowBits.toString(), 2));
            stringBuilder.append(rowValues[i]);
            stringBuilder.append(",");
        }
        // Drops the trailing comma.
        String stringBuilder4 = stringBuilder.substring(0, stringBuilder.length() - 1);
        return stringBuilder4;
    }

    /**
     * Works only in motion mode: it sends the encoded grid for the stored serial and channel
     * through the model's loginChannel. A reply of what 1 with true ends editing and reports
     * success, while false shows a failure toast; any other what shows the error tip for arg1.
     */
    @Override
    public void saveMotionRegion() {
        if (!this.motionEnabled) {
            return;
        }
        this.mView.get().showProgressDialog(R.string.common_msg_wait, false);
        ((PlaybackControlSource) this.model).loginChannel(deviceSerial, channelCode, encodeRegionBits(mView.get().getAreas()), new DHBaseHandler(this.mView) {
            @Override
            protected void handleBussiness(Message message) {
                RecordPlayView RecordPlayView = (RecordPlayView) MotionDetectPresenter.this.mView.get();
                RecordPlayView.hideProgressDialog();
                if (message.what == 1) {
                    if (((Boolean) message.obj).booleanValue()) {
                        RecordPlayView.setEditing(false);
                        RecordPlayView.showToastInfo(R.string.motion_area_save_succeed);
                        RecordPlayView.onRegionSaved();
                    } else {
                        RecordPlayView.showToastInfo(R.string.motion_area_save_failed);
                    }
                } else {
                    RecordPlayView.showToastInfo(UniBusinessErrorTip.getErrorTip(message.arg1, RecordPlayView.getContextInfo(), new int[0]));
                }
            }
        });
    }

    /**
     * In current-index mode it keeps the grid, passes it with the motion info to the dialog
     * provider and returns the info under "motionDetect". In RegionInfo mode it writes the grid
     * into the RegionInfo and returns it under "regionInfo". Any other mode gets an empty Intent.
     */
    @Override
    public Intent buildResultIntent(byte[][] grid) {
        Intent intent = new Intent();
        if (this.detectMode == PlayConstants.currentIndex) {
            this.regionGrid = grid;
            Bundle bundle = new Bundle();
            bundle.putSerializable("seria_param", this.motionInfo);
            AppContext.getDialogProvider().setMotionRegion(bundle, this.regionGrid);
            intent.putExtra("motionDetect", this.motionInfo);
        } else if (this.detectMode == PlayConstants.modeFirst) {
            this.regionGrid = grid;
            this.regionInfo.byRegion = grid;
            intent.putExtra("regionInfo", this.regionInfo);
        }
        return intent;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Reads the mode and the matching region from the bundle before the preview opens; the
        // bundle must be non-null.
        super.dispatchBundleData(bundle);
        this.detectMode = bundle.getInt("integer_param");
        int[] size;
        int i;
        if (this.detectMode == PlayConstants.currentIndex) {
            this.motionInfo = (CFG_MOTION_INFO) bundle.getSerializable("motionDetect");
            // When per-region data is on, the grid and its size come from the first entry of
            // stuRegion, otherwise from the top-level fields. Either way the cells are copied, so
            // edits leave motionInfo's arrays untouched.
            if (this.motionInfo.abDetectRegion) {
                size = new int[2];
                size[0] = this.motionInfo.stuRegion[0].nMotionRow;
                size[1] = this.motionInfo.stuRegion[0].nMotionCol;
                this.regionGrid = (byte[][]) Array.newInstance(Byte.TYPE, size);
                for (i = 0; i < this.regionGrid.length; i++) {
                    for (int j = 0; j < this.regionGrid[i].length; j++) {
                        this.regionGrid[i][j] = this.motionInfo.stuRegion[0].byRegion[i][j];
                    }
                }
            } else {
                size = new int[2];
                size[0] = this.motionInfo.nMotionRow;
                size[1] = this.motionInfo.nMotionCol;
                this.regionGrid = (byte[][]) Array.newInstance(Byte.TYPE, size);
                for (i = 0; i < this.regionGrid.length; i++) {
                    for (int j = 0; j < this.regionGrid[i].length; j++) {
                        this.regionGrid[i][j] = this.motionInfo.byRegion[i][j];
                    }
                }
            }
        } else if (this.detectMode == PlayConstants.modeFirst) {
            this.regionInfo = (RegionInfo) bundle.getSerializable("regionInfo");
            // No copy here: edits to regionGrid change regionInfo.byRegion directly.
            this.regionGrid = this.regionInfo.byRegion;
        } else if (this.detectMode == PlayConstants.modeSecond) {
            this.motionEnabled = true;
        }
        ((RecordPlayView) this.mView.get()).switchMotionMode(this.isMotionEnabled());
        // Non-motion modes show their grid at once; in motion mode the grid appears only after
        // loadMotionRegion returns.
        if (!this.isMotionEnabled()) {
            ((RecordPlayView) this.mView.get()).showRegion(this.regionGrid, this.windowManager.getCustomView(0));
        }
        // The channel id is -1 when the bundle has none.
        this.channelId = bundle.getInt("channel_id", -1);
        // The preview opens on handler after Delays.BUNDLE_DISPATCH_DELAY.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MotionDetectPresenter.this.openChannelPreview();
            }
        }, Delays.BUNDLE_DISPATCH_DELAY);
    }

    @Override
    protected void onPlayStopped() {
    }

    @Override
    protected void onWindowPlayed(int i) {
    }

    @Override
    protected void onStreamApplied() {
        // Window 0's channel info is needed before the server region can be fetched, so loading
        // waits for the stream.
        loadRegionFromWindow();
    }

    @Override
    protected void onRecordStatusChanged(int i) {
    }

    @Override
    protected void onWindowClosed(int i) {
    }

    @Override
    public boolean isRegionChanged() {
        // With nothing loaded there is nothing to compare, so it counts as unchanged. Otherwise
        // the view's grid is encoded and compared, ignoring case, with the fetched region string.
        if (this.regionInfo1 == null) {
            return false;
        }
        String encodeRegionBits = encodeRegionBits(((RecordPlayView) this.mView.get()).getAreas());
        if (encodeRegionBits == null || encodeRegionBits.equalsIgnoreCase(this.regionInfo1.getRegion())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPlaybackWindow(int i) {
    }

    // Turns comma-separated row values back into a grid of bits, clamped to the column count
    public byte[][] decodeRegionBits(int rows, int columns, String encoded) {
        // A null or empty string gives null. Each value is clamped to all ones across the columns,
        // written in binary and left-padded with zeros; for example, with 3 columns, "1,9" gives
        // rows {0,0,1} and {1,1,1}. Rows with no value stay all zeros.
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        // 2^columns - 1 is the largest row value that fits the column count.
        long pow = ((long) Math.pow(2.0d, (double) columns)) - 1;
        String[] split = encoded.split(",");
        byte[][] grid = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{rows, columns});
        byte[] rowBits = new byte[columns];
        for (int row = 0; row < split.length; row++) {
            long longValue = Long.valueOf(split[row]).longValue();
            if (pow < longValue) {
                longValue = pow;
            }
            String binaryString = Long.toBinaryString(longValue);
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < columns - binaryString.length(); j++) {
                stringBuilder.append("0");
            }
            stringBuilder.append(binaryString);
            binaryString = stringBuilder.toString();
            for (int j = 0; j < binaryString.length(); j++) {
                // Subtracting 48, the code of '0', turns each digit char into 0 or 1.
                rowBits[j] = (byte) (binaryString.charAt(j) - 48);
            }
            // The copy lets rowBits be reused for the next row.
            System.arraycopy(rowBits, 0, grid[row], 0, columns);
        }
        return grid;
    }

    /**
     * Works only in motion mode, and each reply first clears regionLoaded. A reply of what 1 with
     * region info stores it, sets regionLoaded and shows the decoded grid in window 0's custom
     * view; a null info or any other what shows a failure toast.
     */
    public void loadMotionRegion() {
        if (this.motionEnabled) {
            ((PlaybackControlSource) this.model).getMotionRegion(deviceSerial, channelCode, new DHBaseHandler(this.mView) {
                @Override
                protected void handleBussiness(Message message) {
                    RecordPlayView RecordPlayView = (RecordPlayView) MotionDetectPresenter.this.mView.get();
                    MotionDetectPresenter.this.regionLoaded = false;
                    if (message.what == 1) {
                        MotionDetectPresenter.this.regionInfo1 = (MotionRegionInfo) message.obj;
                        if (MotionDetectPresenter.this.regionInfo1 == null) {
                            RecordPlayView.showToastInfo(R.string.motion_area_get_region_failed);
                            return;
                        }
                        MotionDetectPresenter.this.regionLoaded = true;
                        byte[][] decodeRegionBits = MotionDetectPresenter.this.decodeRegionBits(MotionDetectPresenter.this.regionInfo1.getRow(), MotionDetectPresenter.this.regionInfo1.getColumn(), MotionDetectPresenter.this.regionInfo1.getRegion());
                        if (decodeRegionBits != null) {
                            RecordPlayView.showRegion(decodeRegionBits, MotionDetectPresenter.this.windowManager.getCustomView(0));
                            return;
                        }
                        return;
                    }
                    RecordPlayView.showToastInfo(R.string.motion_area_get_region_failed);
                }
            });
        }
    }

    /**
     * Shows a toast and stops if the model does not know the channel id; otherwise it builds
     * preview params for that single channel in window 0 and applies them.
     */
    public void openChannelPreview() {
        if (((PlaybackControlSource) this.model).getChannelById(this.channelId) == null) {
            this.mView.get().showToastInfo(R.string.push_chn_not_exist, 0);
            return;
        }
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(this.channelId));
        CameraHolder buildPreviewParams = PlayHelper.buildPreviewParams(((RecordPlayView) this.mView.get()).getContextInfo(), 0, this.windowManager, arrayList);
        if (buildPreviewParams != null) {
            applyStreamInfo(buildPreviewParams);
        }
    }
}
