/*
 * Carries one chat message between components as a Parcelable and orders messages by their time
 * text. The Parcel constructor and writeToParcel move the same eleven fields in the same order,
 * and compareTo lets a list of messages be sorted by time with the standard sort methods.
 */
package com.uh.hospital.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message as the im_msg_his table stores it and the chat screen shows it. It travels in
 * broadcasts as a Parcelable, and messages sort by their time ("yyyy-MM-dd HH:mm:ss").
 */
public class IMMessage implements Parcelable, Comparable<IMMessage> {
    private String content;
    private String fromSubJid;
    private String img_head;
    private String name;
    private int is_send;
    private String touser;
    private String fromuserid;
    /**
     * 1 a message sent by this user, 0 a message received.
     */
    private int msgType;
    private String time;
    private String msg_to;
    private String extend;

    public IMMessage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, strings and ints alike; adding
     * or moving a field in one method without the other shifts every later value.
     */
    protected IMMessage(Parcel in) {
        content = in.readString();
        fromSubJid = in.readString();
        img_head = in.readString();
        name = in.readString();
        is_send = in.readInt();
        touser = in.readString();
        fromuserid = in.readString();
        msgType = in.readInt();
        time = in.readString();
        msg_to = in.readString();
        extend = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild messages from a Parcel, both single
     * messages and arrays.
     */
    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(fromSubJid);
        dest.writeString(img_head);
        dest.writeString(name);
        dest.writeInt(is_send);
        dest.writeString(touser);
        dest.writeString(fromuserid);
        dest.writeInt(msgType);
        dest.writeString(time);
        dest.writeString(msg_to);
        dest.writeString(extend);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public int compareTo(IMMessage other) {
        // A null time counts as an empty string, so messages without a time sort before all others
        // instead of throwing.
        String mine = time == null ? "" : time;
        // Text order matches time order only because the pattern pads every part to a fixed width:
        // hour 09 sorts before 10 since the character 0 comes before 1.
        return mine.compareTo(other.time == null ? "" : other.time);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromSubJid() {
        return fromSubJid;
    }

    public void setFromSubJid(String fromSubJid) {
        this.fromSubJid = fromSubJid;
    }

    public String getImg_head() {
        return img_head;
    }

    public void setImg_head(String img_head) {
        this.img_head = img_head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_send() {
        return is_send;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg_to() {
        return msg_to;
    }

    public void setMsg_to(String msg_to) {
        this.msg_to = msg_to;
    }

    /**
     * extend has no setter, so outside the Parcel constructor it keeps null.
     */
    public String getExtend() {
        return extend;
    }
}
