package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RecordFileInfo implements Serializable {
    private String fileLength;
    private String info;
    private String thumbnail;
    private boolean emeptyPath;
    private boolean showTitleDate;
    private boolean title;
    public String handle_date;

    public String getFileLength() {
        return fileLength;
    }

    public String getHandle_date() {
        return handle_date;
    }

    public void setHandle_date(String handle_date) {
        this.handle_date = handle_date;
    }

    public String getInfo() {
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
}
