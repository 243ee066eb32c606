package app.solar.model;

import java.util.HashMap;

/**
 * Real-time readings of a solar controller, by sensor id: status codes as integers, measures as
 * floats. A sensor that sent nothing reads 0.
 */
public class SolarSystemDetailResult {
    private String id;
    private String name;
    private final HashMap<String, Integer> intValues = new HashMap<>();
    private final HashMap<String, Float> floatValues = new HashMap<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Id of the controller the readings are from. */
    public String getSolarId() {
        return id;
    }

    public void putIntValue(String sensorId, int value) {
        intValues.put(sensorId, value);
    }

    public void putFloatValue(String sensorId, float value) {
        floatValues.put(sensorId, value);
    }

    public int getIntValue(String sensorId) {
        Integer value = intValues.get(sensorId);
        return value == null ? 0 : value;
    }

    public float getValue(String sensorId) {
        Float value = floatValues.get(sensorId);
        return value == null ? 0f : value;
    }
}
