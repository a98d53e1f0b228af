/*
 * Carries one group member's hospital, doctor, department, picture, role and ids, plus a selection
 * flag, and can be flattened into a Parcel and rebuilt from it. A Parcel stores no field names, so
 * the Parcel constructor and writeToParcel must read and write the same fields in the same order.
 * CREATOR is the entry point Android uses to rebuild instances and arrays.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable {
    private String Id, hospitalname, doctorname, deptname, pictureurl, role;
    private int doctoruid, group_id;
    /**
     * Selection state, false by default; it travels through the Parcel as a single byte.
     */
    private boolean isCheck = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them: Id, hospital, doctor, dept, the
     * two ints, picture, the check byte, then role. Moving one read shifts every later field; for
     * example, swapping the two int reads would put group_id into doctoruid.
     */
    protected GroupMember(Parcel in) {
        Id = in.readString();
        hospitalname = in.readString();
        doctorname = in.readString();
        deptname = in.readString();
        doctoruid = in.readInt();
        group_id = in.readInt();
        pictureurl = in.readString();
        // Any nonzero byte counts as checked, while writeToParcel only ever writes 1 or 0.
        isCheck = in.readByte() != 0;
        role = in.readString();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(int doctoruid) {
        this.doctoruid = doctoruid;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * This order is the contract that the Parcel constructor reads back, so a new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(hospitalname);
        dest.writeString(doctorname);
        dest.writeString(deptname);
        dest.writeInt(doctoruid);
        dest.writeInt(group_id);
        dest.writeString(pictureurl);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(role);
    }

    /**
     * Zero means the flattened object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
