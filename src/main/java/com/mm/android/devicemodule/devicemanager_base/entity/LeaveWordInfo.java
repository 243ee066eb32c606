/*
 * Carries one left message: sender, receiver, time, content type, attachment, text, reply, and the
 * answered, read and urgent flags, all set through setters. Only sender, receiver, time, content
 * type and attachment go through the parcel, in that order in both writeToParcel and the Parcel
 * constructor. After unparcelling, content is null and the three flags are false. reply is the
 * empty string, because its field initializer also runs in the parcel constructor.
 */
package com.mm.android.devicemodule.devicemanager_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveWordInfo implements Parcelable{
    private long time;
    public String content;
    /**
     * Starts as an empty string rather than null in both constructors, until setReply changes it.
     */
    private String reply = "";
    private String sender;
    /**
     * receiver and contentType have setters but no getters and are read back only from the parcel.
     */
    private String receiver;
    private boolean answered;
    private boolean read;
    private String attachment;
    private boolean urgent;
    private String contentType;

    public LeaveWordInfo() {

    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getSender() {
        return sender;
    }

    public String getAttachment() {
        return attachment;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five fields; their order must match the reads in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sender);
        dest.writeString(this.receiver);
        dest.writeLong(this.time);
        dest.writeString(this.contentType);
        dest.writeString(this.attachment);
    }

    /**
     * Fields not read here keep their initializers or Java defaults.
     */
    protected LeaveWordInfo(Parcel in) {
        this.sender = in.readString();
        this.receiver = in.readString();
        this.time = in.readLong();
        this.contentType = in.readString();
        this.attachment = in.readString();
    }

    public static final Parcelable.Creator<LeaveWordInfo> CREATOR = new Parcelable.Creator<LeaveWordInfo>() {
        @Override
        public LeaveWordInfo createFromParcel(Parcel source) {
            return new LeaveWordInfo(source);
        }

        @Override
        public LeaveWordInfo[] newArray(int size) {
            return new LeaveWordInfo[size];
        }
    };
}
