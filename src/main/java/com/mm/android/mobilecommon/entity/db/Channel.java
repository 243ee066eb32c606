/*
 * Holds one channel's numbering, name, device link and playback and preview settings as a
 * serializable bean, alongside string constants naming a "channels" table and its columns. The
 * class has no logic beyond field access: every getter returns its field and every setter
 * overwrites it, so any checks or column mapping happen in the code that uses these constants.
 */
package com.mm.android.mobilecommon.entity.db;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

import java.io.Serializable;

public class Channel implements Serializable {
    
    private int num;
    private int playNum;
    private int id;
    private String name;
    /**
     * Deprecated stream setting. It keeps the capitalised field name, is reached only through
     * getStreamType and setStreamType, and has no column constant below.
     */
    @Deprecated
    private int StreamType;
    private int dId;
    private int isFavorite;
    /**
     * Starts at -1 rather than 0, so a channel from either constructor reports -1 from
     * getPreviewNo until setPreviewNo is called.
     */
    private int previewNo = -1;
    private int isPlay;
    private int playbackStream;
    private int previewStream;
    private int videoPlayStreamSize;
    private boolean isVTO = false;
    
    /**
     * Held by reference and not named by any column constant. Because the class is Serializable,
     * serializing a Channel whose entity is non-null needs ChannelEntity to be serializable too,
     * or Java serialization throws NotSerializableException.
     */
    private ChannelEntity channelEntity;
    
    /**
     * These names are only declared here and nothing in this class reads them, so changing one
     * affects just the callers that build queries with it.
     */
    public static final String TAB_NAME = "channels";
    
    public static final String COL_NUM = "num";
    public static final String COL_PLAY_NUM = "playNum";
    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_IS_FAVORITE = "isfavorite";
    public static final String COL_DID = "did";
    public static final String COL_PREVIEW_NO = "previewno";
    public static final String COL_IS_PLAY = "isplay";
    public static final String COL_PLAYBACK_STREAM = "playbackStream";
    public static final String COL_PREVIEW_STREAM = "previewStream";
    public static final String COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
    public static final String COL_ISVTO = "isVTO";
    
    public Channel() {
    }
    
    /**
     * Sets only the four identifying fields. The rest keep Java defaults (0, false, null), except
     * previewNo, which stays -1.
     */
    public Channel(int num, int playNum, int id, String name) {
        this.num = num;
        this.playNum = playNum;
        this.id = id;
        this.name = name;
    }
    
    public ChannelEntity getChannelEntity() {
        return channelEntity;
    }
    
    public int getId() {
        return id;
    }
    
    public int getIsFavorite() {
        return isFavorite;
    }
    
    public int getIsPlay() {
        return isPlay;
    }
    
    public String getName() {
        return name;
    }
    
    public int getNum() {
        return num;
    }
    
    public int getPlayNum() {
        return playNum;
    }
    
    public int getPlaybackStream() {
        return playbackStream;
    }
    
    public int getPreviewNo() {
        return previewNo;
    }
    
    public int getPreviewStream() {
        return previewStream;
    }
    
    @Deprecated
    public int getStreamType() {
        return StreamType;
    }
    
    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }
    
    public int getdId() {
        return dId;
    }
    
    public boolean isVTO() {
        return isVTO;
    }
    
    public void setChannelEntity(ChannelEntity channelEntity) {
        this.channelEntity = channelEntity;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
    
    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setNum(int num) {
        this.num = num;
    }
    
    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }
    
    public void setPlaybackStream(int playbackStream) {
        this.playbackStream = playbackStream;
    }
    
    public void setPreviewNo(int previewNo) {
        this.previewNo = previewNo;
    }
    
    public void setPreviewStream(int previewStream) {
        this.previewStream = previewStream;
    }
    
    @Deprecated
    public void setStreamType(int streamType) {
        StreamType = streamType;
    }
    
    public void setVTO(boolean isVTO) {
        this.isVTO = isVTO;
    }
    
    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }
    
    public void setdId(int dId) {
        this.dId = dId;
    }
    
}
