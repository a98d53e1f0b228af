/*
 * Holds the details of one disease zone: its name, picture URL, hospital and department names and
 * ids, and creation date. These can travel between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The no-argument constructor plus the
 * setters let the object be built one field at a time.
 */
package com.uh.hospital.diseasearea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功 能：疾病专区详情实体类
 */
public class DiseaseZoneBean implements Parcelable {
    private String createdate;
    private String deptname;
    /**
     * Numeric ids default to 0 when they are never set, and that 0 is written into the parcel like
     * any other value.
     */
    private int deptuid;
    private String hospitalname;
    private int hospitaluid;
    private String id;
    private String zonename;
    private String pictureurl;

    public DiseaseZoneBean() {

    }

    /**
     * A Parcel is read by position, so these reads must follow the exact order and types used in
     * writeToParcel; adding a field means changing both places in step.
     */
    protected DiseaseZoneBean(Parcel in) {
        createdate = in.readString();
        deptname = in.readString();
        deptuid = in.readInt();
        hospitalname = in.readString();
        hospitaluid = in.readInt();
        id = in.readString();
        zonename = in.readString();
        pictureurl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object, and to build
     * arrays of it, from a Parcel.
     */
    public static final Creator<DiseaseZoneBean> CREATOR = new Creator<DiseaseZoneBean>() {
        @Override
        public DiseaseZoneBean createFromParcel(Parcel in) {
            return new DiseaseZoneBean(in);
        }

        @Override
        public DiseaseZoneBean[] newArray(int size) {
            return new DiseaseZoneBean[size];
        }
    };

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(int deptuid) {
        this.deptuid = deptuid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(int hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the layout that the Parcel constructor reads: strings and ints
        // interleave exactly as declared.
        dest.writeString(createdate);
        dest.writeString(deptname);
        dest.writeInt(deptuid);
        dest.writeString(hospitalname);
        dest.writeInt(hospitaluid);
        dest.writeString(id);
        dest.writeString(zonename);
        dest.writeString(pictureurl);
    }
}
