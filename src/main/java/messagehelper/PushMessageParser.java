/*
 * Wraps a JSON push text for read-only access. Builder.build parses the whole string once, so
 * malformed text fails there with a JSONException. Each getter then reads one key from the held
 * object and does not throw.
 */
package messagehelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a cloud alarm push (a JSON object): the device serial, channel or peripheral ("childId",
 * "isAp"), alarm type, linkage, message id, token, remark, name, time (ms) and device type.
 */
public class PushMessageParser {
    private final JSONObject json;

    private PushMessageParser(JSONObject json) {
        this.json = json;
    }

    /**
     * Missing keys never throw. String getters give an empty string, boolean ones false and number
     * ones 0, so callers can't tell an absent field from an empty or zero one.
     */
    public String getDeviceId() {
        return json.optString("deviceId");
    }

    public String getChildId() {
        return json.optString("childId");
    }

    public boolean isAp() {
        return json.optBoolean("isAp");
    }

    public String getAlarmMessageType() {
        return json.optString("alarmType");
    }

    public boolean hasLinkage() {
        return json.optBoolean("hasLinkage");
    }

    public long getId() {
        return json.optLong("id");
    }

    public String getToken() {
        return json.optString("token");
    }

    public String getRemark() {
        return json.optString("remark");
    }

    public String getName() {
        return json.optString("name");
    }

    public long getTime() {
        return json.optLong("time");
    }

    public String getDeviceType() {
        return json.optString("deviceType");
    }

    public static class Builder {
        private final String message;

        public Builder(String message) {
            this.message = message;
        }

        public PushMessageParser build() throws JSONException {
            return new PushMessageParser(new JSONObject(message));
        }
    }
}
