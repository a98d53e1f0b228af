/*
 * Holds one question record and lets Android pass it between components as a Parcelable. The
 * Parcel constructor and writeToParcel move twenty-one fields in one fixed order, and CREATOR
 * hands each incoming parcel to that constructor. The answer list is the one field left out of the
 * parcel. A copy rebuilt from a parcel therefore answers isReply from its stored reply flag, while
 * an instance whose list has been set derives the answer from that list's size.
 */
package com.uh.hospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatientQuestion implements Parcelable {

    private String addrcity;
    private String addrcountry;
    private String addrprovince;
    private String content;
    private String createdate;
    private String doctoruid;
    private int id;
    private String imgurl;
    private int mid;
    private int num;
    private int parentid;
    private String phone;
    private int signtype;
    private String tousername;
    private int type;
    private String upnum;
    private int upstate;
    private String userid;
    private String username;
    /**
     * The wildcard leaves the element type open, and this class reads only the list's size. The
     * list is not written to the parcel, so it is null on any instance built by the Parcel
     * constructor until setHarsDoctorInteractionAnswer is called.
     */
    private List<?> harsDoctorInteractionAnswer;
    /**
     * isReply consults this flag only while the answer list is null. It travels through the parcel
     * as a single byte.
     */
    private boolean reply;
    private String sid;

    /**
     * Fills only five fields, and everything else keeps Java defaults: null strings, 0 ints and
     * reply false. A fresh instance therefore reports isReply false until the list or the flag is
     * set.
     */
    public PatientQuestion(int type, String content, String username, String doctoruid, String createdate) {
        this.content = content;
        this.type = type;
        this.username = username;
        this.doctoruid = doctoruid;
        this.createdate = createdate;
    }

    /**
     * Reads must match writeToParcel in both type and order. A parcel is an untyped stream, so
     * inserting, dropping or reordering one read shifts every later field and can pair a String
     * read with int data. A new field has to go in at the same position in both methods.
     */
    protected PatientQuestion(Parcel in) {
        addrcity = in.readString();
        addrcountry = in.readString();
        addrprovince = in.readString();
        content = in.readString();
        createdate = in.readString();
        doctoruid = in.readString();
        id = in.readInt();
        imgurl = in.readString();
        mid = in.readInt();
        num = in.readInt();
        parentid = in.readInt();
        phone = in.readString();
        signtype = in.readInt();
        tousername = in.readString();
        type = in.readInt();
        upnum = in.readString();
        upstate = in.readInt();
        userid = in.readString();
        username = in.readString();
        // Booleans are carried as a byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        reply = in.readByte() != 0;
        sid = in.readString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them and skips
     * harsDoctorInteractionAnswer, so a round trip drops the list but keeps the reply flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addrcity);
        dest.writeString(addrcountry);
        dest.writeString(addrprovince);
        dest.writeString(content);
        dest.writeString(createdate);
        dest.writeString(doctoruid);
        dest.writeInt(id);
        dest.writeString(imgurl);
        dest.writeInt(mid);
        dest.writeInt(num);
        dest.writeInt(parentid);
        dest.writeString(phone);
        dest.writeInt(signtype);
        dest.writeString(tousername);
        dest.writeInt(type);
        dest.writeString(upnum);
        dest.writeInt(upstate);
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeByte((byte) (reply ? 1 : 0));
        dest.writeString(sid);
    }

    /**
     * 0 tells the framework the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of the requested size filled with nulls.
     */
    public static final Creator<PatientQuestion> CREATOR = new Creator<PatientQuestion>() {
        @Override
        public PatientQuestion createFromParcel(Parcel in) {
            return new PatientQuestion(in);
        }

        @Override
        public PatientQuestion[] newArray(int size) {
            return new PatientQuestion[size];
        }
    };

    public String getAddrcity() {
        return addrcity;
    }

    public void setAddrcity(String addrcity) {
        this.addrcity = addrcity;
    }

    public String getAddrcountry() {
        return addrcountry;
    }

    public void setAddrcountry(String addrcountry) {
        this.addrcountry = addrcountry;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSigntype() {
        return signtype;
    }

    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpnum() {
        return upnum;
    }

    public void setUpnum(String upnum) {
        this.upnum = upnum;
    }

    public int getUpstate() {
        return upstate;
    }

    public void setUpstate(int upstate) {
        this.upstate = upstate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<?> getHarsDoctorInteractionAnswer() {
        return harsDoctorInteractionAnswer;
    }

    public void setHarsDoctorInteractionAnswer(List<?> harsDoctorInteractionAnswer) {
        this.harsDoctorInteractionAnswer = harsDoctorInteractionAnswer;
    }

    public boolean isReply() {
        // The answer list is not parcelled; fall back to the stored flag when it is absent
        if (getHarsDoctorInteractionAnswer() == null)
            return reply;
        // With a list present the stored flag is ignored. An empty list gives false even after
        // setReply(true), and a list of two answers gives true even when the flag is false.
        if (getHarsDoctorInteractionAnswer().size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Has an effect on isReply only while the answer list is null.
     */
    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns the same shared instance held in CREATOR.
     */
    public static Parcelable.Creator<PatientQuestion> getCREATOR() {
        return CREATOR;
    }

}
