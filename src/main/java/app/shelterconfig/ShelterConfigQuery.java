package app.shelterconfig;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.mm.android.mobilecommon.login.LoginHandle;

/** A read of a channel's video blind (shelter) detection config. */
public final class ShelterConfigQuery {
    private ShelterConfigQuery() {
    }

    public interface Callback {
        /** 0 or the SDK error; the login; the device's alarm output count; the config read. */
        void onShelterConfigResult(int errorCode, LoginHandle handle, int alarmOutCount, CFG_SHELTER_INFO info);
    }
}
