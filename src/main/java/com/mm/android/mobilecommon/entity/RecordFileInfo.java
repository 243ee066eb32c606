/*
 * Serializable holder of one NET_RECORDFILE_INFO structure, together with the file's length, a
 * thumbnail string, a public handle_date string and three boolean flags; every field is read and
 * written through plain getters and setters.
 */
package com.mm.android.mobilecommon.entity;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import java.io.Serializable;

public class RecordFileInfo implements Serializable {
    private long fileLength;
    /**
     * Kept by reference; setInfo stores the given structure without copying it.
     */
    private NET_RECORDFILE_INFO info;
    private String thumbnail;
    /**
     * emeptyPath, showTitleDate and title all start false and change only through their setters.
     */
    private boolean emeptyPath;
    private boolean showTitleDate;
    private boolean title;
    /**
     * Public field that also has a getter and setter, so it can be changed either way.
     */
    public String handle_date;

    public long getFileLength() {
        return fileLength;
    }

    public String getHandle_date() {
        return handle_date;
    }

    public void setHandle_date(String handle_date) {
        this.handle_date = handle_date;
    }

    public NET_RECORDFILE_INFO getInfo() {
        return info;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isEmeptyPath() {
        return emeptyPath;
    }

    public void setEmeptyPath(boolean emeptyPath) {
        this.emeptyPath = emeptyPath;
    }

    public boolean isShowTitleDate() {
        return showTitleDate;
    }

    public void setShowTitleDate(boolean showTitleDate) {
        this.showTitleDate = showTitleDate;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setInfo(NET_RECORDFILE_INFO info) {
        this.info = info;
    }
}
