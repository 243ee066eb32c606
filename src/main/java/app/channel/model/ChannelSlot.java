/*
 * Mutable bean that bundles a Channel, a Device, a name and three int fields (status, stream type,
 * window index). It does no checking and ties no field to another.
 */
package app.channel.model;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

public class ChannelSlot {

    private String name;
    /**
     * The int fields default to 0 and accept any value; nothing here limits status or streamType
     * to a set of codes.
     */
    private int status;
    private int streamType;
    private int windowIndex;
    /**
     * channel and device are set separately, so nothing here ensures the Channel belongs to the
     * Device.
     */
    private Channel channel;
    private Device device;

    public Channel getChannel() {
        return channel;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Device getDevice() {
        return device;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
