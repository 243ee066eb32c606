package app.cloud.summertime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.Collections;

import app.ui.callback.DeviceListCallback;
import device.DeviceAddPresenter;
import provider.AppContext;

/**
 * Adds a device typed in on the device edit screens (DeviceDetailActivity, DoorDeviceDetailActivity)
 * to the signed-in cloud account, through the add wizard's cloud check and bind
 * ({@link DeviceAddPresenter}), and hands each outcome to the screen's callback:
 * cloud refusals (700-708 and the bind codes) to onItemUpdated with the message's text,
 * a P2P login failure (709) to onRangeChanged with its code, "add it locally instead" (800) to
 * onRefresh, a finished bind to onFilterChanged with the serial. A device already bound while the
 * screen asks to keep a local copy (hasMore) goes to onChannelsLoaded with the bound account.
 */
public class DoorDevicePresenter {
    private final DeviceListCallback callback;
    private final DeviceAddPresenter cloudAdder;
    private String sn;

    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 800:
                    callback.onRefresh();
                    break;
                case 801:
                case 802:
                case 803:
                    callback.onFilterChanged(((DeviceEntity) msg.obj).getSN());
                    break;
                case 709:
                    callback.onRangeChanged(msg.arg1, 0);
                    break;
                case 701:
                case 702:
                case 703:
                    if (callback.hasMore()) {
                        String account = msg.what == 701 ? AppContext.getAccountProvider().getShowUsername()
                                : cloudAdder.getDeviceAddInfo().getBindAcount();
                        callback.onChannelsLoaded(Collections.singletonList(account), sn);
                        break;
                    }
                    callback.onItemUpdated(msg.what, msg.obj);
                    break;
                default:
                    callback.onItemUpdated(msg.what, msg.obj);
                    break;
            }
        }
    };

    public DoorDevicePresenter(Context context, DeviceListCallback callback) {
        this.callback = callback;
        this.cloudAdder = new DeviceAddPresenter(resultHandler, context);
    }

    /** Keeps what the bind will send: serial, device login, name, and the stream types the screen chose. */
    public void setDeviceInfo(String sn, String userName, String password, String name, int previewType, int playbackType) {
        this.sn = sn;
        cloudAdder.buildDeviceEntity(sn, userName, password, name, previewType, playbackType);
    }

    /** Asks the cloud whether the serial is registered, bound and online, and binds it when it may. */
    public void checkDeviceBindState(String sn) {
        this.sn = sn;
        cloudAdder.startCheckDevice(sn);
    }

    /** Same as {@link #setDeviceInfo}. */
    public void addDevice(String sn, String userName, String password, String name, int previewType, int playbackType) {
        setDeviceInfo(sn, userName, password, name, previewType, playbackType);
    }

    /** Same as {@link #checkDeviceBindState}. */
    public void prepareDevice(String sn) {
        checkDeviceBindState(sn);
    }
}
