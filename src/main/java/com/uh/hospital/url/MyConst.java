package com.uh.hospital.url;

/**
 * 常量：服务器返回的结果码，收藏类型，发布动态时选中的类别。
 */
public class MyConst {

    /** 请求成功 */
    public static final String DOWN_RESULT_SUCC = "1";
    /** 请求失败 */
    public static final String DOWN_RESULT_FAIL = "0";

    /** 收藏类型（ftype）：医生 */
    public static final String COLLECT_DOC = "1";
    /** 收藏类型（ftype）：医院 */
    public static final String COLLECT_HOS = "2";

    /** 新建动态选中的类别，"0" 表示还没选；由类别列表写入。 */
    public static String My_NEWDYNAMIC = "0";
}
