/*
 * Passes video blind reads and writes to NewDevConfigCalls under one command name, and turns their
 * completions into the shelter callbacks.
 */
package app.shelterconfig;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import config.NewDevConfigCalls;

/**
 * Reads and writes a channel's video blind detection config ("VideoBlind") on a worker thread;
 * the callback hears the result on the main thread.
 */
public class ShelterConfigService {
    /**
     * Both the read and the write use this name, so they address the same device config.
     */
    private static final String COMMAND = "VideoBlind";
    private static final ShelterConfigService INSTANCE = new ShelterConfigService();

    public static ShelterConfigService getInstance() {
        return INSTANCE;
    }

    public void getShelterConfig(Device device, int channel, final ShelterConfigQuery.Callback callback) {
        // Each read gets a new config object, which is handed to NewDevConfigCalls and then given
        // to the callback as the read result.
        final CFG_SHELTER_INFO info = new CFG_SHELTER_INFO();
        NewDevConfigCalls.get(device, channel, COMMAND, info, new NewDevConfigCalls.GetDone() {
            @Override
            public void onGot(int result, LoginHandle loginHandle) {
                // The alarm output count comes from the login that the read used.
                callback.onShelterConfigResult(result, loginHandle, loginHandle.alarmOutNumber, info);
            }
        });
    }

    public void setShelterConfig(Device device, int channel, CFG_SHELTER_INFO info, final ShelterConfigUpdate.Callback callback) {
        // The caller's config is passed on as given; only the result code comes back.
        NewDevConfigCalls.set(device, channel, COMMAND, info, new NewDevConfigCalls.SetDone() {
            @Override
            public void onSet(int result) {
                callback.onShelterConfigSaved(result);
            }
        });
    }
}
