/*
 * Builds JSON request bodies as strings for paged queries of doctors, hospitals, departments,
 * contacts and groups. Each method puts its id keys plus currentPageNo and pageSize into a new
 * org.json JSONObject and returns its text. If anything throws, the stack trace is printed and
 * null is returned, so callers must handle a null body.
 */
package com.uh.hospital.yilianti.yishengquan.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 获取JSON对象的帮助类
 */
public final class YLTYSQJsonObjectUtil {

    /**
     * 获取我的特别关注医生
     */
    public static String getMySpecialFollowDoctor(String mtcId, String docUid, int pageNo, int pageSize) {
        // For mtcId m1, docUid d1, page 1 and size 20, this yields a body with mtcid m1, doctoruid
        // d1, currentPageNo 1 and pageSize 20.
        try {
            JSONObject json = new JSONObject();
            // Android's JSONObject removes the key when put is given a null value, so a null id
            // produces a body without that field rather than failing.
            json.put("mtcid", mtcId);
            json.put("doctoruid", docUid);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 查询伊联体医院网络中的医院
     */
    public static String getYltHospitals(String mtcId, int pageNo, int pageSize) {
        // Unlike the four-argument overload below, this version never adds an area filter.
        try {
            JSONObject json = new JSONObject();
            json.put("mtcid", mtcId);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 查询伊联体医院网络中的医院
     *
     * @param addrCountryId 区域id
     */
    public static String getYltHospitals(String mtcId, int pageNo, int pageSize, String addrCountryId) {
        try {
            JSONObject json = new JSONObject();
            json.put("mtcid", mtcId);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            // A null or empty area id leaves the addrcountryid key out, giving the same body as
            // the three-argument overload.
            if (!TextUtils.isEmpty(addrCountryId))
                json.put("addrcountryid", addrCountryId);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取科室
     */
    public static String getYltDepts(String hosUid, int pageNo, int pageSize) {
        try {
            JSONObject json = new JSONObject();
            json.put("hospitaluid", hosUid);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取联系人
     */
    public static String getYltContacts(String deptUid, int pageNo, int pageSize) {
        try {
            JSONObject json = new JSONObject();
            json.put("deptuid", deptUid);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only the doctor uid and paging, with no mtcid, unlike queryAllGroup below.
     */
    public static String queryMyGroup(String docUid, int pageNo, int pageSize) {
        try {
            JSONObject json = new JSONObject();
            json.put("doctoruid", docUid);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same keys as getMySpecialFollowDoctor: mtcid, doctoruid and the two paging fields.
     */
    public static String queryAllGroup(String mtcId, String docUid, int pageNo, int pageSize) {
        try {
            JSONObject json = new JSONObject();
            json.put("mtcid", mtcId);
            json.put("doctoruid", docUid);
            json.put("currentPageNo", pageNo);
            json.put("pageSize", pageSize);
            return json.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
