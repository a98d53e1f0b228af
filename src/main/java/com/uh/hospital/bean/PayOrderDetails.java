/*
 * Models a payment order response for Gson: one DetailsEntity holding the order's fields plus a
 * list of ThirdpaysEntity entries. Each @SerializedName pins a field to its JSON key, so parsing
 * depends on the key string, not on the Java field name; hospUId already differs from its key. All
 * three classes implement Serializable, so a parsed object graph can be written as a whole with
 * standard Java serialization.
 */
package com.uh.hospital.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayOrderDetails implements Serializable{

    /**
     * Stays null when the response has no details key, because Gson leaves fields without a
     * matching key at their defaults.
     */
    @SerializedName("details")
    private DetailsEntity details;
    /**
     * Is null rather than an empty list when thirdpays is absent from the JSON.
     */
    @SerializedName("thirdpays")
    private List<ThirdpaysEntity> thirdpays;

    public DetailsEntity getDetails() {
        return details;
    }

    public void setDetails(DetailsEntity details) {
        this.details = details;
    }

    public List<ThirdpaysEntity> getThirdpays() {
        return thirdpays;
    }

    public void setThirdpays(List<ThirdpaysEntity> thirdpays) {
        this.thirdpays = thirdpays;
    }

    /**
     * Being static nested, it is created without any outer PayOrderDetails instance. All its
     * fields are flat values with no further nesting.
     */
    public static class DetailsEntity implements Serializable{

        @SerializedName("hospname")
        private String hospname;
        @SerializedName("dname")
        private String dname;
        /**
         * state and ptype are kept as raw integers, and this class gives their values no meaning.
         */
        @SerializedName("state")
        private int state;
        @SerializedName("orderno")
        private String orderno;
        @SerializedName("hisflowcode")
        private String hisflowcode;
        @SerializedName("paytime")
        private String paytime;
        @SerializedName("docname")
        private String docname;
        @SerializedName("flownumber")
        private String flownumber;
        @SerializedName("createtime")
        private String createtime;
        @SerializedName("thirdpayorderno")
        private String thirdpayorderno;
        @SerializedName("time")
        private String time;
        @SerializedName("title")
        private String title;
        /**
         * price is parsed as an int while tprice is kept as a String. A JSON value such as 12.5
         * fits tprice, but Gson rejects it for price.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("name")
        private String name;
        @SerializedName("payyedchannel")
        private String payyedchannel;
        @SerializedName("gender")
        private String gender;
        @SerializedName("ptype")
        private int ptype;

        /**
         * orderuno is a separate key from orderno, and each is mapped to its own field.
         */
        @SerializedName("orderuno")
        private String orderuno;
        /**
         * The field name differs from its key: JSON hospitaluid lands here, and getHospUId and
         * setHospUId are its accessors.
         */
        @SerializedName("hospitaluid")
        private String hospUId;
        /**
         * count is an int; a missing key leaves it 0.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("tprice")
        private String tprice;


        public String getTprice() {
            return tprice;
        }

        public void setTprice(String tprice) {
            this.tprice = tprice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getHospname() {
            return hospname;
        }

        public void setHospname(String hospname) {
            this.hospname = hospname;
        }

        public String getHospUId() {
            return hospUId;
        }

        public void setHospUId(String hospUId) {
            this.hospUId = hospUId;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getHisflowcode() {
            return hisflowcode;
        }

        public void setHisflowcode(String hisflowcode) {
            this.hisflowcode = hisflowcode;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getDocname() {
            return docname;
        }

        public void setDocname(String docname) {
            this.docname = docname;
        }

        public String getFlownumber() {
            return flownumber;
        }

        public void setFlownumber(String flownumber) {
            this.flownumber = flownumber;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getThirdpayorderno() {
            return thirdpayorderno;
        }

        public void setThirdpayorderno(String thirdpayorderno) {
            this.thirdpayorderno = thirdpayorderno;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayyedchannel() {
            return payyedchannel;
        }

        public void setPayyedchannel(String payyedchannel) {
            this.payyedchannel = payyedchannel;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getPtype() {
            return ptype;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }

        public String getOrderuno() {
            return orderuno;
        }

        public void setOrderuno(String orderuno) {
            this.orderuno = orderuno;
        }
    }

    /**
     * Gson fills one of these for each element of the thirdpays array, pairing a name with a code.
     */
    public static class ThirdpaysEntity implements Serializable{

        @SerializedName("thirdpayname")
        private String thirdpayname;
        @SerializedName("thirdpaycode")
        private String thirdpaycode;

        public String getThirdpayname() {
            return thirdpayname;
        }

        public void setThirdpayname(String thirdpayname) {
            this.thirdpayname = thirdpayname;
        }

        public String getThirdpaycode() {
            return thirdpaycode;
        }

        public void setThirdpaycode(String thirdpaycode) {
            this.thirdpaycode = thirdpaycode;
        }
    }
}
