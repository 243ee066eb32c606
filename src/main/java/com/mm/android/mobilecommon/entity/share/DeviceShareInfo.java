/*
 * Sharing state of a device: the friends it is shared with, the share limit, the shares left, and
 * a share count kept as text.
 */
package com.mm.android.mobilecommon.entity.share;

import java.util.ArrayList;
import java.io.Serializable;

public class DeviceShareInfo implements Serializable {
    private ArrayList<ShareFriendInfo> shareFriendInfolist;
    /**
     * The two limits are int and read 0 when unset, while shareCount is a String and reads null.
     */
    private int allowShareCount;
    private int leftShareCount;
    private String shareCount;

    public ArrayList<ShareFriendInfo> getShareFriendInfolist() {
        return shareFriendInfolist;
    }

    public void setShareFriendInfolist(ArrayList<ShareFriendInfo> shareFriendInfolist) {
        this.shareFriendInfolist = shareFriendInfolist;
    }

    public void setAllowShareCount(int allowShareCount) {
        this.allowShareCount = allowShareCount;
    }

    public void setLeftShareCount(int leftShareCount) {
        this.leftShareCount = leftShareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}
