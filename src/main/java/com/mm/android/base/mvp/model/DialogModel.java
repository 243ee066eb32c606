/*
 * Backs name and group dialogs. Channel renames, name checks and group creation or renaming are
 * handed to the AlarmChannelManager and GroupManager singletons, while isNameUnique queries the
 * local devicechannel.db directly. Group lookups are scoped to the current user through
 * getUsername(3).
 */
package com.mm.android.base.mvp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import models.DialogModelContract;

import com.mm.android.mobilecommon.utils.StringHelper;

public class DialogModel implements DialogModelContract {
    protected Context context;
    /**
     * Null except during isNameUnique, which opens the database lazily and sets this back to null
     * after closing it.
     */
    private SQLiteDatabase database;
    public DialogModel(Context ctx){
        this.context = ctx;
    }
    @Override
    public void updateChannelName(String newName, int channelId, int devsource) {
        AlarmChannelManager.instance().updateChannelName(newName, channelId, devsource);
    }

    @Override
    public String removeSpecialCharacters(String str) {
        // Matches the listed ASCII and full-width punctuation one character at a time, and
        // replaceAll deletes each match, so "a#b（c" becomes "abc".
        String regEx = "[`~!@#$%^&*+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public boolean isNameUnique(String newName) {
        // Opened for each check and closed again before returning.
        if(database == null)
            database = context.openOrCreateDatabase("devicechannel.db", Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT id FROM emap WHERE name = ?", new String[] { newName });
        // The name counts as unique when no row in emap has exactly this name.
        boolean isOnly = cursor.getCount() <= 0;
        cursor.close();
        database.close();
        database = null;
        return isOnly;
    }

    @Override
    public boolean isChannelNameExist(int deviceId, String newName) {
        return AlarmChannelManager.instance().nameExist(deviceId, newName);
    }

    @Override
    public void addGroup(String groupName, int channelId, int groupType) {
        Group group = new Group();
        group.setGroupName(groupName);
        group.setDevType(groupType);
        // A channelId of -1 creates an empty group; any other id becomes the group's single
        // initial channel.
        if (channelId == -1) {
            GroupManager.instance().addGroup(group);
        } else {
            List<Integer> adds = new ArrayList<Integer>();
            adds.add(channelId);
            GroupManager.instance().addGroupWithChannels(group, adds, context,
                    AppContext.getUserInfo().getUsername(3));
        }
    }

    @Override
    public boolean isGroupNameValid(String newName) {
        return GroupManager.instance().volidateGroupName(newName);
    }

    @Override
    public boolean isNameValid(String newName) {
        return StringHelper.stringFilter(newName);
    }

    @Override
    public void renameGroup(String oldName, String newName) {
        Group group = GroupManager.instance().getGroupByName(oldName, context,
                AppContext.getUserInfo().getUsername(3));
        // If no group has the old name, nothing is renamed and no error is reported.
        if (group == null) {
            return;
        }
        group.setGroupName(newName);
        GroupManager.instance().updateGroup(group);
    }

}
