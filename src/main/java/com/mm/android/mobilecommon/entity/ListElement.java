/*
 * Rows come from one of three constructors: the twelve-argument one for plain rows, the
 * thirteen-argument one that adds a device type, and one for gateway parts that copies id into num
 * and leaves names and status codes at their defaults. After creation callers can attach a Device,
 * move a row by changing parent, level and the has-parent and has-child flags, toggle expansion,
 * and set selection, sharing, online state and the preview number. id, name and num can also
 * change, but parentName, groupId, isFavorite, deviceType, gatewayInfo and gateWay stay as built
 * because they have no setter.
 */
package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import java.io.Serializable;

/**
 * One row of a device/channel tree (devices, their channels, gateway parts), with its place in the
 * tree (parent, level, expanded) and its selection state.
 */
public class ListElement implements Serializable {
    /**
     * Three-valued selection state, read and written through getSelectState and setSelectState.
     */
    public enum SELECT_STATE {
        ALL_SELECTED, HALF_SELECTED, NO_SELECTED
    }

    /**
     * Null after every constructor; it is filled only through setDevice.
     */
    private Device device;
    private int deviceType;
    private GatewayInfo gatewayInfo;
    private int groupId;
    private int id;
    /**
     * Favorite and online are kept as int codes rather than booleans, and the class places no
     * limit on their values.
     */
    private int isFavorite;
    private int isOnline;
    private int level;
    private String name;
    /**
     * The first two constructors set num separately from id; the gateway constructor copies id
     * into it, so id 5 gives num 5.
     */
    private int num;
    private int parent;
    private String parentName;
    /**
     * Every new row starts unselected whichever constructor built it; only setSelectState changes
     * this.
     */
    private SELECT_STATE selectState = SELECT_STATE.NO_SELECTED;
    private boolean gateWay;
    private boolean expanded;
    private boolean mhasChild;
    private boolean mhasParent;
    private boolean shared;
    /** The zero-channel preview number of a channel row, -1 for none. */
    public int previewNum = -1;

    /**
     * Leaves deviceType at 0, device and gatewayInfo null, gateWay and shared false, selectState
     * NO_SELECTED and previewNum -1.
     */
    public ListElement(int id, int num, String name, boolean mhasParent, boolean mhasChild, int parent,
                       String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.mhasParent = mhasParent;
        this.mhasChild = mhasChild;
        this.parent = parent;
        this.parentName = parentName;
        this.level = level;
        this.expanded = expanded;
        this.isOnline = isOnline;
        this.isFavorite = isFavorite;
        this.groupId = groupId;
    }

    /**
     * Delegates to the twelve-argument constructor first, so all of its defaults hold, then adds
     * deviceType.
     */
    public ListElement(int id, int num, String name, boolean mhasParent, boolean mhasChild, int parent,
                       String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId,
                       int deviceType) {
        this(id, num, name, mhasParent, mhasChild, parent, parentName, level, expanded, isOnline, isFavorite, groupId);
        this.deviceType = deviceType;
    }

    /** A gateway part row under the device parent. */
    public ListElement(int id, int parent, boolean mhasParent, boolean mhasChild, int level, boolean expanded,
                       GatewayInfo gatewayInfo, boolean gateWay) {
        this.id = id;
        // On this path name, parentName, isOnline, isFavorite, groupId and deviceType keep their
        // defaults of null or 0.
        this.num = id;
        this.parent = parent;
        this.mhasParent = mhasParent;
        this.mhasChild = mhasChild;
        this.level = level;
        this.expanded = expanded;
        this.gatewayInfo = gatewayInfo;
        this.gateWay = gateWay;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getParent() {
        return parent;
    }

    /**
     * Changes only the parent id; parentName has no setter and keeps its constructor value, while
     * mhasParent and level must be set separately.
     */
    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getParentName() {
        return parentName;
    }

    public SELECT_STATE getSelectState() {
        return selectState;
    }

    public boolean isGateWay() {
        return gateWay;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isMhasChild() {
        return mhasChild;
    }

    public void setMhasChild(boolean mhasChild) {
        this.mhasChild = mhasChild;
    }

    public boolean isMhasParent() {
        return mhasParent;
    }

    public void setMhasParent(boolean mhasParent) {
        this.mhasParent = mhasParent;
    }

    public void setSelectState(SELECT_STATE selectState) {
        this.selectState = selectState;
    }

    /**
     * There is no getter, so readers use the public previewNum field, which this setter writes.
     */
    public void setPreviewNum(int previewNum) {
        this.previewNum = previewNum;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
