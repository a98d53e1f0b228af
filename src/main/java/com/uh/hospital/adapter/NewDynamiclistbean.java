package com.uh.hospital.adapter;

/**
 * One choice of the post type grid: its title.
 */
public class NewDynamiclistbean {

    /**
     * Set once in the constructor and never changed afterward.
     */
    private final String title;

    public NewDynamiclistbean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
