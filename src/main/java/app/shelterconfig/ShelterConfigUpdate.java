package app.shelterconfig;

/** A write of a channel's video blind (shelter) detection config. */
public final class ShelterConfigUpdate {
    private ShelterConfigUpdate() {
    }

    public interface Callback {
        /** 0 or the SDK error. */
        void onShelterConfigSaved(int errorCode);
    }
}
