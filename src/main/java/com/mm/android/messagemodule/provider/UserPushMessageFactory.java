package com.mm.android.messagemodule.provider;

import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;

import java.util.ArrayList;

/**
 * The pages of messages users pushed loaded so far, in the order the server sent them (MessageManager).
 */
public class UserPushMessageFactory extends ArrayList<UniUserPushMessageInfo> {

    /** The last loaded message, whose id is the cursor of the next page. */
    public UniUserPushMessageInfo getLastMessage() {
        return get(size() - 1);
    }
}
