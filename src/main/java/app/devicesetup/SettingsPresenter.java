/*
 * Reads and writes the volume held in the shared device info; setVolume also fires an
 * AddDeviceEvent so that listeners learn of the change.
 */
package app.devicesetup;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import event.AddDeviceEvent;
import app.ui.EmptyView;
import app.ui.VolumePresenter;

public class SettingsPresenter<T extends EmptyView> extends BasePresenter<T> implements VolumePresenter {
    private Context context;

    public SettingsPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void setVolume(int volume) {
        DeviceSettings.getDeviceInfo().setVolume(volume);
        // Fired after the new value is stored, so a listener that reads the volume sees the new
        // value.
        new AddDeviceEvent(AddDeviceEvent.EVENT_NAME).notifyEvent();
    }

    @Override
    public int getVolume() {
        return DeviceSettings.getDeviceInfo().getVolume();
    }
}
