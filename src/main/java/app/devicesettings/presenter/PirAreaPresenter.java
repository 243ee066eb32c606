/*
 * Bridges a PIR area screen to the device layer. loadPirAreas and savePirAreas each show a
 * progress dialog and call DeviceInterfaceManager with a fixed 0 argument. Each hands the outcome
 * to one of two shared Subscriber fields, which hide the dialog and report to the SeekBarView. A
 * result code of 20000 is the only value handled as success. The class also listens to a SeekBar
 * and forwards every event to the same view, so the view owns all slider state.
 */
package app.devicesettings.presenter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.SeekBar;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.buss.door.DeviceInterfaceManager;

import app.cloud.auth.SeekBarView;

import rx.Subscriber;

public class PirAreaPresenter implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    private SeekBarView view;
    private DeviceEntity device;
    private DeviceInterfaceManager manager;

    public PirAreaPresenter(Context context, SeekBarView view, DeviceEntity device) {
        this.context = context;
        this.view = view;
        this.device = device;
        manager = new DeviceInterfaceManager();
    }

    public void loadPirAreas() {
        view.showProgressDialog();
        manager.getPirAreaInfo(device, 0, pirAreaSubscriber);
    }

    /**
     * The array and radius are passed through unchanged; the view's progress is reset only after a
     * 20000 reply reaches saveSubscriber.
     */
    public void savePirAreas(SparseBooleanArray array, int radius) {
        view.showProgressDialog();
        manager.setPirAreaInfo(device, 0, array, radius, saveSubscriber);
    }

    /**
     * onCompleted does nothing; the progress dialog is hidden through onNext or onError.
     */
    Subscriber<PIRAreaInfo> pirAreaSubscriber = new Subscriber<PIRAreaInfo>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            view.hideProgressDialog();
            Toast.makeText(context, R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(PIRAreaInfo info) {
            view.hideProgressDialog();
            int result = info.getResult();
            // Any other code is passed to showToast so the failure message can carry it, and the
            // current selection on the view stays as it was.
            if (result == 20000) {
                view.onSelectionChanged(info.getBoolArray(), info.getRadius());
            } else {
                view.showToast(R.string.common_msg_get_cfg_failed, result);
            }
        }
    };

    Subscriber<Integer> saveSubscriber = new Subscriber<Integer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            view.hideProgressDialog();
            Toast.makeText(context, R.string.common_msg_save_cfg_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Integer result) {
            view.hideProgressDialog();
            if (result == 20000) {
                view.showToast(R.string.common_msg_save_cfg_success, result);
                // A successful save also resets the view's slider progress after the success
                // toast.
                view.resetProgress();
            } else {
                view.showToast(R.string.common_msg_save_cfg_failed, result);
            }
        }
    };

    /**
     * Forwards the slider event unchanged; the presenter keeps no progress of its own.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        view.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        view.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        view.onStopTrackingTouch(seekBar);
    }
}
