package com.mm.android.messagemodule.provider;

import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;

import java.util.ArrayList;

/**
 * The pages of system messages loaded so far, in the order the server sent them (MessageManager).
 */
public class SystemMessageFactory extends ArrayList<UniSystemMessageInfo> {

    /** The last loaded message, whose id is the cursor of the next page. */
    public UniSystemMessageInfo getLastMessage() {
        return get(size() - 1);
    }
}
