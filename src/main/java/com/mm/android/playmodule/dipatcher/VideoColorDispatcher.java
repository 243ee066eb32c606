/*
 * Steps brightness, contrast, hue or saturation of a window's video by 10, within 0 to 100.
 * startColorAdjust stores the mode and direction, and requestColorConfig then shows a wait dialog
 * and asks that window's ColorAdjuster to load the device's channel colors. VideoColorManager
 * reports back through onLoadResult, which applies the step on success, or hides the dialog and
 * shows an error on failure. onSaveResult hides the dialog and shows any save error. The
 * dispatcher registers itself as the manager's listener when built and removes itself in release.
 */
package com.mm.android.playmodule.dipatcher;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import coloradjust.ColorAdjuster;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import app.play.mvp.PlayView;
import app.playback.PlayWindowPresenter;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.videocolor.VideoColorManager;

import java.lang.ref.WeakReference;

public class VideoColorDispatcher<T extends PlayView, F extends PlaybackDataSource> extends
        BasePresenter2<T, F> implements VideoColorManager.ColorResultListener {
    /**
     * colorType and increase are held between startColorAdjust and the later onLoadResult, so a
     * second start before a load returns changes what gets applied.
     */
    private int colorType;
    private boolean increase;

    /**
     * There is one adjuster per window index, each created in the constructor, so indexes must be
     * from 0 to 255.
     */
    private ColorAdjuster[] colorAdjusters = new ColorAdjuster[256];

    public VideoColorDispatcher(WeakReference<T> viewRef, F model, PlayWindowController controller, PlayPresenter presenter,
                                PlayWindowPresenter repository) {
        super(viewRef, model, controller, presenter, repository);
        VideoColorManager.getInstance().setListener(this);
        for (int i = 0; i < 256; i++) {
            colorAdjusters[i] = new ColorAdjuster();
        }

    }

    /**
     * For example, 95 stepped up gives 105, which is clamped to 100, and 5 stepped down gives -5,
     * which is clamped to 0.
     */
    private int adjustColorValue(int oldValue, boolean inc) {//上下调整一个窗口的参数
        if (inc) {
            oldValue += 10;
        } else {
            oldValue -= 10;
        }
        if (oldValue > 100) {
            oldValue = 100;
        }
        if (oldValue < 0) {
            oldValue = 0;
        }
        return oldValue;
    }

    private void applyColorAdjust() {//调整参数并保存，或还原
        int selectedWindowIndex = interactor.getSelectedWindowIndex();
        // Uses the window selected now, which can differ from the index passed to
        // requestColorConfig.
        ColorAdjuster adjuster = colorAdjusters[selectedWindowIndex];
        AV_CFG_ChannelVideoColor curColor = adjuster.getColor();
        // Modes 4 to 7 each change one field on every one of the nColorNum entries. Mode 8 cancels
        // and returns without apply, and any other mode applies the loaded colors unchanged.
        switch (colorType) {
        case 4:
            for (int i = 0; i < curColor.nColorNum; i++) {
                curColor.stuColor[i].nBrightness = adjustColorValue(curColor.stuColor[i].nBrightness, increase);
            }
            break;
        case 5:
            for (int i = 0; i < curColor.nColorNum; i++) {
                curColor.stuColor[i].nContrast = adjustColorValue(curColor.stuColor[i].nContrast, increase);
            }
            break;
        case 6:
            for (int i = 0; i < curColor.nColorNum; i++) {
                curColor.stuColor[i].nHue = adjustColorValue(curColor.stuColor[i].nHue, increase);
            }
            break;
        case 7:
            for (int i = 0; i < curColor.nColorNum; i++) {
                curColor.stuColor[i].nSaturation = adjustColorValue(curColor.stuColor[i].nSaturation, increase);
            }
            break;
        case 8:
            colorAdjusters[selectedWindowIndex].cancel();
            return;
        }
        colorAdjusters[selectedWindowIndex].apply();
    }

    @Override public void onSaveResult(int errorCode) {
        viewRef.get().hideProgressDialog();
        if (errorCode != 0) {          //参数获取、保存失败，并提示
            // Code -2147483623 is passed to the error lookup as is; any other non-zero code shows
            // the message for the fixed code 60005.
            if (errorCode == -2147483623) {
                viewRef.get().showToastInfo(AppContext.getInstance().getErrorMessage(viewRef.get().getContextInfo(), errorCode, ""), 0);
            } else {
                viewRef.get().showToastInfo(AppContext.getInstance().getErrorMessage(viewRef.get().getContextInfo(), 60005, ""), 0);
            }
        }
    }

    @Override public void onLoadResult(int errorCode) {
        // The dialog is hidden here only on failure; on success it stays up while applyColorAdjust
        // runs.
        if (errorCode != 0) {
            viewRef.get().hideProgressDialog();
            if (errorCode == -2147483623) {
                viewRef.get().showToastInfo(AppContext.getInstance().getErrorMessage(viewRef.get().getContextInfo(), errorCode, ""), 0);
            } else {
                viewRef.get().showToastInfo(AppContext.getInstance().getErrorMessage(viewRef.get().getContextInfo(), 60004, ""), 0);
            }
        } else {
            applyColorAdjust();
        }
    }

    @Override public void release() {
        super.release();
        VideoColorManager.getInstance().setListener(null);
    }

    public void requestColorConfig(int selectedWin) {//获取窗口的颜色配置
        WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(selectedWin));
        Device deviceInfo = PlayHelper.getWindowDevice(windowInfo);
        viewRef.get().showProgressDialog(R.string.common_msg_wait, false);
        colorAdjusters[selectedWin].load(deviceInfo, windowInfo.getChannel());
    }

    public void startColorAdjust(int selectedWin, int mode, boolean increase) {//设置调色的类型，以及饱和度，亮度等的增减
        colorType = mode;
        this.increase = increase;
        requestColorConfig(selectedWin);
    }
}
