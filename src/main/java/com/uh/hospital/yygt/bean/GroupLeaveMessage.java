/*
 * Models a paged reply of message entries: a String status code and message wrap a ResultEntity,
 * which carries page counters and a list of ResultEntityBean entries. Each entry can be written to
 * and rebuilt from an Android Parcel through writeToParcel and CREATOR. Entries sort by their
 * createdate text, which compareTo turns into Date values through DateUtil.str2Date. Nothing here
 * checks the page counters against the list size; they are stored exactly as set.
 */
package com.uh.hospital.yygt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.uh.hospital.push.DateUtil;

import java.util.Date;
import java.util.List;

public class GroupLeaveMessage {

    /**
     * Null until setResult is called, so callers reading getResult().getResult() must check both
     * levels.
     */
    private ResultEntity result;
    /**
     * Kept as a String here, while the other reply classes in this package hold code as an int.
     */
    private String code;
    private String msg;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Page wrapper: the four counters describe the page and result holds that page's entries;
     * ResultEntityBean is nested inside it.
     */
    public static class ResultEntity {

        private int currentPageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        /**
         * May be null or empty. Its order is whatever was set; callers sort it by date through
         * ResultEntityBean.compareTo.
         */
        private List<ResultEntityBean> result;

        public void setCurrentPageNo(int currentPageNo) {
            this.currentPageNo = currentPageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public void setResult(List<ResultEntityBean> result) {
            this.result = result;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultEntityBean> getResult() {
            return result;
        }

/**
 * One entry. It implements Parcelable so it can pass between Android components, and Comparable so
 * a list of entries can be sorted by createdate.
 */
public static class ResultEntityBean implements Parcelable ,Comparable<ResultEntityBean>{
    private int id;
    private String content;
    private String doctorname;
    private String createdate;
    private String doctoruid;
    private int sn1;
    private int state;
    private int group_id;
    private String hospitalname;
    private String deptname;
    private String pictureurl;

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    /**
     * Writes eight fields: one int, four strings, then three ints. hospitalname, deptname and
     * pictureurl are not written, so a copy rebuilt by CREATOR has them null. A Parcel is read by
     * position, so any change here must be made to createFromParcel in the same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.doctorname);
        dest.writeString(this.createdate);
        dest.writeString(this.doctoruid);
        dest.writeInt(this.sn1);
        dest.writeInt(this.state);
        dest.writeInt(this.group_id);
    }

    /**
     * The Parcelable contract requires this exact name, CREATOR; Android looks it up by reflection
     * to rebuild entries.
     */
    public static final Parcelable.Creator<ResultEntityBean> CREATOR = new Parcelable.Creator<ResultEntityBean>() {
        // Builds a fresh entry through the setters. A mismatch in order or type with writeToParcel
        // would shift every later value.
        public ResultEntityBean createFromParcel(Parcel source) {
            ResultEntityBean resultEntityBean = new ResultEntityBean();
            // read back in the same order as writeToParcel
            resultEntityBean.setId(source.readInt());
            resultEntityBean.setContent(source.readString());
            resultEntityBean.setDoctorname(source.readString());
            resultEntityBean.setCreatedate(source.readString());
            resultEntityBean.setDoctoruid(source.readString());
            resultEntityBean.setSn1(source.readInt());
            resultEntityBean.setState(source.readInt());
            resultEntityBean.setGroup_id(source.readInt());
            return resultEntityBean;
        }

        // Returns an array of nulls of the requested size, as the Parcelable contract needs for
        // typed arrays.
        public ResultEntityBean[] newArray(int size) {
            return new ResultEntityBean[size];
        }
    };

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setSn1(int sn1) {
        this.sn1 = sn1;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public int getSn1() {
        return sn1;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public int getState() {
        return state;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getGroup_id() {
        return group_id;
    }

    // Orders by creation date, earliest first; missing dates compare as equal.
    public int compareTo(ResultEntityBean another) {
        // pattern, thisCreatedate and anotherCreatedate are final and assigned on every branch that
        // reaches the parse below.
        final String pattern;
        final String thisCreatedate;
        final String anotherCreatedate;

        // Both dates are needed; if either is null the method returns 0 before any parsing.
        if(this.getCreatedate() != null && another.getCreatedate() != null) {
            // Both strings must be exactly 20 characters to take the full pattern. For example,
            // two 20-character values keep their whole text, while a 20-character value and a
            // 23-character value both go to the else branch.
            if(this.getCreatedate().length() == another.getCreatedate().length() && this.getCreatedate().length() == 20){
                pattern = "yyyy-MM-dd HH:mm:ss SSS";
                thisCreatedate = this.getCreatedate();
                anotherCreatedate = another.getCreatedate();

            }
            else {
                // A null pattern is passed straight to DateUtil.str2Date, which decides how the
                // trimmed text is read.
                pattern = null;
                // Keeps the first 19 characters of each value and drops the rest. A value shorter
                // than 19 characters makes substring throw StringIndexOutOfBoundsException.
                thisCreatedate = this.getCreatedate().substring(0,19);
                anotherCreatedate = another.getCreatedate().substring(0,19);

            }
        }
        else
            return 0;
        // Both values are parsed with the same pattern, so they are always compared in one format.
        Date date1 = DateUtil.str2Date(thisCreatedate, pattern);
        Date date2 = DateUtil.str2Date(anotherCreatedate,pattern);


        // Returns -1 or 1 rather than a subtraction of times, so the result cannot overflow; equal
        // instants fall through to 0.
        if (date1.before(date2))
            return -1;
        else if (date2.before(date1))
            return 1;

        return 0;
    }
}
    }
}
