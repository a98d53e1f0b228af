package com.b569648152.nwz.util;

import android.os.Environment;

/**
 * Settings of the measurement part: the data server, the device names, the local database.
 */
public final class Const {

    /** The data server; requests carry act/code fields saying what they do. */
    public static final String SERVER_HOST = "http://api.jkzm.example/app/interface.ashx";
    /** Where pictures are fetched from: full size, and small ones. */
    public static final String SX_HOST = "http://img.jkzm.example/upload/";
    /**
     * Small pictures live in a subfolder of SX_HOST.
     */
    public static final String SX_URL = "http://img.jkzm.example/upload/small/";

    /**
     * Fixed request field values; the app type and the data type share one value.
     */
    public static final String HTTP_APP_TYPE = "301user";
    public static final String HTTP_DATA_TYPE = "301user";
    public static final String HTTP_CLIENT_TYPE = "1";
    public static final String HTTP_CLIENT_ACT = "userdata";

    /** Bluetooth names of the devices (the device list also keys on them). */
    public static final String DEVICE_PC304 = "PC-304";
    /**
     * These must match the advertised Bluetooth names exactly, since the device list keys on them.
     */
    public static final String DEVICE_DNURSE = "Dnurse";
    public static final String DEVICE_EMP_UI = "EMP-UI";
    public static final String DEVICE_MI1A = "MI1A";
    public static final String DEVICE_MI1S = "MI1S";
    public static final String DEVICE_MISCALE = "MI_SCALE";
    public static final String DEVICE_BIOBPM = "Bioland-BPM";
    public static final String DEVICE_BIOGLU = "Bioland-BGM";

    /** Files of the measurement part (logs, recordings). */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getPath() + "/jkzm";

    /** The database lives in the app's data folder (false: on the SD card). */
    public static final boolean DB_PATH_USER = true;
    /**
     * File name of the local database; DB_PATH_USER decides which folder holds it.
     */
    public static final String LOCAL_DB_FILE = "jkzm.db";
    public static final int LOCAL_DB_VERSION = 1;
}
