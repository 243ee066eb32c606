package models;

import android.content.Intent;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * Model of the favourite channel pickers: the tree of the phone's devices and their channels, and
 * the group whose channels are picked.
 */
public interface FavoriteTreeModel2 {
    /** The whole tree, nothing picked. */
    List<ListElement> getTree();

    /** The tree last loaded. */
    List<ListElement> getElements();

    void setGroupId(int groupId);

    /** Loads the group of the intent's "groupId" and the tree of its kind, its channels picked. */
    List<ListElement> loadElements(Intent intent);

    Group getGroup();

    /** Stores the picked channels of the elements as the group's channels. */
    void setElements(List<ListElement> elements);

    /** Toggles the element at the position (a device with all its channels) and returns the list. */
    List<ListElement> filterElements(List<ListElement> elements, int position);
}
