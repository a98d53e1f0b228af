package com.uh.hospital.bean;

/**
 * A menu entry of a group's topics: its type, name, icon and the number of topics of that type.
 */
public class GroupMenuBean {
    private final int type;
    private final String menuname;
    private final int resourceId;
    /**
     * The only field set after construction; null until setNum is called, and kept as text.
     */
    private String num;

    public GroupMenuBean(int type, String menuname, int resourceId) {
        this.type = type;
        this.menuname = menuname;
        this.resourceId = resourceId;
    }

    public String getMenuname() {
        return menuname;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
