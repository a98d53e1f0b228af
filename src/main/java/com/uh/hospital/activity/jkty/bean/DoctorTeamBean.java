/*
 * Carries a doctor team, its service packages and its members between Android components, with
 * Parcelable implemented at three levels. In each class, writeToParcel and the protected Parcel
 * constructor must stay in step: the constructor reads the same values in the same order that
 * writeToParcel writes them. When the system rebuilds an object, it does so through that class's
 * CREATOR, which calls the constructor. Only int, String and boolean fields go into the Parcel.
 * TeampackagesBean builds its price label from the amount and unit rather than returning a stored
 * string.
 */
package com.uh.hospital.activity.jkty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DoctorTeamBean implements Parcelable {

    private int id;
    private String teamspecil;
    private String teamname;
    private String teamintro;
    private ArrayList<TeampackagesBean> teampackages;
    private ArrayList<TeammemberBean> teammember;

    /**
     * Reads id, then three Strings, in exactly the order writeToParcel writes them. Reordering
     * either side shifts every later read onto the wrong value. The lists teampackages and
     * teammember are not read, so they are null in an object built here.
     */
    protected DoctorTeamBean(Parcel in) {
        id = in.readInt();
        teamspecil = in.readString();
        teamname = in.readString();
        teamintro = in.readString();
    }

    /**
     * Writes the four scalar fields only; any new field must be added here and to the constructor
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(teamspecil);
        dest.writeString(teamname);
        dest.writeString(teamintro);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeamspecil() {
        return teamspecil;
    }

    public void setTeamspecil(String teamspecil) {
        this.teamspecil = teamspecil;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamintro() {
        return teamintro;
    }

    public void setTeamintro(String teamintro) {
        this.teamintro = teamintro;
    }

    public ArrayList<TeampackagesBean> getTeampackages() {
        return teampackages;
    }

    public void setTeampackages(ArrayList<TeampackagesBean> teampackages) {
        this.teampackages = teampackages;
    }

    public ArrayList<TeammemberBean> getTeammember() {
        return teammember;
    }

    public void setTeammember(ArrayList<TeammemberBean> teammember) {
        this.teammember = teammember;
    }

    /**
     * Only id, docid and doctorname cross the Parcel. pictureurl and docrank stay null in an
     * object rebuilt from one.
     */
    public static class TeammemberBean implements Parcelable {

        private int id;
        private String docid;
        private String doctorname;
        /**
         * Typed Object, so these two fields hold whatever object the setter receives and must be
         * type-checked before use.
         */
        private Object pictureurl;
        private Object docrank;

        protected TeammemberBean(Parcel in) {
            id = in.readInt();
            docid = in.readString();
            doctorname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(docid);
            dest.writeString(doctorname);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public Object getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(Object pictureurl) {
            this.pictureurl = pictureurl;
        }

        public Object getDocrank() {
            return docrank;
        }

        public void setDocrank(Object docrank) {
            this.docrank = docrank;
        }

        /**
         * Android finds the rebuild factory by this public static field named CREATOR. newArray
         * returns an array of the given size filled with nulls.
         */
        public static final Creator<TeammemberBean> CREATOR = new Creator<TeammemberBean>() {
            @Override
            public TeammemberBean createFromParcel(Parcel in) {
                return new TeammemberBean(in);
            }

            @Override
            public TeammemberBean[] newArray(int size) {
                return new TeammemberBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class TeampackagesBean implements Parcelable {

        private int id;
        private int fwbjfdw;
        private String fwbmc;
        private String fwbsm;
        private String b_price;
        private String fwblx;
        private int fwbje;
        private boolean flag;

        protected TeampackagesBean(Parcel in) {
            id = in.readInt();
            fwbjfdw = in.readInt();
            fwbmc = in.readString();
            fwbsm = in.readString();
            b_price = in.readString();
            fwblx = in.readString();
            fwbje = in.readInt();
            // The boolean travels as a single byte; any nonzero byte reads back as true, matching
            // the 1 or 0 written below.
            flag = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(fwbjfdw);
            dest.writeString(fwbmc);
            dest.writeString(fwbsm);
            dest.writeString(b_price);
            dest.writeString(fwblx);
            dest.writeInt(fwbje);
            dest.writeByte((byte) (flag ? 1 : 0));
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFwbjfdw() {
            return fwbjfdw;
        }

        public void setFwbjfdw(int fwbjfdw) {
            this.fwbjfdw = fwbjfdw;
        }

        public String getFwbmc() {
            return fwbmc;
        }

        public void setFwbmc(String fwbmc) {
            this.fwbmc = fwbmc;
        }

        public String getFwbsm() {
            return fwbsm;
        }

        public void setFwbsm(String fwbsm) {
            this.fwbsm = fwbsm;
        }

        public int getFwbje() {
            return fwbje;
        }

        public void setFwbje(int fwbje) {
            this.fwbje = fwbje;
        }

        // Price label built from the amount and the billing unit
        public String getB_price() {
            // Ignores the b_price field and builds the label on each call. For example, fwbje 300
            // with fwbjfdw 2 gives "300元/月", and with fwbjfdw left at its default 0 it gives
            // "300元/年".
            return fwbje + "元/" + unitName(fwbjfdw);
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getFwblx() {
            return fwblx;
        }

        public void setFwblx(String fwblx) {
            this.fwblx = fwblx;
        }

        /**
         * Maps 1 to 日, 2 to 月 and 3 to 季. Every other value, including 0, negatives and numbers
         * above 3, falls through to 年.
         */
        private String unitName(int i){
            if (1 == i){
                return "日";
            }else if (2 == i){
                return "月";
            }else if (3 == i){
                return "季";
            }else {
                return "年";
            }
        }

        public static final Creator<TeampackagesBean> CREATOR = new Creator<TeampackagesBean>() {
            @Override
            public TeampackagesBean createFromParcel(Parcel in) {
                return new TeampackagesBean(in);
            }

            @Override
            public TeampackagesBean[] newArray(int size) {
                return new TeampackagesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static final Creator<DoctorTeamBean> CREATOR = new Creator<DoctorTeamBean>() {
        @Override
        public DoctorTeamBean createFromParcel(Parcel in) {
            return new DoctorTeamBean(in);
        }

        @Override
        public DoctorTeamBean[] newArray(int size) {
            return new DoctorTeamBean[size];
        }
    };

    /**
     * Returning 0 tells Android the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
