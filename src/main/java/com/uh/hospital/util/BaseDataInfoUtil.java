/*
 * Stores and reads the logged-in doctor's profile, hospital and department ids, cached counts,
 * third-party tokens and assorted flags in one shared-preferences file named loginUserSharedPref.
 * Every accessor gets a fresh SharedPrefUtil through getSharedPref and reads or writes fixed key
 * strings, so a setter and a getter stay paired only while they use the identical key. Setters
 * chain their puts and end with apply() or commit(). Getters pass a default, so an absent key
 * yields an empty string, -1, false, true or "[]" depending on the field. A few keys are read here
 * but written by no method of this class.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.text.TextUtils;

public class BaseDataInfoUtil {

    /**
     * Only static accessors are offered; the private constructor blocks instances.
     */
    private BaseDataInfoUtil() {
    }

    /**
     * The wrapper is built from the application context rather than the caller's, so the result is
     * the same whichever activity or service asks. Every key in this class lives under this one
     * file name, so changing it here would leave all earlier stored values unread.
     */
    private static SharedPrefUtil getSharedPref(Context context) {
        return new SharedPrefUtil(context.getApplicationContext(), "loginUserSharedPref");
    }

    public static void putLastBookCount(Context context, int count) {
        getSharedPref(context).putInt("lastBookCount", count).apply();
    }

    /**
     * -1 means "never stored" and keeps that case apart from a real count of zero. The order and
     * greet counts use the same default.
     */
    public static int getLastBookCount(Context context) {
        return getSharedPref(context).getInt("lastBookCount", -1);
    }

    public static void putLastOrderCount(Context context, int count) {
        getSharedPref(context).putInt("lastOrderCount", count).apply();
    }

    public static int getLastOrderCount(Context context) {
        return getSharedPref(context).getInt("lastOrderCount", -1);
    }

    public static void putLastGreetCount(Context context, int count) {
        getSharedPref(context).putInt("lastGreetCount", count).apply();
    }

    public static int getLastGreetCount(Context context) {
        return getSharedPref(context).getInt("lastGreetCount", -1);
    }

    public static void putStartImageUrl(Context context, String url) {
        getSharedPref(context).putString("start_image", url).apply();
    }

    public static String getStartImageUrl(Context context) {
        return getSharedPref(context).getString("start_image", "");
    }


    public static void putXinGeToken(Context context, String token) {
        getSharedPref(context).putString("token", token).apply();
    }

    public static String getXinGeToken(Context context) {
        return getSharedPref(context).getString("token", "");
    }

    /**
     * This id sits under its own key, apart from loginDocId, doctoruid, mainId and docMainId;
     * writing one of them never updates the others.
     */
    public static void putDoctorId(Context context, String doctorid) {
        getSharedPref(context).putString("doctorid", doctorid).apply();
    }

    public static String getDoctorId(Context context) {
        return getSharedPref(context).getString("doctorid", "");
    }

    public static void putDoctorPosition(Context context, String position) {
        getSharedPref(context).putString("position", position).apply();
    }

    public static String getDoctorPosition(Context context) {
        return getSharedPref(context).getString("position", "");
    }


    /**
     * No setter in this class writes doctorrank, so this returns whatever else stored under that
     * key in the same file, or an empty string.
     */
    public static String getDoctorRank(Context context) {
        return getSharedPref(context).getString("doctorrank", "");
    }

    /**
     * True only when the stored position is exactly "2". An unset position reads as an empty
     * string and gives false.
     */
    public static boolean isKeZhuRen(Context context){
        return getDoctorPosition(context).equals("2");
    }

    /**
     * Like doctorrank, headimg has no setter here and defaults to an empty string.
     */
    public static String getDoctorUHeadImg(Context context) {
        return getSharedPref(context).getString("headimg", "");
    }

    public static void putDoctorUId(Context context, String doctoruid) {
        getSharedPref(context).putString("doctoruid", doctoruid).apply();
    }

    public static String getDoctorUId(Context context) {
        return getSharedPref(context).getString("doctoruid", "");
    }

    public static void putLoginDocId(Context context, String docId) {
        getSharedPref(context).putString("loginDocId", docId).apply();
    }

    public static String getLoginDocId(Context context) {
        return getSharedPref(context).getString("loginDocId", "");
    }

    public static void putDoctorUName(Context context, String doctoruname) {
        getSharedPref(context).putString("doctoruname", doctoruname).apply();
    }

    public static String getDoctorUName(Context context) {
        return getSharedPref(context).getString("doctoruname", "");
    }

    /**
     * The hospital and department keys carry a com.uh.hospital.login_ prefix, unlike the short
     * keys used elsewhere. Any direct read of them must use the full string.
     */
    public static void putDoctorUHospitalId(Context context, String uHospitalId) {
        getSharedPref(context).putString("com.uh.hospital.login_hospitaluid", uHospitalId).apply();
    }

    public static String getDoctorUHospitalId(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.login_hospitaluid", "");
    }

    public static void putDoctorHospitalId(Context context, String hospitalId) {
        getSharedPref(context).putString("com.uh.hospital.login_hospitalid", hospitalId).apply();
    }

    public static String getDoctorHospitalId(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.login_hospitalid", "");
    }

    public static void putDoctorUHospitalName(Context context, String hospitalName) {
        getSharedPref(context).putString("com.uh.hospital.login_hospitaluname", hospitalName).apply();
    }

    public static String getDoctorUHospitalName(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.login_hospitaluname", "");
    }

    public static void putDoctorUDeptId(Context context, String deptId) {
        getSharedPref(context).putString("com.uh.hospital.login_deptuid", deptId).apply();
    }

    public static String getDoctorUDeptId(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.login_deptuid", "");
    }

    public static void putDoctorUDeptName(Context context, String deptName) {
        getSharedPref(context).putString("com.uh.hospital.login_deptuname", deptName).apply();
    }

    public static String getDoctorUDeptName(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.login_deptuname", "");
    }

    public static void putStatisticParam(Context context, String param) {
        getSharedPref(context).putString("param", param).apply();
    }

    public static String getStatisticParam(Context context) {
        return getSharedPref(context).getString("param", "");
    }

    public static void putStatisticUrl(Context context, String url) {
        getSharedPref(context).putString("url", url).apply();
    }

    public static String getStatisticUrl(Context context) {
        return getSharedPref(context).getString("url", "");
    }

    public static void putDoctorPhone(Context context, String phone) {
        getSharedPref(context).putString("phone", phone).apply();
    }

    public static String getDoctorPhone(Context context) {
        return getSharedPref(context).getString("phone", "");
    }

    /**
     * Like clearCity and clearZhuanzhen, this ends with commit() rather than the apply() used by
     * most setters here.
     */
    public static void putWorkDate(Context context, String workDate) {
        getSharedPref(context).putString("workdate", workDate).commit();
    }

    public static String getWorkDate(Context context) {
        return getSharedPref(context).getString("workdate", "");
    }

    public static void putQytTempCode(Context context,String tempCode){
        getSharedPref(context).putString("quanYiTongTempCode",tempCode).apply();
    }


    public static void putQytTimeStamp(Context context,String timestamp){
        getSharedPref(context).putString("quanYiTongTimeStamp",timestamp).apply();
    }

   /**
    * Writes the temp code and the timestamp in one chained edit so they are saved as a pair. The
    * single-key putters above write them in separate edits.
    */
   public static void putQytData(Context context,String tempCode,String timestamp){
       getSharedPref(context).
               putString("quanYiTongTempCode",tempCode)
               .putString("quanYiTongTimeStamp",timestamp)
               .apply();
   }

   public static String getQytTempCode(Context context){
       return getSharedPref(context).getString("quanYiTongTempCode","");
   }

   public static String getQytTimeStamp(Context context){
       return getSharedPref(context).getString("quanYiTongTimeStamp","");
   }

    public static void putMainId(Context context, String id) {
        getSharedPref(context).putString("mainId", id).apply();
    }

    public static String getMainId(Context context) {
        return getSharedPref(context).getString("mainId", "");
    }

    /**
     * The same id is stored under two keys in two separate writes. getMtcId reads only the
     * prefixed key, and nothing in this class reads the plain mtcid key.
     */
    public static void putMtcId(Context context, String id) {
        getSharedPref(context).putString("com.uh.hospital.yilianti_mtcid", id).apply();
        getSharedPref(context).putString("mtcid", id).apply();
    }

    public static String getMtcId(Context context){
        return getSharedPref(context).getString("com.uh.hospital.yilianti_mtcid","");
    }


    public static void putIsHeartHos(Context context, String isHeartHos) {
        getSharedPref(context).putString("com.uh.hospital.yilianti_is_heart_hos", isHeartHos).apply();
    }

    public static String getIsHeartHos(Context context) {
        return getSharedPref(context).getString("com.uh.hospital.yilianti_is_heart_hos", "");
    }


    public static void putFamilyNumberId(Context context, String familyNumberId) {
        getSharedPref(context).putString("familyNumberId", familyNumberId).apply();
    }

    public static String getFamilyNumberId(Context context) {
        return getSharedPref(context).getString("familyNumberId", "");
    }

    public static void putFamilyNumberName(Context context, String familyNumberName) {
        getSharedPref(context).putString("familyNumberName", familyNumberName).apply();
    }

    public static String getFamilyNumberName(Context context) {
        return getSharedPref(context).getString("familyNumberName", "");
    }


    /**
     * Sets both family-number keys to null in one chained write, so the id and the name are
     * cleared together.
     */
    public static void clearFamilyNumberData(Context context) {
        getSharedPref(context)
                .putString("familyNumberId", null)
                .putString("familyNumberName", null)
                .apply();
    }


    /**
     * Clears city keys that no method in this class sets, and commits the change rather than
     * applying it.
     */
    public static void clearCity(Context context) {
        getSharedPref(context)
                .putString("cityid", null)
                .putString("cityname", null)
                .putString("citypos", null)
                .commit();
    }

    /**
     * Clears two keys that are set outside this class, in one committed write.
     */
    public static void clearZhuanzhen(Context context) {
        getSharedPref(context)
                .putString("departnameyisheng", null)
                .putString("departnamekeshi", null)
                .commit();
    }

    public static void putIsSheQuDoctor(Context context,boolean isSheQuDoctor){
        getSharedPref(context).putBoolean("isSheQuDoctor",isSheQuDoctor).apply();
    }

    public static boolean isSheQuDoctor(Context context){
        return getSharedPref(context).getBoolean("isSheQuDoctor",false);
    }

    /**
     * The stored key is doctorOrcode. putIsSameUser reads this value through getDoctorOrceode.
     */
    public static void putDoctorOrceode(Context context,String doctorOrceode){
        getSharedPref(context).putString("doctorOrcode",doctorOrceode).apply();
    }
    public static String getDoctorOrceode(Context context){
        return getSharedPref(context).getString("doctorOrcode","");
    }

    public static void putDoctorWxcode(Context context,String doctorWxcode){
        getSharedPref(context).putString("doctorWxcode",doctorWxcode).apply();
    }
    public static String getDoctorWxcode(Context context){

        return getSharedPref(context).getString("doctorWxcode","");
    }

    /**
     * idcard has no setter in this class, so an absent value reads as an empty string.
     */
    public static String getDoctorIdCard(Context context) {
        return getSharedPref(context).getString("idcard", "");
    }

    public static void putDoctorList(Context context,String docList){
        getSharedPref(context).putString("doctorList",docList).apply();
    }

    /**
     * Defaults to the text "[]" rather than an empty string, so an unset list reads as an empty
     * array literal.
     */
    public static String getDoctorList(Context context){
        return getSharedPref(context).getString("doctorList","[]");
    }

    /**
     * When no doctorOrcode is stored (null or empty, per TextUtils.isEmpty), the caller's flag is
     * ignored and true is saved. For example, putIsSameUser(ctx, false) with no code stored still
     * writes true. The code therefore has to be stored before this call for false to stick.
     */
    public static void putIsSameUser(Context context,boolean isSameUser){
        if(TextUtils.isEmpty(getDoctorOrceode(context)))
            isSameUser = true;
        getSharedPref(context).putBoolean("isSameUser",isSameUser).apply();
    }

    public static boolean getIsSameUser(Context context){
        // The default of true matches the value forced by putIsSameUser when no code exists.
        return getSharedPref(context).getBoolean("isSameUser",true);
    }

    public static void putZhuMuUserid(Context context,String zhuMuUserid){
        getSharedPref(context).putString("zhuMuUserid",zhuMuUserid).apply();
    }
    public static String getZhuMuUserid(Context context){
        return getSharedPref(context).getString("zhuMuUserid","");
    }

    public static void putZhuMuToken(Context context,String zhuMuToken){
        getSharedPref(context).putString("zhuMuToken",zhuMuToken).apply();
    }
    public static String getZhuMuToken(Context context){
        return getSharedPref(context).getString("zhuMuToken","");
    }

    public static void putZhuMuZcode(Context context,String zhuMuZcode){
        getSharedPref(context).putString("zhuMuZcode",zhuMuZcode).apply();
    }

    public static String getZhuMuZcode(Context context){
        return getSharedPref(context).getString("zhuMuZcode","");
    }

    public static void putIsExpert(Context context,boolean isExpert){
        getSharedPref(context).putBoolean("expert",isExpert).apply();
    }
    public static boolean isExpert(Context context){
        return getSharedPref(context).getBoolean("expert",false);
    }

    public static void putDocValidatestate(Context context,String doctorState){
        getSharedPref(context).putString("validatestate",doctorState).apply();
    }

    public static String getDocValidatestate(Context context){
        return getSharedPref(context).getString("validatestate","");
    }

    public static void putDocMainId(Context context,String docMainId){
        getSharedPref(context).putString("docMainId",docMainId).apply();
    }

    public static String getDocMainId(Context context){
        return getSharedPref(context).getString("docMainId","");
    }

    /**
     * usertype and rom_type have no setters in this class; both read as an empty string until
     * something else stores them.
     */
    public static String getUserType(Context context){
        return getSharedPref(context).getString("usertype","");
    }

    public static String getRomType(Context context){
        return getSharedPref(context).getString("rom_type","");
    }
}
