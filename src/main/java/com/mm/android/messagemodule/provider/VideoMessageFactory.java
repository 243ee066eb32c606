package com.mm.android.messagemodule.provider;

import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of video messages of one device channel loaded so far, in the order the server sent
 * them (MessageManager).
 */
public class VideoMessageFactory {
    private final List<VideoMessageInfo> messages = new ArrayList<>();

    public synchronized void add(List<VideoMessageInfo> list) {
        messages.addAll(list);
    }

    /** Drops the messages with these ids. */
    public synchronized void remove(List<Long> ids) {
        List<VideoMessageInfo> removed = new ArrayList<>();
        for (VideoMessageInfo message : messages) {
            if (message != null && ids.contains(message.getId())) {
                removed.add(message);
            }
        }
        messages.removeAll(removed);
    }

    /** The loaded messages themselves; later adds and clears change what the caller holds. */
    public synchronized List<VideoMessageInfo> getList() {
        return messages;
    }

    public synchronized boolean isEmpty() {
        return messages.isEmpty();
    }

    /** The last loaded message, whose id is the cursor of the next page. */
    public synchronized VideoMessageInfo getLastMsg() {
        return messages.get(messages.size() - 1);
    }

    public synchronized void clear() {
        messages.clear();
    }
}
