/*
 * Describes one download of a recorded file from a device: where it comes from and goes to, how
 * far it has got, its state and error code, and thumbnail data. Identity rests only on the device
 * serial and record id, which equals and hashCode both use, so tasks with different progress still
 * match in hash-based collections. mState is volatile, so a state written on one thread is seen by
 * readers on another. Several fields have two getters, one with and one without the m prefix, both
 * bound to the same field.
 */
package com.mm.android.mobilecommon.entity.download;

public class DownloadTask implements Cloneable {
    
    private String mFileName;
    
    private String mDeviceSN;
    
    private String mFilePath;
    
    private long mRecordId;
    
    private String mRegion;
    
    private String mRecordPath;
    
    private long mTotalSize;
    
    private long mFinishSize;
    
    private float mPercent;
    
    private String mDownloadTime;
    
    /**
     * volatile makes each single read or write visible across threads. It does not make a
     * read-then-write sequence atomic.
     */
    private volatile int mState;
    
    /**
     * Public and without an accessor, so callers read and write it directly.
     */
    public String mRecordEventType;
    
    private long mRecordTime;
    
    private String mThumbUrl;
    
    private String thumbPath;
    
    private String mPassword;
    
    private int mErrorCode = -1;
    
    /**
     * Neither this nor taskId is set by the constructor, so they stay null and 0 until
     * setmTmpFilePath or setTaskId is called.
     */
    private String mTmpFilePath;
    
    private int taskId;

    /**
     * Assigns every field except mTmpFilePath and taskId. The errorCode argument replaces the -1
     * default.
     */
    public DownloadTask(String downFileName, String deviceSN, String downFilePath, long recordId, String region,
                        String recordPath, long totalSize, long finishSize, float percent, String downloadTime,
                        int state, String recordEventType, long mRecordTime, String thumbUrl, String thumbPath,
                        String password, int errorCode) {
        mFileName = downFileName;
        mDeviceSN = deviceSN;
        mFilePath = downFilePath;
        mRecordId = recordId;
        mRegion = region;
        mRecordPath = recordPath;
        mTotalSize = totalSize;
        mFinishSize = finishSize;
        mPercent = percent;
        mDownloadTime = downloadTime;
        mState = state;
        mRecordEventType = recordEventType;
        this.mRecordTime = mRecordTime;
        mThumbUrl = thumbUrl;
        this.thumbPath = thumbPath;
        mPassword = password;
        mErrorCode = errorCode;
    }

    /**
     * The class is Cloneable, so super.clone normally succeeds with a field-by-field copy. Every
     * field is a primitive or a String, so the copy is independent. The fallback rebuilds the task
     * through the constructor, which leaves mTmpFilePath null and taskId 0.
     */
    @Override
    public Object clone() {
        DownloadTask clone;
        try {
            clone = (DownloadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = new DownloadTask(mFileName, mDeviceSN, mFilePath, mRecordId, mRegion, mRecordPath, mTotalSize, mFinishSize, mPercent, mDownloadTime, mState, mRecordEventType, mRecordTime, mThumbUrl, thumbPath, mPassword, mErrorCode);
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Two tasks are equal when both device serials are null or equal and the record ids match.
     * Using getClass rather than instanceof means a subclass instance never equals a DownloadTask.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        DownloadTask task = (DownloadTask) o;
        if (mDeviceSN == null) {
            if (task.mDeviceSN != null) {
                return false;
            }
        } else if (!mDeviceSN.equals(task.mDeviceSN)) {
            return false;
        }
        if (mRecordId != task.mRecordId) {
            return false;
        }
        return true;
    }
    
    /**
     * Uses the same two fields as equals. prime * result is an int; adding the long record id
     * widens the sum to long, and the cast keeps its low 32 bits. With a null serial and record id
     * 5, result is 31, then 31*31+5 = 966.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDeviceSN == null) ? 0 : mDeviceSN.hashCode());
        result = (int) (prime * result + mRecordId);
        return result;
    }

    /**
     * Overloads setmRecordId(long). An int argument picks this one and is widened, so both store
     * the same value, as setRecordId does.
     */
    public void setmRecordId(int recordId) {
        this.mRecordId = recordId;
    }

    /**
     * Shows only the file path and record id, not state or progress.
     */
    @Override
    public String toString() {
        return "DownloadTask [mFilePath=" + mFilePath + ", mRecordId=" + mRecordId + "]";
    }

    public void setmRecordId(long mRecordId) {
        this.mRecordId = mRecordId;
    }
    
    /**
     * Returns the same field as getmDownloadTime. The unprefixed and prefixed getters below can be
     * used in place of each other.
     */
    public String getDownloadTime() {
        return mDownloadTime;
    }
    
    public int getErrorCode() {
        return mErrorCode;
    }
    
    public long getFinishSize() {
        return mFinishSize;
    }
    
    public String getPassword() {
        return mPassword;
    }
    
    public float getPercent() {
        return mPercent;
    }
    
    public long getRecordId() {
        return mRecordId;
    }
    
    /**
     * Reads the volatile state, as getmState does.
     */
    public int getState() {
        return mState;
    }
    
    public int getTaskId() {
        return taskId;
    }
    
    public String getThumbPath() {
        return thumbPath;
    }
    
    public String getThumbUrl() {
        return mThumbUrl;
    }
    
    public String getTmpFilePath() {
        return mTmpFilePath;
    }
    
    public long getTotalSize() {
        return mTotalSize;
    }

    public String getmDeviceSN() {
        return mDeviceSN;
    }

    public String getmDownloadTime() {
        return mDownloadTime;
    }

    public String getmFileName() {
        return mFileName;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public long getmFinishSize() {
        return mFinishSize;
    }

    public float getmPercent() {
        return mPercent;
    }

    public long getmRecordId() {
        return mRecordId;
    }

    public String getmRecordPath() {
        return mRecordPath;
    }

    public long getmRecordTime() {
        return mRecordTime;
    }

    public String getmRegion() {
        return mRegion;
    }

    public int getmState() {
        return mState;
    }

    public String getmThumbUrl() {
        return mThumbUrl;
    }

    public long getmTotalSize() {
        return mTotalSize;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public void setDownloadTime(String downloadTime) {
        mDownloadTime = downloadTime;
    }
    
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }
    
    public void setFinishSize(long finishSize) {
        mFinishSize = finishSize;
    }
    
    public void setPassword(String password) {
        mPassword = password;
    }
    
    public void setPercent(float percent) {
        mPercent = percent;
    }
    
    public void setState(int state) {
        mState = state;
    }
    
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
    
    public void setThumbPath(final String thumbPath) {
        this.thumbPath = thumbPath;
    }
    
    public void setThumbUrl(String thumbUrl) {
        mThumbUrl = thumbUrl;
    }
    
    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    public void setmDeviceSN(String mDeviceSN) {
        this.mDeviceSN = mDeviceSN;
    }

    public void setmDownloadTime(String mDownloadTime) {
        this.mDownloadTime = mDownloadTime;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public void setmFinishSize(long mFinishSize) {
        this.mFinishSize = mFinishSize;
    }

    public void setmPercent(float mPercent) {
        this.mPercent = mPercent;
    }

    public void setmRecordPath(String mRecordPath) {
        this.mRecordPath = mRecordPath;
    }

    public void setmRecordTime(long mRecordTime) {
        this.mRecordTime = mRecordTime;
    }

    public void setmRegion(String mRegion) {
        this.mRegion = mRegion;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    public void setmThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    /**
     * The only way to set mTmpFilePath, which the fallback path in clone does not copy.
     */
    public void setmTmpFilePath(String tmpFilePath) {
        this.mTmpFilePath = tmpFilePath;
    }

    public void setmTotalSize(long totalSize) {
        this.mTotalSize = totalSize;
    }
}
