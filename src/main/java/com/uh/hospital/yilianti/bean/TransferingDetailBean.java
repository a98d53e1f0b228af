/*
 * Models the detail response of one referral: the body's result is the referral itself, imglist
 * groups its record images by type, and comdelist lists the comment words. ResultBean and
 * ComdelistBean implement Serializable while ImageType and ImageBean do not, so only the first two
 * can be handed to another screen as Serializable Intent extras.
 */
package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The detail of one referral: the referral itself, its record images by type, and the hospital's
 * comment words offered when accepting it.
 */
public class TransferingDetailBean extends BaseBody {
    /**
     * Null when the body carries no referral, so getResult callers see null.
     */
    private ResultBean result;
    /**
     * Kept apart from result.imgurl; nothing here keeps the two in step.
     */
    private List<ImageType> imglist;
    /**
     * Declared as ArrayList rather than List; since ArrayList is Serializable and so is each
     * ComdelistBean, the whole list can go into an Intent as one extra.
     */
    private ArrayList<ComdelistBean> comdelist;

    public ResultBean getResult() {
        return result;
    }

    public List<ImageType> getImglist() {
        return imglist;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public ArrayList<ComdelistBean> getComdelist() {
        return comdelist;
    }

    /**
     * The referral: the patient, where it comes from and goes to, tmode (0/1 apply type), type
     * (0 up, 1 down), state (0 to do, 1 accepted, 2 refused, 3 revoked, 40-42 in hand), and the
     * comma-separated image URLs.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        /**
         * An int, so a missing sex reads 0; everything else in the referral is a string.
         */
        private int sex;
        private String tmode;
        /**
         * tmode, type and state are strings, so test them with equals, e.g. "1".equals(getType())
         * for a downward referral; == compares references and may not match.
         */
        private String type;
        private String age;
        private String province;
        private String city;
        private String district;
        private String address;
        private String medicaltype;
        private String idcard;
        private String phone;
        private String applyhospitaluname;
        private String applydeptname;
        private String applydoctorname;
        private String appointmenthospitaluname;
        private String appointmentdeptname;
        private String appointmentdoctorname;
        private String createdate;
        private String checkdate;
        private String inhospitaldate;
        /**
         * States 40, 41 and 42 are three distinct codes that all read as in hand, so a check for
         * that group must test each of the three.
         */
        private String state;
        private String appstate;
        private String isbackout;
        private String refusalcause;
        private String conditionofapatient;
        private String introduc;
        /**
         * One string holding the image URLs joined by commas: splitting "a.jpg,b.jpg" on ","
         * yields two URLs.
         */
        private String imgurl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getTmode() {
            return tmode;
        }

        public String getType() {
            return type;
        }

        public String getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getMedicaltype() {
            return medicaltype;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public String getApplyhospitaluname() {
            return applyhospitaluname;
        }

        public String getApplydeptname() {
            return applydeptname;
        }

        public String getApplydoctorname() {
            return applydoctorname;
        }

        public String getAppointmenthospitaluname() {
            return appointmenthospitaluname;
        }

        public String getAppointmentdeptname() {
            return appointmentdeptname;
        }

        public String getAppointmentdoctorname() {
            return appointmentdoctorname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getCheckdate() {
            return checkdate;
        }

        public String getInhospitaldate() {
            return inhospitaldate;
        }

        public String getState() {
            return state;
        }

        public String getAppstate() {
            return appstate;
        }

        public String getIsbackout() {
            return isbackout;
        }

        public String getRefusalcause() {
            return refusalcause;
        }

        public String getConditionofapatient() {
            return conditionofapatient;
        }

        public String getIntroduc() {
            return introduc;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    /**
     * One kind of record image with its images.
     */
    public static class ImageType {
        private String typename;
        /**
         * Each ImageBean pairs an imgicon and an imgurl string; the list is null when the data
         * leaves it out.
         */
        private List<ImageBean> imglist;

        public String getTypename() {
            return typename;
        }

        public List<ImageBean> getImglist() {
            return imglist;
        }

        public static class ImageBean {
            private String imgicon;
            private String imgurl;

            public String getImgicon() {
                return imgicon;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }

    /**
     * A comment word the accepting doctor can pick.
     */
    public static class ComdelistBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
