package recordconfig;

/** Told whether a record plan was written to a device. */
public interface RecordSaveCallbacks {
    interface SaveListener {
        /** 0, or the SDK error. */
        void onSaveResult(int result);
    }
}
