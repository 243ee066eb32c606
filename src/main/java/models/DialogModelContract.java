package models;

/**
 * Name checks and renames behind the naming dialogs: channel names, favorite groups.
 */
public interface DialogModelContract {
    void updateChannelName(String newName, int channelId, int devsource);

    String removeSpecialCharacters(String str);

    boolean isNameUnique(String newName);

    boolean isChannelNameExist(int deviceId, String newName);

    void addGroup(String groupName, int channelId, int groupType);

    boolean isGroupNameValid(String newName);

    boolean isNameValid(String newName);

    void renameGroup(String oldName, String newName);
}
