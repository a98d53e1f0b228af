package com.uh.hospital.util;

/** 用于保存和存取在Intent中用于传递数据的键名常量，避免键名相同的问题，同时便于
 * 在获取数据的时候不需要再写一次键名字符串.
 *
*/
public class IntentUtil {
    
    /** 此常量用于储存 网络请求时用的request_code **/
    public static final String REQUEST_CODE = "com.uh.hospital.request_code";
    
}
