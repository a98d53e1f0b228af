/*
 * Holds one exam registration with its payment settlement details and can be passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel read and write the
 * same thirteen values in the same order, and that order, not the field declaration order, decides
 * the layout. getPayStatus derives a display label from settlement_mark through a switch.
 */
package com.uh.hospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamBean implements Parcelable {

    private String payStatus;
    private int id;
    private String name;
    private String professional;
    private String graduate_major;
    private String organization;
    private String unit_name;
    /**
     * amount is kept as text, so its stored form is passed through untouched and parcelled as a
     * string.
     */
    private String amount;
    private String subjects;
    private String settlement_date;
    private String orderno;
    private int settlement_mark;
    private String exam_date;
    /**
    考试名称
     */
    private String examination;

    /**
     * Reads values in the exact sequence writeToParcel writes them, with examination fifth, after
     * graduate_major. Moving, adding or removing one read without matching the write side shifts
     * every later value onto the wrong field.
     */
    protected ExamBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        professional = in.readString();
        graduate_major = in.readString();
        examination = in.readString();
        organization = in.readString();
        unit_name = in.readString();
        amount = in.readString();
        subjects = in.readString();
        exam_date = in.readString();
        settlement_date = in.readString();
        // settlement_mark is read with readInt because it was written with writeInt, and mixing
        // int and string reads would misalign the rest of the parcel.
        settlement_mark = in.readInt();
        orderno = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getGraduate_major() {
        return graduate_major;
    }

    public void setGraduate_major(String graduate_major) {
        this.graduate_major = graduate_major;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getExam_date() {
        return exam_date;
    }

    public void setExam_date(String exam_date) {
        this.exam_date = exam_date;
    }

    public String getSettlement_date() {
        return settlement_date;
    }

    public void setSettlement_date(String settlement_date) {
        this.settlement_date = settlement_date;
    }

    public int getSettlement_mark() {
        return settlement_mark;
    }

    public void setSettlement_mark(int settlement_mark) {
        this.settlement_mark = settlement_mark;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Computes the label from settlement_mark on each call. Codes 1 through 14 map to the labels
     * listed below, and any other value, including 0 when settlement_mark was never set, returns
     * the unknown label. For example, settlement_mark 11 returns the refund-success label.
     */
    public String getPayStatus(){

//         1待支付，2支付中，3支付完成，4支付失败， 5用户退费申请成功（退款中）， 6用户退费申请失败，7退费受理中（医院审核），
//         8退费受理中（平台受理），9退费受理中（人工结算处理），10退费受理中（第三方支付系统），11退款成功，12退款失败，
//         13单据状态异常，14支付关闭
        switch (getSettlement_mark()){
            case 1:
                return "待支付";
            case 2:
                return "支付中";
            case 3:
                return "支付完成";
            case 4:
                return "支付失败";
            case 5:
                return "用户退费申请成功(退款中)";
            case 6:
                return "用户退费申请失败";
            case 7:
                return "退费受理中（医院审核）";
            case 8:
                return "退费受理中（平台受理）";
            case 9:
                return "退费受理中（人工结算处理）";
            case 10:
                return "退费受理中（第三方支付系统）";
            case 11:
                return "退款成功";
            case 12:
                return "退款失败";
            case 13:
                return "单据状态异常";
            case 14:
                return "支付关闭";
            // Catches 0, negative numbers and codes above 14.
            default:
                return "未知";
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints and eleven strings, and this sequence must stay identical to the Parcel
        // constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(professional);
        dest.writeString(graduate_major);
        dest.writeString(examination);
        dest.writeString(organization);
        dest.writeString(unit_name);
        dest.writeString(amount);
        dest.writeString(subjects);
        dest.writeString(exam_date);
        dest.writeString(settlement_date);
        dest.writeInt(settlement_mark);
        dest.writeString(orderno);
    }

    /**
     * Required by the Parcelable contract for unmarshalling. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ExamBean> CREATOR = new Creator<ExamBean>() {
        @Override
        public ExamBean createFromParcel(Parcel in) {
            return new ExamBean(in);
        }

        @Override
        public ExamBean[] newArray(int size) {
            return new ExamBean[size];
        }
    };
}
