/*
 * Builds the JSON request bodies used by the medical alliance screens. Each static method creates
 * a new org.json JSONObject, puts its arguments under fixed keys and returns toString(). The
 * methods share no state, so they can be called in any order and from any thread. Paged queries
 * fix pageSize at 20 and send the caller's page number unchanged. If building fails, the stack
 * trace is printed and null is returned, so every caller must check for null before sending.
 */
package com.uh.hospital.yilianti.util;

import android.text.TextUtils;

import org.json.JSONObject;

public class YiLianTiJsonObjectUtil {

    /**
     * 医联体首页json
     */
    public static String yiLianTiIndexFormJson(String hospitaluid) {
        // JSONObject.put declares the checked JSONException, and this catch absorbs it. The method
        // then falls through to return null instead of a body.
        try {
            JSONObject jsonObject = new JSONObject();
            // On Android, put with a null value removes the key instead of writing JSON null. A
            // null hospitaluid therefore yields the string {}, and the same holds for every null
            // String argument in this class.
            jsonObject.put("hospitaluid", hospitaluid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 医联体单个首页json
     */
    public static String yiLianTiUindexFormJson(String mtcid, String hospitaluid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Puts the same two keys as getMtcHospitalFormJson, so both methods give identical
            // strings for identical inputs.
            jsonObject.put("mtcid", mtcid);
            jsonObject.put("hospitaluid", hospitaluid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 我的转诊 json
     */
    public static String myTransferingFormJson(int currentPageNo, String doctoruid, String type, String mtcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentPageNo", currentPageNo);
            // The page size is fixed here, and currentPageNo is not checked. Page 2 with type "1"
            // gives {"currentPageNo":2,"pageSize":20,...,"type":"1",...}, and 0 or negative pages
            // pass straight through.
            jsonObject.put("pageSize", 20);
            jsonObject.put("doctoruid", doctoruid);
            jsonObject.put("type", type);
            jsonObject.put("mtcid", mtcid);
            // gettype is always the string "1", while type comes from the caller.
            jsonObject.put("gettype", "1");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转诊详细消息 json
     */
    public static String transferingDetailFormJson(String doctoruid, String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctoruid", doctoruid);
            jsonObject.put("id", id);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新增转诊 json
     */
    public static String insertTransferingFormJson(String mtcid,
                                                   String applyhospitaluid,
                                                   String applyhospitaluname,
                                                   String applydeptid,
                                                   String applydeptname,
                                                   String applydoctorid,
                                                   String applydoctorname,
                                                   String name,
                                                   int sex,
                                                   String idcard,
                                                   String phone,
                                                   String province,
                                                   String city,
                                                   String district,
                                                   String address,
                                                   String ptype,
                                                   String type,
                                                   String tmode,
                                                   String medicaltype,
                                                   String conditionofapatient,
                                                   String appointmenthospitaluid,
                                                   String appointmenthospitaluname,
                                                   String imgurl,
                                                   String imgtype,
                                                   String recommenddeptid,
                                                   String recommenddeptname,
                                                   String recommenddoctorid,
                                                   String recommenddoctorname) {
        try {
            // Each argument goes under a key spelled exactly like its parameter. sex is an int, so
            // it is always present; null strings are left out.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mtcid", mtcid);
            jsonObject.put("applyhospitaluid", applyhospitaluid);
            jsonObject.put("applyhospitaluname", applyhospitaluname);
            jsonObject.put("applydeptid", applydeptid);
            jsonObject.put("applydeptname", applydeptname);
            jsonObject.put("applydoctorid", applydoctorid);
            jsonObject.put("applydoctorname", applydoctorname);
            jsonObject.put("name", name);
            jsonObject.put("sex", sex);
            jsonObject.put("idcard", idcard);
            jsonObject.put("phone", phone);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", address);
            jsonObject.put("ptype", ptype);
            jsonObject.put("type", type);
            jsonObject.put("tmode", tmode);
            jsonObject.put("medicaltype", medicaltype);
            jsonObject.put("conditionofapatient", conditionofapatient);
            jsonObject.put("appointmenthospitaluid", appointmenthospitaluid);
            jsonObject.put("appointmenthospitaluname", appointmenthospitaluname);
            jsonObject.put("imgurl", imgurl);
            jsonObject.put("imgtype", imgtype);
            // A null literal resolves to put(String, Object), which removes the mapping. The
            // output therefore never contains an inhospitaldate key.
            jsonObject.put("inhospitaldate", null);
            jsonObject.put("recommenddeptid", recommenddeptid);
            jsonObject.put("recommenddeptname", recommenddeptname);
            jsonObject.put("recommenddoctorid", recommenddoctorid);
            jsonObject.put("recommenddoctorname", recommenddoctorname);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询医联体的医院分类 json
     */
    public static String getMtcHospitalFormJson(String mtcid, String hospitaluid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mtcid", mtcid);
            jsonObject.put("hospitaluid", hospitaluid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询专科列表 json
     */
    public static String getMtcMedicalTypeFormJson(String mtcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Gives the same {"mtcid":...} body as studyTypeFormJson.
            jsonObject.put("mtcid", mtcid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询学习列表 json
     */
    public static String studyListFormJson(int currentPageNo, String mtcid,String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentPageNo", currentPageNo);
            jsonObject.put("pageSize", 20);
            jsonObject.put("mtcid", mtcid);
            // The type key is sent only when type is neither null nor "". For type "" the result
            // is {"currentPageNo":1,"pageSize":20,"mtcid":"m"}.
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取科室类型 json
     */
    public static String studyTypeFormJson(String mtcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mtcid", mtcid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询动态消息 json
     */
    public static String companyDynamicFormJson(int currentPageNo, String mtcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Builds the same body as newsNoticeFormJson for the same page and mtcid.
            jsonObject.put("currentPageNo", currentPageNo);
            jsonObject.put("pageSize", 20);
            jsonObject.put("mtcid", mtcid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询最新公告 json
     */
    public static String newsNoticeFormJson(int currentPageNo, String mtcid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentPageNo", currentPageNo);
            jsonObject.put("pageSize", 20);
            jsonObject.put("mtcid", mtcid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询我所在医联体列表
     */
    public static String querymtclist(String doctoruid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The doctoruid argument is sent under the key hospitaluid.
            jsonObject.put("hospitaluid", doctoruid);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
