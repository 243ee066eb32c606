/*
 * Remembers whether a group is expanded, per user and list position, in one static map behind the
 * single INSTANCE. Positions never set read as collapsed, clear drops every user's entries, and
 * getExpandMap hands out the live map itself.
 */
package com.mm.android.mobilecommon.verifylogin.extensions;

import java.util.LinkedHashMap;
import java.util.Map;

import provider.AppContext;

public final class GroupExpandManager {

    public static final GroupExpandManager INSTANCE = new GroupExpandManager();

    private final static Map<String, Boolean> expandMap = new LinkedHashMap<>();

    private GroupExpandManager() {
    }


    public  boolean isGroupExpand(int pos) {
        // Key example: user ID 42 and position 3 give "42_3}".
        return expandMap.getOrDefault(AppContext.getUser().getUserId() + "_" + pos + "}", false);
    }


    public  void setGroupExpand(int pos, boolean expand) {
        expandMap.put(AppContext.getUser().getUserId() + "_" + pos + "}", expand);
    }


    public  void clear() {
        expandMap.clear();
    }

    public Map<String, Boolean> getExpandMap() {
        return expandMap;
    }
}
