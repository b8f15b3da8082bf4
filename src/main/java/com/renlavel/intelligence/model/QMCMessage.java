/*
 * Carries one push message (title, content, msgId, type) as plain strings, Serializable through
 * BaseBean and Parcelable through QMCMessageCreator.
 */
package com.renlavel.intelligence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息
 */
public class QMCMessage extends BaseBean implements Parcelable {

    String title;
    String content;
    String msgId;
    /**
     * Package-private, so code in this package can set fields without the setters.
     */
    String type;

    public static final Parcelable.Creator CREATOR = new QMCMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as four strings in this order; Parcel reads are positional, so the reader must
        // take them back in the same order or the fields swap.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(msgId);
        dest.writeString(type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
