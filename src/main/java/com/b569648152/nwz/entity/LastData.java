/*
 * Holds one latest-reading record as plain fields: a type code with its display name, an int level
 * with its display name, the value and description as text, and a time string. Each name sits
 * beside its code without being derived from it, so setting type or level does not change typeName
 * or levelName. Setters store values unchecked; unset ints read 0 and unset Strings null.
 */
package com.b569648152.nwz.entity;

/**
 * The latest reading of one kind that the server reports.
 */
public class LastData {

    private int id;
    private int userId;
    private String type;
    private String typeName;
    private int level;
    private String levelName;
    /**
     * value is a String, so a number of any kind arrives as text and must be parsed by the reader.
     */
    private String value;
    private String desc;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
