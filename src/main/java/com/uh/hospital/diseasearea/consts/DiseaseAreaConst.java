/*
 * Three int constants, numbered 1 to 3, that mark kinds of disease-area content.
 */
package com.uh.hospital.diseasearea.consts;

public class DiseaseAreaConst {

    //科普知识
    public static final int KNOWLEDGE = 1;

    //疾病大讲堂
    public static final int ACTIVITY = 2;

    //医学资讯
    public static final int NOTICE = 3;

}
