package com.uh.hospital.bean;

/**
 * A message type on the home page: its icon, its name and the count of unread messages (empty
 * hides the badge).
 */
public class IndexMessageBean {
    private int resId;
    private String typename;
    /**
     * Text, so an empty value can stand for no badge, apart from zero.
     */
    private String num;

    public int getResId() {
        return resId;
    }

    public String getTypename() {
        return typename;
    }

    public String getNum() {
        return num;
    }
}
