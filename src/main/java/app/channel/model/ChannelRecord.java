/*
 * Exposes a name and a Channel through getters only; nothing in the class assigns either field.
 */
package app.channel.model;

import com.mm.android.mobilecommon.entity.db.Channel;

public class ChannelRecord {

    private String name;
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }
}
