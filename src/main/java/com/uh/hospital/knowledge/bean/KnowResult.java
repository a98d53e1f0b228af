/*
 * Holds a list of knowledge result entries. Each entry is a Parcelable record of five strings (id,
 * text, lx, href, icon), so entries can be passed between Android components. The outer class is a
 * plain holder with a getter and setter. The nested bean writes its fields to a Parcel, and the
 * protected constructor reads them back in the same order. CREATOR rebuilds single items and
 * arrays from a parcel.
 */
package com.uh.hospital.knowledge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KnowResult {

    /**
     * Null until setKnowResultBeans is called, so callers must check it before iterating.
     */
    private List<KnowResultBean> knowResultBeans;


    public List<KnowResultBean> getKnowResultBeans() {
        return knowResultBeans;
    }

    public void setKnowResultBeans(List<KnowResultBean> knowResultBeans) {
        this.knowResultBeans = knowResultBeans;
    }

    /**
     * Default constructor plus setters are used when building entries in code; the Parcel
     * constructor is used only by CREATOR.
     */
    public static class KnowResultBean implements Parcelable {

        private String id;
        private String text;
        private String lx;
        private String href;
        private String icon;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getLx() {
            return lx;
        }

        public String getHref() {
            return href;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public KnowResultBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a new field must be added
         * at the same position in both methods, or every later field shifts.
         */
        protected KnowResultBean(Parcel in) {
            id = in.readString();
            text = in.readString();
            lx = in.readString();
            href = in.readString();
            icon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(text);
            dest.writeString(lx);
            dest.writeString(href);
            dest.writeString(icon);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no special objects such as file descriptors; every
            // field here is a plain string.
            return 0;
        }

        /**
         * Android finds this field by name when unparcelling, so it must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<KnowResultBean> CREATOR = new Creator<KnowResultBean>() {
            @Override
            public KnowResultBean createFromParcel(Parcel in) {
                return new KnowResultBean(in);
            }

            @Override
            public KnowResultBean[] newArray(int size) {
                return new KnowResultBean[size];
            }
        };
    }
}
