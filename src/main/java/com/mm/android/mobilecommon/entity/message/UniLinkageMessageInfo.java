/*
 * Read-only linkage message: adds a channel, picture addresses, a thumbnail, a Long time that can
 * be null, and a token to UniMessageInfo. It keeps the inherited getUuid, so its key is the base
 * id as text.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;

public class UniLinkageMessageInfo extends UniMessageInfo {
    private String channelId;
    private List<String> picurlArray;
    private String thumbUrl;
    private Long time;
    private String token;

    public String getChannelId() {
        return channelId;
    }

    public List<String> getPicurlArray() {
        return picurlArray;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }
}
