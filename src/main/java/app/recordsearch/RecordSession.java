/*
 * Mutable state for one recording session: a file list, begin and end times, a byte total, a
 * progress value and a playback speed. A new session starts at progress 0, zero bytes and speed
 * 1.0, and each value is set and read through simple accessors.
 */
package app.recordsearch;

import com.company.NetSDK.NET_RECORDFILE_INFO;

import java.util.Date;
import java.util.List;

public class RecordSession {


    private float progress = 0.0f;
    private List<NET_RECORDFILE_INFO> files;
    private boolean downloading;


    private Date beginTime;

    private Date endTime;


    private long bytes = 0;


    private int mode = 1;
    private float playbackSpeed = 1.0f;

    public float getProgress() {
        return progress;
    }


    public List<NET_RECORDFILE_INFO> getFiles() {
        return files;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public long getBytes() {
        return bytes;
    }

    public float getPlaybackSpeed() { return playbackSpeed; }

    public void setProgress(float p) { progress = p; }

    public void setDownloading(boolean d) { downloading = d; }

    public void setEndTime(Date e) { endTime = e; }

    public void setFiles(List<NET_RECORDFILE_INFO> f) { files = f; }

    public void setBeginTime(Date t) { beginTime = t; }

    /**
     * No unit conversion happens: the value passed here is exactly what getBytes returns.
     */
    public void setBytes(long mb) { bytes = mb; }

    public void setPlaybackSpeed(float s) { playbackSpeed = s; }


}
