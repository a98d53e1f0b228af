/*
 * Holds a device record: the user id it belongs to, its Bluetooth name and address, and a sync
 * value, each read and written through plain accessors.
 */
package com.b569648152.nwz.entity;

/**
 * A measuring device a user has used: its Bluetooth name and address.
 */
public class Device {

    private int id;
    private int userId;
    private String name;
    /**
     * A Bluetooth address kept as a string; the class stores whatever it is given and checks no
     * format.
     */
    private String address;
    private int sync;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
