package com.uh.hospital;

/**
 * One booked patient of the older "my bookings" list (MyPatientAdapter): name, sex, age, the
 * booking's state text, the visit date and the phone.
 */
public class MyPatientBean {

    private String name;
    private String sex;
    /**
     * A primitive int, so an age that is never set reads as 0 rather than null.
     */
    private int age;
    private String raturetype;
    private String visitdate;
    private String phone;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getRaturetype() {
        return raturetype;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public String getPhone() {
        return phone;
    }
}
