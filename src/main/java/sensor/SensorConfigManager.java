package sensor;

/** What a screen that sets a device's sensors hears. */
public final class SensorConfigManager {
    private SensorConfigManager() {
    }

    public interface SensorConfigListener {
        /** The sensor setting was saved (0) or not. */
        void onSensorSet(int result);
    }
}
