package recordconfig;

import com.company.NetSDK.CFG_RECORD_INFO;

/** Told the record plan read from a device. */
public interface RecordConfigCallbacks {
    interface ReadListener {
        /** result 0, or the SDK error; the plan read (as sent, on an error). */
        void onReadResult(int result, CFG_RECORD_INFO recordInfo);
    }
}
