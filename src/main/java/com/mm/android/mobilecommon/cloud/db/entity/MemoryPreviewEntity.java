package com.mm.android.mobilecommon.cloud.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One window of the camera preview remembered for the next start: the split it was shown in and the
 * device serial number and channel number it played.
 */
@DatabaseTable(tableName = MemoryPreviewEntity.TAB_NAME)
public class MemoryPreviewEntity implements Serializable {
    public static final String TAB_NAME = "MemoryPreview";
    public static final String COL_ID = "id";
    public static final String COL_SPLIT = "split";
    public static final String COL_SN = "sn";
    public static final String COL_CHANNEL_NUM = "channelNum";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_SPLIT)
    private int split;
    @DatabaseField(columnName = COL_SN)
    private String sn;
    @DatabaseField(columnName = COL_CHANNEL_NUM)
    private int channelNum;

    public int getSplit() {
        return split;
    }

    public void setSplit(int split) {
        this.split = split;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
