/*
 * Models one study entry for a multi-type list adapter: the entry's ctype doubles as its item
 * type, so one list can give articles and videos different layouts, and the other fields are
 * read-only values filled from the data.
 */
package com.uh.hospital.yilianti.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A study entry of the medical consortium: ctype 1 is an article, 2 a video, and that type is the
 * row type the study lists choose their layout by.
 */
public class StudyMultiItem implements MultiItemEntity {
    private String id;
    private int ctype;
    private String title;
    private String doctorname;
    private String hospitalname;
    private String deptname;
    private String imgurl;
    private String vedio_picurl;
    /**
     * Length and counts are kept as strings; nothing here parses or checks them.
     */
    private String time_len;
    private String seenum;
    private String commentnum;
    private String istop;
    private String quintessence;

    /**
     * Returns ctype unchanged; an entry whose data lacks ctype reads 0, which is neither type 1
     * nor 2.
     */
    @Override
    public int getItemType() {
        return ctype;
    }

    public String getId() {
        return id;
    }

    public int getCtype() {
        return ctype;
    }

    public String getTitle() {
        return title;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getVedio_picurl() {
        return vedio_picurl;
    }

    public String getTime_len() {
        return time_len;
    }

    public String getSeenum() {
        return seenum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getIstop() {
        return istop;
    }

    public String getQuintessence() {
        return quintessence;
    }
}
