/*
 * Holds the state of one video window: status flags, record and progress times, the camera being
 * played and an optional second camera, plus a lazily created table of extra attributes keyed by
 * string. Most flags are public fields that also have getters and setters, so reads through either
 * path see the same value. isFirstPlayResult and isTsFlow are private and are reached only through
 * their accessors. The class is Serializable, so serializing it also serializes the cameras and
 * every attribute value, and these must be serializable as well.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.io.Serializable;
import java.util.Hashtable;

public class WindowChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts true, unlike the other flags, which default to false.
     */
    private boolean isFirstPlayResult = true;
    public boolean isPlaying;
    public boolean isPlayed;
    public boolean isRecording;
    public boolean isOpenAudio;
    public boolean isNeedOpenAudio;
    public boolean isPause;
    public boolean isResumeFlag;
    public boolean isOpenFishEye;
    public boolean isOpenPtz;
    public boolean isOpenSitPosition;
    public boolean isCloseByUser; /*是否由用户停止播放引起视频窗口关闭*/
    public boolean isTalking; /*是否正在对讲*/
    private boolean isTsFlow = false; /*是否ts码流*/

    private int baseStamp = 0; /*base stamp*/
    /**
     * The record start and end times and mp4StartTime stay -1 until they are set.
     */
    private long recordStartTime = -1;
    private long recordEndTime = -1;
    private long currentProgress = 0; /*播放、录像进度条 */
    private long mp4StartTime = -1; /*录像文件的开始时间*/

    public Camera cameraParam; /*摄像头信息*/
    public Camera brotherCameraParam;
    public int winIndex; /* 视频窗口索引 */
    /**
     * Stays null until the first setExtandAttributeValue call, so an instance with no attributes
     * carries no table.
     */
    private Hashtable<String, Object> extandAttributeTable = null;

    public WindowChannelInfo() {
    }

    public Object getExtandAttributeValue(String strKey) {

        // Since set never stores null, a null result always means that the key is absent or that
        // no table exists yet. A null key returns null while there is no table, but once the table
        // exists Hashtable throws NullPointerException.
        if (this.extandAttributeTable == null || this.extandAttributeTable.containsKey(strKey) == false) {

            return null;
        }

        return this.extandAttributeTable.get(strKey);
    }

    public Object removeExtandAttributeValue(String strKey) {
        // Returns the removed value, or null when the key or the table is absent. The table is
        // kept even when it becomes empty.
        if (this.extandAttributeTable == null) {
            return null;
        }
        return this.extandAttributeTable.remove(strKey);
    }

    public void setExtandAttributeValue(String strKey, Object value) {
        // The table is created even when value is null, so a null set still allocates it.
        if (this.extandAttributeTable == null) {
            this.extandAttributeTable = new Hashtable<String, Object>();
        }

        // Hashtable rejects null values with NullPointerException, so a null value is skipped. A
        // null value does not remove an existing entry under strKey.
        if (value != null) {
            this.extandAttributeTable.put(strKey, value);
        }

    }

    /**
     * The getters return fields as stored, and the Camera getters hand out the same objects rather
     * than copies.
     */
    public int getBaseStamp() {
        return baseStamp;
    }

    public Camera getBrotherCameraParam() {
        return brotherCameraParam;
    }

    public Camera getCameraParam() {
        return cameraParam;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public long getMp4StartTime() {
        return mp4StartTime;
    }

    public long getRecordEndTime() {
        return recordEndTime;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public boolean isCloseByUser() {
        return isCloseByUser;
    }

    public boolean isFirstPlayResult() {
        return isFirstPlayResult;
    }

    public boolean isNeedOpenAudio() {
        return isNeedOpenAudio;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public boolean isOpenFishEye() {
        return isOpenFishEye;
    }

    public boolean isOpenPtz() {
        return isOpenPtz;
    }

    public boolean isOpenSitPosition() {
        return isOpenSitPosition;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isResumeFlag() {
        return isResumeFlag;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public boolean isTsFlow() {
        return isTsFlow;
    }

    public void setBaseStamp(int baseStamp) {
        this.baseStamp = baseStamp;
    }

    public void setBrotherCameraParam(Camera brotherCameraParam) {
        this.brotherCameraParam = brotherCameraParam;
    }

    public void setCameraParam(Camera cameraParam) {
        this.cameraParam = cameraParam;
    }

    public void setCloseByUser(boolean isCloseByUser) {
        this.isCloseByUser = isCloseByUser;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * The only way to change isFirstPlayResult, because the field is private.
     */
    public void setFirstPlayResult(boolean isFirstPlayResult) {
        this.isFirstPlayResult = isFirstPlayResult;
    }

    public void setMp4StartTime(long mp4StartTime) {
        this.mp4StartTime = mp4StartTime;
    }

    public void setNeedOpenAudio(boolean isNeedOpenAudio) {
        this.isNeedOpenAudio = isNeedOpenAudio;
    }

    public void setOpenAudio(boolean isOpenAudio) {
        this.isOpenAudio = isOpenAudio;
    }

    public void setOpenFishEye(boolean isOpenFishEye) {
        this.isOpenFishEye = isOpenFishEye;
    }

    public void setOpenPtz(boolean isOpenPtz) {
        this.isOpenPtz = isOpenPtz;
    }

    public void setOpenSitPosition(boolean isOpenSitPosition) {
        this.isOpenSitPosition = isOpenSitPosition;
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public void setResumeFlag(boolean isResumeFlag) {
        this.isResumeFlag = isResumeFlag;
    }

    public void setTalking(boolean isTalking) {
        this.isTalking = isTalking;
    }

    /**
     * The same applies to isTsFlow, which starts false.
     */
    public void setTsFlow(boolean isTsFlow) {
        this.isTsFlow = isTsFlow;
    }

    /**
     * No range check is made on the index.
     */
    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

}
