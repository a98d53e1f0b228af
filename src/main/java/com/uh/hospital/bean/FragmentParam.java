/*
 * Bundles the settings a list screen needs: a title, a request name and body, an item layout
 * resource id, an item class name, whether paging is on, and an empty-state message and image. It
 * is Parcelable, so it can travel in an Android Bundle, and writeToParcel and the Parcel
 * constructor must keep the same eight-value order.
 */
package com.uh.hospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentParam implements Parcelable {

    private String title;
    private String requestName;
    private String requestBody;
    private int itemLayoutId;
    private String itemClassName;
    private boolean page;
    private String emptyMsg;
    private int emptyImg;

    /**
     * Sets the five required values and turns paging on, while emptyMsg stays null and emptyImg
     * stays 0 until their setters are called.
     */
    public FragmentParam(String title, String requestName, String requestBody, int itemLayoutId, String itemClassName) {
        this.title = title;
        this.requestName = requestName;
        this.requestBody = requestBody;
        this.itemLayoutId = itemLayoutId;
        this.itemClassName = itemClassName;
        page = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public String getItemClassName() {
        return itemClassName;
    }

    public void setItemClassName(String itemClassName) {
        this.itemClassName = itemClassName;
    }

    public boolean isPage() {
        return page;
    }

    public void setPage(boolean page) {
        this.page = page;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public int getEmptyImg() {
        return emptyImg;
    }

    public void setEmptyImg(int emptyImg) {
        this.emptyImg = emptyImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.requestName);
        dest.writeString(this.requestBody);
        dest.writeInt(this.itemLayoutId);
        dest.writeString(this.itemClassName);
        // page is encoded as a single byte, 1 or 0, and decoded in the Parcel constructor as true
        // for any nonzero byte.
        dest.writeByte(this.page ? (byte) 1 : (byte) 0);
        dest.writeString(this.emptyMsg);
        dest.writeInt(this.emptyImg);
    }

    /**
     * Reads in the same order as writeToParcel: three strings, an int, a string, a byte, a string
     * and an int. Any mismatch shifts later values onto the wrong fields.
     */
    protected FragmentParam(Parcel in) {
        this.title = in.readString();
        this.requestName = in.readString();
        this.requestBody = in.readString();
        this.itemLayoutId = in.readInt();
        this.itemClassName = in.readString();
        this.page = in.readByte() != 0;
        this.emptyMsg = in.readString();
        this.emptyImg = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances, and newArray yields an array of nulls.
     */
    public static final Creator<FragmentParam> CREATOR = new Creator<FragmentParam>() {
        @Override
        public FragmentParam createFromParcel(Parcel source) {
            return new FragmentParam(source);
        }

        @Override
        public FragmentParam[] newArray(int size) {
            return new FragmentParam[size];
        }
    };
}
