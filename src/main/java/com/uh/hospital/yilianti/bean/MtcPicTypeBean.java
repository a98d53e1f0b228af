package com.uh.hospital.yilianti.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A kind of picture a referral asks for, with the images the doctor uploaded for it; the list of
 * them is passed to the confirm screen in an Intent.
 */
public class MtcPicTypeBean implements Parcelable {
    private String id;
    private String name;
    private ArrayList<String> imgList;

    /**
     * Leaves every field null. Only imgList can be set afterwards.
     */
    public MtcPicTypeBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MtcPicTypeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        // A null list written by writeStringList reads back as null, not as an empty list.
        imgList = in.createStringArrayList();
    }

    /**
     * Android finds this through a public static field named CREATOR. Renaming it breaks
     * unparcelling.
     */
    public static final Creator<MtcPicTypeBean> CREATOR = new Creator<MtcPicTypeBean>() {
        @Override
        public MtcPicTypeBean createFromParcel(Parcel in) {
            return new MtcPicTypeBean(in);
        }

        @Override
        public MtcPicTypeBean[] newArray(int size) {
            return new MtcPicTypeBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read in the constructor at the same position.
        // Otherwise every later field reads back wrong.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(imgList);
    }
}
