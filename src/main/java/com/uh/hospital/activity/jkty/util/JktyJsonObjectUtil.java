/*
 * Builds the JSON request bodies, as strings, for paged patient queries, family-doctor signing and
 * updates, service package details, health-file binding and permission checks, and family menu
 * resources. Each static method puts its arguments into a new org.json JSONObject under fixed
 * lowercase keys and returns its toString(). If anything in that throws, the stack trace is
 * printed and null is returned. The methods share no state, so they can be called in any order.
 * With Android's org.json, a null argument removes its key rather than storing it, so that field
 * is left out of the output.
 */
package com.uh.hospital.activity.jkty.util;

import org.json.JSONObject;

public class JktyJsonObjectUtil {

    /**
     * Paged query body: currentPageNo is written as a JSON number, while doctoruid and state stay
     * strings.
     */
    public static String queryMyPatientFormJson(String doctoruid, int currentPageNo, String state) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("doctoruid", doctoruid);
            obj.put("currentPageNo", currentPageNo);
            // Page size is fixed at 20 rather than taken from a parameter, so every page request
            // asks for 20 rows.
            obj.put("pageSize", 20);
            obj.put("state", state);

            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Same body as queryMyPatientFormJson plus the addrcountry and sortid filter fields; a null
     * filter drops its key instead of sending an empty value.
     */
    public static String queryMyPatientFilterFormJson(String doctoruid, int currentPageNo, String state, String addrcountry, String sortid) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("doctoruid", doctoruid);
            obj.put("currentPageNo", currentPageNo);
            obj.put("pageSize", 20);
            obj.put("state", state);
            obj.put("addrcountry", addrcountry);
            obj.put("sortid", sortid);

            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 同意患者签约的json
     */
    public static String agreeFamilyDoctor(String doctoruid, String userid) {
        // Only the doctor and patient ids are sent, with the patient id under the lowercase key
        // userid.
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("doctoruid", doctoruid);
            obj.put("userid", userid);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Carries the patient's identity fields together with the signing ids; callers must pass
     * commonid before username, as the signature lists them, even though the body writes username
     * first.
     */
    public static String agreeAuthenticationAndFamilyDoctor(String doctoruid, String userid, String commonid, String username, String idcard, String phone) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("doctoruid", doctoruid);
            obj.put("userid", userid);
            obj.put("username", username);
            obj.put("commonid", commonid);
            obj.put("idcard", idcard);
            obj.put("phone", phone);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 更新医生申请签约的详情
     */
    public static String updateFamilyDoctor(String id, String doctoruid, String introduction, String keyword, String ptype, String state) {
        // id names the record being updated; all six values, including state, are sent as strings.
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("doctoruid", doctoruid);
            obj.put("introduction", introduction);
            obj.put("keyword", keyword);
            obj.put("ptype", ptype);
            obj.put("state", state);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /***
     * 家庭医生服务包--详情页面
     */
    public static String queryDoctorPackageDetail(String doctoruid) {
        // The body holds only doctoruid.
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("doctoruid", doctoruid);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The body holds only the record id.
     */
    public static String endtreatDocWork(String id) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The userId parameter is written under the lowercase key userid, as in the other user-related
     * bodies here.
     */
    public static String healthFileBinduser(String userId, String phone, String username, String idcard) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", userId);
            obj.put("phone", phone);
            obj.put("username", username);
            obj.put("idcard", idcard);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /***
     * 查询患者是否有权限查看档案
     */
    public static String queryHealthReq(String userId, String doctoruid) {
        // Builds the same two-key body as queryFamilyMenuResource.
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", userId);
            obj.put("doctoruid", doctoruid);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String queryFamilyMenuResource(String userId, String doctoruid) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", userId);
            obj.put("doctoruid", doctoruid);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * menuid goes in as a JSON number, while the two ids stay strings.
     */
    public static String insertFamilyMenuResource(String userId, String doctoruid, int menuid) {
        String json = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("userid", userId);
            obj.put("doctoruid", doctoruid);
            obj.put("menuid", menuid);
            json = obj.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
