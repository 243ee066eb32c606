/*
 * Describes one device channel, stored by ORMLite in the CloudChannels table and passed between
 * Android components as a Parcelable. The ability column holds a comma-separated string that is
 * split into a list the first time it is read. A list of alarm types is joined into a bracketed
 * string for its column. Equality and hashing use deviceSN plus num, while compareTo orders by num
 * alone. toChannel wraps the entity in a Channel whose id is shifted by CLOUD_CHANNEL_BASE. The
 * Parcel form carries only a subset of the fields.
 */
package com.mm.android.mobilecommon.entity.cloud;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.utils.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 普通通道的构造的对象
 */
@DatabaseTable(tableName = ChannelEntity.TAB_NAME)
public class ChannelEntity implements Serializable, Comparable<ChannelEntity>, Parcelable {
    public static final String TAB_NAME = "CloudChannels";
    public static final String COL_ID = "id";
    public static final String COL_DSN = "deviceSn";
    public static final String COL_NUM = "num";
    public static final String COL_NAME = "name";
    public static final String COL_CLOUD_STATE = "cloud_state";
    public static final String COL_ELECTRIC = "electric";
    public static final String COL_WIFI_LINK_ENABLE = "wifiLinkEnable";
    public static final String COL_WIFI_SSID = "wifiSSID";
    public static final String COL_WIFI_INTENSITY = "wifiIntensity";
    public static final String COL_ONLINE_STATUS = "onlineStatus";
    /**
     * toChannel adds this offset to the database id; for example, row id 5 becomes Channel id
     * 1000005.
     */
    public static final int CLOUD_CHANNEL_BASE = 1000000;
    public static final String COL_ALARM_TYPES = "alarmTypes";
    public static final String COL_ABILITY = "ability";
    public static final String COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
    public static final String COL_PLAYBACK_STREAM = "playbackStream";
    public static final String COL_PREVIEW_STREAM = "previewStream";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";

    /**
     * hasFunction matches against this string by substring, not by splitting it into tokens.
     */
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String shareFunctions;

    private boolean isSelected;


    /**
     * 预览码流
     */
    @DatabaseField(columnName = COL_PREVIEW_STREAM)
    private int previewStream = 3;
    /**
     * 回放码流
     */
    @DatabaseField(columnName = COL_PLAYBACK_STREAM)
    private int playbackStream = 2;

    /**
     * 视频大小
     */
    @DatabaseField(columnName = COL_VIDEOPLAYSTREAM_SIZE)
    private int videoPlayStreamSize = 0;

    /**
     * The database assigns id on insert, and toChannel derives the Channel id from it.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * deviceSN and num are both required columns, and together they define equality and the hash
     * code.
     */
    @DatabaseField(canBeNull = false, columnName = COL_DSN)
    private String deviceSN;
    @DatabaseField(canBeNull = false, columnName = COL_NUM)
    private int num;
    @DatabaseField(columnName = COL_NAME)
    private String name;
    @DatabaseField(columnName = COL_CLOUD_STATE)
    private int cloudState;
    @DatabaseField(columnName = COL_ELECTRIC)
    private int electric;
    @DatabaseField(columnName = COL_WIFI_LINK_ENABLE)
    private int wifiLinkEnable;
    @DatabaseField(columnName = COL_WIFI_SSID)
    private String wifiSSID;
    @DatabaseField(columnName = COL_WIFI_INTENSITY)
    private int wifiIntensity;
    @DatabaseField(columnName = COL_ONLINE_STATUS)
    private int onlineStatus;
    /**
     * chanCoverPath is not persisted; it lives only in memory and in the Parcel form.
     */
    private String chanCoverPath;
    /**
     * Only alarmTypeString is persisted. After a database load, the alarmTypes list stays null
     * until setAlarmTypes is called.
     */
    @DatabaseField(columnName = COL_ALARM_TYPES)
    private String alarmTypeString;
    private List<String> alarmTypes;
    //能力集
    @DatabaseField(columnName = COL_ABILITY)
    private String ability;
    /**
     * This is a cache built from ability on the first getAbilityArray call. setAbility does not
     * clear it, so the list reflects the ability value at the time of that first read.
     */
    private List<String> abilityArray;


    /**
     * ORMLite builds rows through this no-argument constructor and then sets the annotated fields.
     */
    public ChannelEntity() {

    }

    public String getShareFunctions() {
        return shareFunctions;
    }

    public void setShareFunctions(String shareFunctions) {
        this.shareFunctions = shareFunctions;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }

    /**
     * The list is parsed once on first call and reused afterwards; callers get the cached list
     * itself.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    /**
     * Splits the string on commas without trimming; for example, "a,b" gives [a, b], and "a, b"
     * gives [a, " b"]. A null or empty string yields a new empty list.
     */
    private List<String> transferAbilityArrayByStr(String abilityStr) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(abilityStr)) {
            return list;
        }
        Collections.addAll(list, abilityStr.split(","));
        return list;
    }

    /**
     * Requires an exact element match in the parsed ability list; a null or empty name always
     * returns false.
     */
    public boolean hasAbility(String abilityName) {
        if (!TextUtils.isEmpty(abilityName)) {
            return getAbilityArray().contains(abilityName);
        }
        return false;
    }
    /**
     * Uses String.contains on the raw string, so a partial name also matches; for example, "Vid"
     * is found in "Video,Alarm". If either value is empty, the result is false.
     */
    public boolean hasFunction(String functionName) {
        if (!TextUtils.isEmpty(functionName) && !TextUtils.isEmpty(shareFunctions)) {
            return shareFunctions.contains(functionName);
        }
        return false;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAlarmTypeString() {
        return alarmTypeString;
    }

    /**
     * Sets only the stored string; the alarmTypes list is left unchanged.
     */
    public void setAlarmTypesString(String alarmTypeString) {
        this.alarmTypeString = alarmTypeString;
    }

    public String getChanCoverPath() {
        return chanCoverPath;
    }

    public void setChanCoverPath(String chanCoverPath) {
        this.chanCoverPath = chanCoverPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCloudState() {
        return cloudState;
    }

    public void setCloudState(int cloudState) {
        this.cloudState = cloudState;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public int getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public void setWifiLinkEnable(int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    /**
     * Hashes the same two fields that equals compares, so equal entities share a hash: the
     * deviceSN hash times 31, plus num.
     */
    @Override
    public int hashCode() {
        int hash = CommonHelper.strToHash(deviceSN);
        hash = 31 * hash + num;
        return hash;
    }

    /**
     * Two entities are equal only if they have the same concrete class, the same num and an equal
     * deviceSN; the id and every other field are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;
        ChannelEntity entity = (ChannelEntity) o;
        if (num != entity.num)
            return false;
        return deviceSN.equals(entity.deviceSN);
    }

    /**
     * A null or empty list clears alarmTypeString (no alarm switched on). Otherwise ["a","b"] becomes "[a,b]".
     */
    public void setAlarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
        alarmTypeString = "";
        if (alarmTypes != null && alarmTypes.size() != 0) {
            StringBuilder builder = new StringBuilder("[");
            for (String alarmType : alarmTypes) {
                builder.append(alarmType).append(",");
            }

            // The builder always starts with "[", so this check always passes and the step drops
            // the trailing comma; for example, ["a"] becomes "[a," then "[a", and finally "[a]".
            if (builder.length() != 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            alarmTypeString = builder.toString() + "]";
        }
    }

    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    /**
     * The Channel receives the offset id, num and name, and it keeps a reference to this entity
     * rather than a copy.
     */
    public Channel toChannel() {
        Channel channel = new Channel();
        channel.setId(this.id + CLOUD_CHANNEL_BASE);
        channel.setNum(this.num);
        channel.setName(this.name);
        channel.setChannelEntity(this);
        return channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. shareFunctions
     * and the three stream fields are not written, so after unparceling the stream fields fall
     * back to their initializers (3, 2 and 0) and shareFunctions is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceSN);
        dest.writeInt(this.num);
        dest.writeString(this.name);
        // The boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cloudState);
        dest.writeInt(this.electric);
        dest.writeInt(this.wifiLinkEnable);
        dest.writeString(this.wifiSSID);
        dest.writeInt(this.wifiIntensity);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.chanCoverPath);
        dest.writeString(this.alarmTypeString);
        dest.writeString(this.ability);
        dest.writeStringList(this.alarmTypes);
    }

    protected ChannelEntity(Parcel in) {
        this.id = in.readInt();
        this.deviceSN = in.readString();
        this.num = in.readInt();
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
        this.cloudState = in.readInt();
        this.electric = in.readInt();
        this.wifiLinkEnable = in.readInt();
        this.wifiSSID = in.readString();
        this.wifiIntensity = in.readInt();
        this.onlineStatus = in.readInt();
        this.chanCoverPath = in.readString();
        this.alarmTypeString = in.readString();
        this.ability = in.readString();
        // abilityArray is not read back; it is rebuilt from ability on the first getAbilityArray
        // call.
        this.alarmTypes = in.createStringArrayList();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, including whole arrays of
     * them.
     */
    public static final Parcelable.Creator<ChannelEntity> CREATOR = new Parcelable.Creator<ChannelEntity>() {
        @Override
        public ChannelEntity createFromParcel(Parcel source) {
            return new ChannelEntity(source);
        }

        @Override
        public ChannelEntity[] newArray(int size) {
            return new ChannelEntity[size];
        }
    };

    /**
     * Orders by num alone and ignores deviceSN; for example, num 2 compared with num 5 gives -1,
     * and two channels of different devices that share a num compare as 0.
     */
    @Override
    public int compareTo(ChannelEntity another) {
        if (num == another.num) {
            return 0;
        } else if (num > another.num) {
            return 1;
        } else {
            return -1;
        }
    }
}
