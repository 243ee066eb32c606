package app.download;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * One row of the device push list: a device (cloud devices with their id plus 1000000) with its
 * name, type and whether its alarms push to the phone, and an optional prompt; ids -1 and -2 are
 * the cloud and local group headings.
 */
public class PushListItem {
    private int id;
    private String name;
    private int type;
    private boolean subscribed;
    private boolean hasPrompt;
    private String prompt;
    private Device device;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean hasPrompt() {
        return hasPrompt;
    }

    public void setHasPrompt(boolean hasPrompt) {
        this.hasPrompt = hasPrompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
