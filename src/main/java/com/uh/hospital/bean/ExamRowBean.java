package com.uh.hospital.bean;

/**
 * One row of the exam detail and pay pages: an optional icon, the title, the value, the row's top
 * margin in pixels and an optional value colour (a colour resource, 0 for the default).
 */
public class ExamRowBean {

    /** Rows that do not start a group sit one pixel apart, which shows as a divider line. */
    private static final int DEFAULT_MARGIN_TOP = 1;

    private int icon;
    private String key;
    private String value;
    /**
     * Starts at the one-pixel default; only the constructors taking a marginTop change it.
     */
    private int marginTop = DEFAULT_MARGIN_TOP;
    private int textColor;

    public ExamRowBean(int icon, String key, String value) {
        this.icon = icon;
        this.key = key;
        this.value = value;
    }

    public ExamRowBean(int icon, String key, String value, int marginTop) {
        this(icon, key, value);
        this.marginTop = marginTop;
    }

    /**
     * Icon 0 stands for no icon, and the margin stays the default 1.
     */
    public ExamRowBean(String key, String value) {
        this(0, key, value);
    }

    /**
     * Chains through the margin constructor, so the icon is 0 and the margin set before the
     * colour.
     */
    public ExamRowBean(String key, String value, int marginTop, int textColor) {
        this(0, key, value, marginTop);
        this.textColor = textColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getTextColor() {
        return textColor;
    }
}
