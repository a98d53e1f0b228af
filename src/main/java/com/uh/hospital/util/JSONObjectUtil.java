/*
 * Turns the arguments of each server request into the JSON text of its body. Every builder makes a
 * fresh JSONObject, puts the caller's values under the keys the server expects and returns the
 * object's toString(). No builder keeps or shares state, so they can be called in any order.
 * JSONObject.put declares a checked JSONException, so each builder runs its puts inside try; on
 * any exception, including a NullPointerException from a null list, it prints the stack trace and
 * returns null, and callers must handle a null body. A few builders do more than copy: they join
 * label or doctor lists into comma-terminated strings, choose a key by a flag, or leave a key out
 * when a value is empty; KnowledgeBodyJson alone returns a query string rather than JSON.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqDiscussGroupSelectedDoctorBean;
import com.uh.hospital.yygt.bean.GroupInfoBean;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds static builders and one shared instance of itself. No builder reads a field, so each
 * result depends only on its arguments, except the device model and brand that
 * xinGeTokenFormBodyJson reads from the platform.
 */
public class JSONObjectUtil
{
    /**
     * The one instance, for the older callers that reach the static builders through it.
     */
    public static final JSONObjectUtil jsonObjectUtil = new JSONObjectUtil();

    /**
     * The context is never read: every call returns the same static instance, so going through it
     * reaches exactly the same static builders as calling them directly.
     */
    public static JSONObjectUtil getJSONObjectUtil(Context context)
    {
        return jsonObjectUtil;
    }

    /**
     * Body of the older post edit ("doctorNotice/modify"): the post's id, its new content and type.
     */
    public static String NewModifyDynamicBodyJson(String doctoruid, int id, String content, String type, int state)
    {
        try
        {
            // id and state are ints, so they are written as bare JSON numbers, while type and
            // content are quoted strings; for example id 7, state 1 and type "2" give "id":7,
            // "state":1 and "type":"2".
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("id", id);
            FormBody.put("content", content);
            FormBody.put("type", type);
            FormBody.put("state", state);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the three ids as given. Android's JSONObject.put removes the key when the value is
     * null, so a null id is absent from the body rather than sent as null.
     */
    public static String mainIndexInfoFormJson(String hospitaluid, String deptuid, String doctoruid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("hospitaluid", hospitaluid);
            FormBody.put("deptuid", deptuid);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The body has only the doctor id; a null id yields the empty object "{}" because put drops
     * null values.
     */
    public static String mainDoctorPositionFormJson(String doctoruid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The paging values go in as numbers and the hospital type and city as strings; the
     * five-argument overload below builds the same body plus mtcid.
     */
    public static String HospitalTypeFormBodyJson(int pageSize, int currentPageNo, String hosptype, String cityid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("hosptype", hosptype);
            FormBody.put("cityid", cityid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Chosen over the four-argument form only by the extra mtcid argument; apart from that key the
     * two bodies are built identically.
     */
    public static String HospitalTypeFormBodyJson(int pageSize, int currentPageNo, String hosptype, String cityid,String mtcid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("hosptype", hosptype);
            FormBody.put("cityid", cityid);
            FormBody.put("mtcid", mtcid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the account id and the new password only; unlike the three-argument setPaswordfromJson
     * it carries no phone, verification code or fixed sid.
     */
    public static String resetPaswordfromJson(String userid, String userpwd)
    {//忘记密码时候,"修改密码"
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("userpwd", userpwd);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String setPaswordfromJson(String phone,String userpwd, String code)
    {//设置,修改密码
        try
        {
            // Phone, new password and the SMS code travel together, so the server can check the
            // code against the phone in the same request.
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("userpwd", userpwd);
            FormBody.put("code", code);
            // sid is a constant rather than a parameter, so every call of this overload sends the
            // same value.
            FormBody.put("sid", "1011");//客户端
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
/**
 * Picked over the three-argument overload by arity; its body holds the user id alone and no
 * password value.
 */
public static String setPaswordfromJson(String userid)
    {//设置密码为初始密码000000
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 首页广告banner投放
     * @param imgtype
     * @param imgsize
     * @return
     */
    public static String AdvertFormBody(String imgtype , String imgsize)
    {
        try
        {
            // imgsize is taken as one ready-made string; getAdvertImage instead builds the same
            // key from a separate width and height.
            JSONObject FormBody = new JSONObject();
            FormBody.put("imgtype", imgtype);
            FormBody.put("imgsize", imgsize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * otype is fixed here and put as the number 2, so it appears unquoted; RegistFromBodyJson
     * instead takes otype as a caller string, which appears quoted, for example "otype":"2".
     */
    public static String LoginCodeFormBodyJson(String phone, String code)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("otype", 2);
            FormBody.put("code", code);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both values are strings, so a caller passing "1" for otype produces "otype":"1" with quotes,
     * unlike the numeric otype in LoginCodeFormBodyJson and VerifyCodeBodyJson.
     */
    public static String RegistFromBodyJson(String phone, String otype)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("otype", otype);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The full form of the visiting-person body; the ten-argument overload further down forwards
     * here with null for ptype and birthdate, so those two keys are left out of its body.
     */
    public static String AddCommonFormBodyJson(String username, String phone, String idcard, String mainid, String addr, String addrprovince, String addrcity, String addrcountry,
                                               String isdefault, String ptype, String usersex, String birthdate)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("username", username);
            FormBody.put("phone", phone);
            FormBody.put("idcard", idcard);
            // The addr parameter is sent under the key address; without one an empty string is
            // sent.
            FormBody.put("address", addr == null ? "" : addr);
            // Every other value is put as given, so a null mainid, province, city, county, default
            // flag, ptype, sex or birthdate is silently dropped from the body, while address alone
            // is kept as an empty string.
            FormBody.put("mainid", mainid);
            FormBody.put("addrprovince", addrprovince);
            FormBody.put("addrcity", addrcity);
            FormBody.put("addrcountry", addrcountry);
            FormBody.put("isdefault", isdefault);
            FormBody.put("ptype", ptype);
            FormBody.put("usersex", usersex);
            FormBody.put("birthdate", birthdate);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces the same single-key body {"userid":...} as LabelFormBodyJson(String),
     * NearFormBodyJson, CommonFormBodyJson, searchBookingHistory and patientMain1JsonUserid; only
     * the request each is paired with differs.
     */
    public static String CommonDeleteFormBodyJson(String userid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One-argument overload; the three-argument overload below adds the label type and the parent
     * code.
     */
    public static String LabelFormBodyJson(String userid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * type and parentcode are sent as strings here, whereas NewDynamicTyleBodyJson sends the same
     * two keys as numbers.
     */
    public static String LabelFormBodyJson(String userid, String type, String parentcode)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("type", type);
            FormBody.put("parentcode", parentcode);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds the label request for second-level parents: instead of the single parentcode argument
     * it can send a list of codes collected from the selected labels.
     */
    public static String LabeljibingFormBodyJson(String userid, String type, String parentcode,List<LabelBean.ResultEntity> mlists)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("type", type);
            // A null list throws a NullPointerException inside the try, so the method prints the
            // trace and returns null; an empty list goes straight to the else branch.
            if (mlists.size()>0){
                StringBuilder jbbuilder = new StringBuilder();
                for (int i=0;i<mlists.size();i++){
                    if (mlists.get(i).getType()==2){//是二级父标签
                        // Each second-level code is followed by a comma, so codes x and y give
                        // "x,y," with a trailing comma; entries of any other type contribute
                        // nothing.
                        jbbuilder.append(mlists.get(i ).getCode()).append(",");
                    }

                }
                // If none of the entries had type 2 the builder is empty, and the caller's
                // parentcode is sent instead, exactly as for an empty list.
                if (jbbuilder.length()>0){
                    FormBody.put("parentcode", jbbuilder.toString());
                }else {
                    FormBody.put("parentcode", parentcode);
                }

            }else {
                FormBody.put("parentcode", parentcode);
            }
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Version number and version type are both put as strings.
     */
    public static String Update_versionFormBodyJson(String verno, String vertype)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("verno", verno);
            FormBody.put("vertype", vertype);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //    查看我的好友关系
    public static String queryFriendDetailFormBodyJson(String fromuserid, String touserid)
    {
        try
        {
            // Holds both ends of the friendship, the asking user and the other user;
            // valfriendFormBodyJson builds an identical body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("fromuserid", fromuserid);
            FormBody.put("touserid", touserid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * Same two keys and same values as queryFriendDetailFormBodyJson, so both produce the same
     * text for the same ids.
     */
    public static String valfriendFormBodyJson(String fromuserid,String touserid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("fromuserid", fromuserid);
            FormBody.put("touserid", touserid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    public static String AddContactsFormBodyJson(String fromuser,String touser,String fromuserid,String touserid)
    {
        try
        {
            // Carries both the display names and the ids of the two users, four keys in all.
            JSONObject FormBody = new JSONObject();
            FormBody.put("fromuser", fromuser);
            FormBody.put("touser", touser);
            FormBody.put("fromuserid", fromuserid);
            FormBody.put("touserid", touserid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    public static String SearContactsFormBodyJson(String phone)
    {//按手机号搜索
        try
        {
            // The phone number is the only search key sent.
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * workId is sent under the lower-case key workid; paging goes in as numbers and the visit date
     * as a string.
     */
    public static String MyPatientFormBodyJson(String userid, String workId, String visitdate, int currentPageNo, int pageSize)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("workid", workId);
            FormBody.put("visitdate", visitdate);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String DeleteBookingOrderFormBodyJson(String userid, String orderid)
    {
        try
        {
            // User id and order id together identify the booking to delete.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("orderid", orderid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //    搜索科室详细信息
    public static String SearchDepartmentFormBodyJson_From_id(String id)
    {
        try
        {
            // The body holds only the id, the same shape BookIngHospitalkFormBodyJson_From_id
            // produces.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    //    搜索医院详细信息
    public static String BookIngHospitalkFormBodyJson_From_id(String id)
    {
        try
        {
            // BookIngDoctorFormBodyJson_From_id delegates here, so the doctor and hospital detail
            // requests share this single-key {"id":...} body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 意见反馈
     *
     * @param phone    手机号码
     * @param username 联系人
     * @param message  反馈信息
     */
    public static String FeedBackFormBodyJson(String phone, String username, String message)
    {
        try
        {
            // All three values are strings copied as given; a null one is dropped from the body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("username", username);
            FormBody.put("message", message);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取医生动态（全院）
     *
     * @param id             医生id
     * @param currentPageNo 当前页
     * @return
     */
    public static String allDoctorDynamicBodyJson(String id, int currentPageNo, int pageSize)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            // The id argument is sent under the key userid, not id.
            FormBody.put("userid", id);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取医生动态（本科）
     *
     * @param id             医生id
     * @param currentPageNo 当前页
     * @return
     */
    public static String deptDynamicDynamicBodyJson(String id, String fromid, int currentPageNo, int pageSize)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            // id goes under userid and fromid under deptuid, alongside the same paging keys as
            // allDoctorDynamicBodyJson.
            FormBody.put("userid", id);
            FormBody.put("deptuid", fromid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取医生的动态
     *
     * @param currentPageNo 当前页
     * @param pageSize      每页显示个数
     * @param doctoruid     医生id
     * @return
     */
    public static String MyDynamicBodyJson(int currentPageNo, int pageSize, String doctoruid, String userid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            // The body holds the doctor id and paging only; doctorMainDoctorDynamicBodyJson builds
            // the same three keys plus userid.
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取医生主页里面获取医生的动态
     *
     * @param currentPageNo 当前页
     * @param pageSize      每页显示个数
     * @param doctoruid     医生id
     * @return
     */
    public static String doctorMainDoctorDynamicBodyJson(int currentPageNo, int pageSize, String doctoruid, String userid)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            // Same keys as MyDynamicBodyJson with userid added, so the server receives both the
            // profile's doctor and the viewing user.
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 我赞过的动态
     *
     * @param userid 用户id
     * @param id     医生id
     */
    public static String DoctorsDynamicGreatformJson(String userid, String id)
    {
        try
        {
            // The user id and the post id are put as strings under userid and id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 我的患者
     *
     * @param doctoruid      医生id
     * @param commonid       用户id
     * @param currentPageNo 页码
     * @param pageSize       单页显示数
     */
    public static String MyPatientsBodyJson(String doctoruid, String commonid, int currentPageNo, int pageSize, String idcard)
    {
        try
        {
            // idcard is put last; a null ID card number is dropped, leaving the doctor, the common
            // id and the paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("commonid", commonid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("idcard", idcard);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取图片规定尺寸
     * @param imgtype
     */
    public static  String getAdvertImage(String imgwidth,String imgheight,String imgtype){
        try{
            JSONObject FormBody = new JSONObject();
            // The size is width and height joined by "*", so 750 and 300 give "750*300"; Java
            // string concatenation turns a null side into the text "null".
            FormBody.put("imgsize", imgwidth+"*"+imgheight);
            FormBody.put("imgtype", imgtype);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 我的患者
     *
     * @param currentPageNo 页码
     * @param pageSize       单页显示数
     */
    public static String MyPatientsTimeBodyJson(String cityname, String username, String workdate, String id, int currentPageNo, int pageSize)
    {
        try
        {
            // The id, city, user name and work date are strings; the page number and page size are
            // numbers.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("id", id);
            FormBody.put("cityname", cityname);
            FormBody.put("username", username);
            FormBody.put("workdate", workdate);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String myPatientsAreaOrderBodyJson(int currentPageNo, int pageSize, String doctoruid, int sort, String cityname, String selectname)
    {
        try
        {
            // sort is an int and is written as a bare number next to the string city and search
            // name.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("sort", sort);
            FormBody.put("cityname", cityname);
            FormBody.put("selectname", selectname);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String myPatientsSpecialFollowBodyJson(int currentPageNo, int pageSize, String doctoruid)
    {
        try
        {
            // Only the doctor id and paging are sent.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String xinGeTokenFormBodyJson(String channelid, String romType, String phone, String userid)
    {
        try
        {
            // model and brand come from Build at call time, so the body describes the running
            // device without the caller passing them.
            JSONObject FormBody = new JSONObject();
            FormBody.put("channelid", channelid);//厂商推送id
            FormBody.put("phone", phone);
            FormBody.put("userid", userid);
            // devicetype is a fixed string rather than a parameter, so every device sends the same
            // value here.
            FormBody.put("devicetype", "3");
            FormBody.put("type", "1");//1 patients  2 doctor
            FormBody.put("system_model", Build.MODEL);  //设备型号
            FormBody.put("device_brand", Build.BRAND);  //设备品牌
            FormBody.put("rom_type", romType);  //手机厂商
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String MyPatientsAddBodyJson(String fromuserid, int currentPageNo, int pageSize)
    {
        try
        {
            // fromuserid is the only filter besides paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("fromuserid", fromuserid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 留言记录
     *
     * @param orderid        订单id
     * @param currentPageNo 页码
     * @param pageSize       单页显示数
     */
    public static String LeaveMsgRecordBodyJson(String orderid, int currentPageNo, int pageSize)
    {
        try
        {
            // The order id and paging come from the caller, while type is fixed in the body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("orderid", orderid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("type", 2);//方式（1：普通； 2：互动模块（只支持留言资询类型））
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String TimeFromBodyJson(String workuid)
    {
        try
        {
            // workuid is the only key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workuid", workuid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取群留言
    public static String GroupLeaveMsgRecordBodyJson(String groupid, final int currentPageNo)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("groupid", groupid);//群聊id
            // pageSize is fixed at 20 here, so the caller only chooses which page of group
            // messages to load.
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", 20);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String GroupInfoBodyJson(String id)
    {
        try
        {
            // Only the group id is sent.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);//群聊id
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String GroupDELBodyJson(String id, String doctoruid)
    {
        try
        {
            // This delete body names the group under the key id, whereas GroupCancleBodyJson names
            // it under groupid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);//群聊id
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String GroupUpdateNameJson(String id, String title)
    {
        try
        {
            // The new title is sent next to the group id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);//群聊id
            FormBody.put("title", title);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //解散群聊
    public static String GroupCancleBodyJson(String groupid, String doctoruid)
    {
        try
        {
            // Unlike GroupDELBodyJson, the group id goes under groupid here.
            JSONObject FormBody = new JSONObject();
            FormBody.put("groupid", groupid);//群聊id
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Carries the group, the joining doctor's id and his name.
     */
    public static String joinYltYsqOtherGroupBodyJson(String groupid, String doctoruid, String doctorname){
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("groupid", groupid);//群聊id
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("doctorname", doctorname);//加入群聊医生
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }

    public static String AddGroupLeaveMsgRecordBodyJson(String doctoruid , String doctorname,String content , String groupid)
    {//发送群留言
        try
        {
            // The doctor's id, his name and the message text are put together with the group id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);//讨论人id
            FormBody.put("doctorname", doctorname);
            FormBody.put("content", content);
            FormBody.put("groupid", groupid);//群聊id
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String LeaveMsgAddRecordBodyJson(String orderid, String content, String username, String type)
    {
        try
        {
            // type is a string here, so "1" is sent as "type":"1", unlike the numeric type that
            // LeaveMsgRecordBodyJson writes.
            JSONObject FormBody = new JSONObject();
            FormBody.put("orderid", orderid);
            FormBody.put("content", content);
            FormBody.put("username", username);
            FormBody.put("type", type);//1:互动模块 2：预约中心
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The user id is sent under the key id, next to the image address.
     */
    public static String modifyPhoto(String userid, String imgurl)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", userid);
            FormBody.put("imgurl", imgurl);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String NewDynamicBodyJson(String state, String id, String doctoruid, String content, List<LabelBean.ResultEntity> infos, String title, String hospitalid, String hospitalname, String deptuid, String deptname, String doctorhsmid, String url, boolean isUid)
    {
        try
        {
            // Builds the post body: the text and image, four comma-terminated label lists sorted
            // by label type, then the post's id, state, title, hospital, department and one doctor
            // key whose name depends on isUid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("content", content);
            // TextUtils.isEmpty is true for null and "", so both give "imgurl":"" and the key is
            // always present; dieaseAreaAddFormJson instead omits the key in that case.
            if (TextUtils.isEmpty(url))
            {
                FormBody.put("imgurl", "");
            }
            else
            {
                FormBody.put("imgurl", url);
            }

            StringBuilder noticelabel = new StringBuilder();//医生可见
            StringBuilder deptlabel = new StringBuilder();//科室
            StringBuilder diseaselabel = new StringBuilder();//疾病
            StringBuilder sexlabel = new StringBuilder();//性别

            // A null infos list throws inside the try and the method returns null; an empty list
            // leaves all four label strings empty.
            for (int i = 0; i < infos.size(); i++)
            {
                // The four checks compare against distinct values, so each entry lands in at most
                // one list; an entry with a type outside 1 to 4 is left out.
                if (infos.get(i).getType() == 1)
                {
                    // Codes keep their list order and each ends with a comma: two type-1 labels
                    // with codes x and y give noticelabel "x,y,".
                    noticelabel.append(infos.get(i).getCode());
                    noticelabel.append(",");
                }
                if (infos.get(i).getType() == 2)
                {
                    deptlabel.append(infos.get(i).getCode());
                    deptlabel.append(",");
                }
                if (infos.get(i).getType() == 3)
                {
                    diseaselabel.append(infos.get(i).getCode());
                    diseaselabel.append(",");
                }
                if (infos.get(i).getType() == 4)
                {
                    sexlabel.append(infos.get(i).getCode());
                    sexlabel.append(",");
                }
            }
            // The four label keys are always sent, as "" when no entry had that type.
            FormBody.put("noticelabel", noticelabel.toString());
            FormBody.put("deptlabel", deptlabel.toString());
            FormBody.put("diseaselabel", diseaselabel.toString());
            FormBody.put("sexlabel", sexlabel.toString());
            // id and state are strings here, unlike the int id and state that
            // NewModifyDynamicBodyJson sends.
            FormBody.put("id", id);
            FormBody.put("state", state);
            FormBody.put("title", title);
            FormBody.put("hospitaluid", hospitalid);
            FormBody.put("hospitalname", hospitalname);
            FormBody.put("deptuid", deptuid);
            FormBody.put("deptname", deptname);
            // isUid only chooses the key name: true sends doctorhsmid's value under doctorhsmuid,
            // false under doctorhsmid; the value is the same either way.
            if (isUid)
            {
                FormBody.put("doctorhsmuid", doctorhsmid);
            }
            else
            {
                FormBody.put("doctorhsmid", doctorhsmid);
            }

            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //    获取标签
    public static String NewDynamicTyleBodyJson(int type, int parentcode)
    {
        try
        {
            // Both values are ints, so they appear unquoted, unlike the string type and parentcode
            // of LabelFormBodyJson.
            JSONObject FormBody = new JSONObject();
            FormBody.put("type", type);
            FormBody.put("parentcode", parentcode);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //    删除自己发送的动态
    public static String DelectDynamicBodyJson(int id)
    {
        try
        {
            // The post id is an int here, while Like_BodyJson takes the id as a string.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //    获取科室，排班信息
    public static String BookingInfoBodyJson(String workdate, String doctoruid, String mainid)
    {
        try
        {
            // This overload always sends workdate; the four-argument overload below can leave it
            // out.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workdate", workdate);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("mainid", mainid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //    获取科室，排班信息
    public static String BookingInfoBodyJson(String workdate, String doctoruid, String mainid, String typeResId)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            // "2".equals is safe for null, so typeResId "2" leaves workdate out of the body, while
            // "1", any other value or null keep it.
            if (!"2".equals(typeResId))
            {//如果是图文 或语音咨询  =doctoruid 主页有的没有时间，服务态度及精神病院时间无提示
                FormBody.put("workdate", workdate);
            }
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("mainid", mainid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String DoctorWOrkDateFromBodyJson(String id)
    {//医生排班.
        try
        {
            // The schedule is looked up by the single id key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String Collect_BodyJson(String userid, String fid,String type)
    {//type 1.医生 -1:病历统计
        try
        {
            // The type argument is sent under ftype; DeleteFavorotesDoctorFormBodyJson builds the
            // same three keys.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("fid", fid);
            FormBody.put("ftype", type);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String PatientEvaluationBodyJson(int currentPageNo, int pageSize, String doctoruid)
    {
        try
        {
            // Paging as numbers plus the doctor id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //我的排班
    public static String MySchedulingBodyJson(String doctoruid)
    {
        try
        {
            // Only doctoruid; DocInforBodyJson, MydynamicNumBodyJson and
            // DocTotalevAluationBodyJson build the same body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //系统消息
    public static String SysMessageBodyJson(String phone, int pageSize, int currentPageNo)
    {
        try
        {
            // Messages are filtered by phone here, while HospitaMessageBodyJson filters by userid
            // with the same paging keys.
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //医院消息
    public static String HospitaMessageBodyJson(String userid, int pageSize, int currentPageNo)
    {
        try
        {
            // Same paging keys as SysMessageBodyJson, with the user id in place of the phone.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //统计
    public static String MyapmtStatisticBodyJson(String userid, int flag, String date)
    {
        try
        {
            // flag is an int and date a string, so flag 1 and date "2020-01" would appear as
            // "flag":1 and "date":"2020-01".
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("flag", flag);
            FormBody.put("date", date);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //预约患者的详细信息
    public static String MySchedulingMessagePerBodyJson(String workid, String userid)
    {
        try
        {
            // Schedule id and user id identify one patient's booking details.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workid", workid);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //通过预约单编号搜索预约患者的详细信息
    public static String SearchMySchedulingMessagePerBodyJson(String userid, String phone)
    {
        try
        {
            // The search key is the phone, sent with the user id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("phone", phone);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //查看我讨论的医生
    public static String DicussDoctorFormBodyJson(int currentPageNo, int pageSize, String doctoruid)
    {
        try
        {
            // Paging plus the doctor whose discussion partners are listed.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //是否接收消息推送
    public static String Whether_Accept_PushBodyJson(int ifgetmsg, String userid)
    {
        try
        {
            // ifgetmsg is an int, written as a bare number.
            JSONObject FormBody = new JSONObject();
            FormBody.put("ifgetmsg", ifgetmsg);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String VerifyCodeBodyJson(String phone, int otype)
    {//验证验证码
        try
        {
            // otype is an int here, so it is unquoted, unlike RegistFromBodyJson's string otype.
            JSONObject FormBody = new JSONObject();
            FormBody.put("phone", phone);
            FormBody.put("otype", otype);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // 拼接知识库请求的查询参数
    public static String KnowledgeBodyJson(String key, String tcode, String pid, String user, String uuid)
    {
        try
        {
            // Builds URL-style key=value pairs joined by &, not JSON: key a, tcode b, pid c, user
            // d and uuid e give "key=a&tcode=b&pid=c&lx=fl&=&user=d&uuid=e"; a null argument
            // becomes the text "null".
            String query = "key=" + key + "&tcode=" + tcode + "&pid=" + pid + "&lx=fl&=&user=" + user + "&uuid=" + uuid;
            // Prefixing "" leaves the string as it is, so the returned text equals query.
            return "" + query;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String NearFormBodyJson(String userid)
    {
        try
        {
            // Single-key user id body, the same shape as CommonFormBodyJson.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String BookingFormBodyJson(String workid, String commonpeopleid, String treatType, String resid, String accesstype, String mtype, String orderparam)
    {

        try
        {
            // treatType is sent under the lower-case key treattype; all seven values are strings
            // copied as given, with nulls dropped.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workid", workid);
            FormBody.put("commonpeopleid", commonpeopleid);
            FormBody.put("treattype", treatType);
            FormBody.put("resid", resid);
            FormBody.put("accesstype", accesstype);
            FormBody.put("mtype", mtype);
            FormBody.put("orderparam", orderparam);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static String CommonFormBodyJson(String userid)
    {
        try
        {
            // Only the user id is sent.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String DeleteFavorotesDoctorFormBodyJson(String userid, String fid,String type)
    {//1 医生  -1:病历统计
        try
        {
            // Same keys as Collect_BodyJson, with type again under ftype.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("fid", fid);
            FormBody.put("ftype", type);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String BookIngHospitalkFormBodyJson(int pageSize, int currentPageNo, String addrcountryid, String city)
    {
        try
        {
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            // Only one location key is sent: with addrcountryid null or "" the body carries cityid
            // from city, otherwise addrcountryid and no cityid.
            if (TextUtils.isEmpty(addrcountryid))
            {
                FormBody.put("cityid", city);
            }
            else
            {
                FormBody.put("addrcountryid", addrcountryid);
            }
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //    预估服务器用
    public static String SearchAreaFormBodyJson(String parentid)
    {
        try
        {
            // The parent area id is the only key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("parentid", parentid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String FromHospital_toDepart_FormBodyJson1_5(int pageSize, int currentPageNo, String hospitaluid)
    {

        try
        {
            // Paging and the hospital id; FromHospital_toDepart_FormBodyJson sends the hospital id
            // without paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("hospitaluid", hospitaluid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static String FromDept_toyisheng_FormBodyJson(int pageSize, int currentPageNo, String deptuid)
    {
        try
        {
            // Paging plus the department whose doctors are listed.
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("deptuid", deptuid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取医院具体信息
    public static String Booking_INformation(String hospitaluid)
    {

        try
        {
            // Only the hospital id is sent.
            JSONObject FormBody = new JSONObject();
            FormBody.put("hospitaluid", hospitaluid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取医生 具体信息
    public static String SearchDoctorFormBodyJson(String doctoruid, String userid)
    {
        try
        {
            // This two-string overload of SearchDoctorFormBodyJson sends just the doctor and the
            // viewing user; the seven- and ten-argument overloads are the searches with paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //        获取我的预约
    public static String Booking_History(int pageSize, int currentPageNo, String userid, String name)
    {
        try
        {
            // The name argument is sent under username.
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", pageSize);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("username", name);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //        获取我的统计(动态赞。评论。环信)
    public static String MydynamicNumBodyJson(String doctoruid)
    {
        try
        {
            // Single doctoruid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //        获取医生所有信息
    public static String DocInforBodyJson(String doctoruid)
    {
        try
        {
            // Single doctoruid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //        获取医生执业点
    public static String DocInfoZYDJson(String id)
    {
        try
        {
            // The practice location is requested by id alone.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //        获取医生评价
    public static String DocTotalevAluationBodyJson(String doctoruid)
    {
        try
        {
            // Single doctoruid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //        模本医院，医生更多
    public static String Search_BodyJson(String selectname, int currentPageNo, int pageSize)
    {
        try
        {
            // type is fixed to the number 3; the caller supplies the search text and paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("selectname", selectname);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("type", 3);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    //医邻通医生圈医院科室更多点击
    public static String yltYsqSearch_BodyJson(String regionId,String selectname, int currentPageNo, int pageSize)
    {
        try
        {
            // Same keys as Search_BodyJson plus mtcid, which carries regionId.
            JSONObject FormBody = new JSONObject();
            FormBody.put("mtcid", regionId);//区域编码
            FormBody.put("selectname", selectname);
            FormBody.put("currentPageNo", currentPageNo);//当前页
            FormBody.put("pageSize", pageSize);//每页大小
            FormBody.put("type", 3);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String HotFormBody(int size)
    {
        try
        {
            // size is sent as a JSON number.
            JSONObject FormBody = new JSONObject();
            FormBody.put("getSize ", size);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String FromHospital_toDepart_Form_Second_BodyJson(String hospitaluid, String parentuid)
    {
        try
        {
            // The hospital id and the parent department id select the second level of departments.
            JSONObject FormBody = new JSONObject();
            FormBody.put("hospitaluid", hospitaluid);
            FormBody.put("parentuid", parentuid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String SearchDoctorFormBodyJson(int currentPageNo, int pageSize, String deptuid, String hospitaluid, String date, String doctorrankid,String addrcountryid)
    {
        try
        {
            // Seven-argument overload: deptuid is left out when null or "", and date goes under
            // workdate while addrcountryid goes under cityid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);

            // The other string keys are put unconditionally, so only a null value drops them; an
            // empty string is still sent as "".
            if (!TextUtils.isEmpty(deptuid))
            {
                FormBody.put("deptuid", deptuid);
            }
            FormBody.put("hospitaluid", hospitaluid);

            FormBody.put("workdate", date);
            FormBody.put("doctorrankid", doctorrankid);
            FormBody.put("cityid", addrcountryid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String SearchDoctorFormBodyJson_From_Scheduling1_5(int currentPageNo, int pageSize, String doctoruid, String deptuid)
    {
        try
        {
            // Paging plus the doctor and department ids, all put unconditionally.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("deptuid", deptuid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static String Like_BodyJson(String id)
    {
        try
        {
            // The id is a string here.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String Set_StarJson(String doctoruid, String userid)
    {
        try
        {
            // Doctor and user ids; DelPerson_Json builds the same two keys.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String DelPerson_Json(String userid, String doctoruid)
    {
        try
        {
            // Same two keys as Set_StarJson.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //    增加病情描述
    public static String ConditionDescriptionFormBody(String orderid, String illnessdesc)
    {
        try
        {
            // The illness description is attached to the order id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("orderid", orderid);
            FormBody.put("illnessdesc", illnessdesc);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //    获取图文，语音咨询医生排班信息
    public static String DoctorFormBodyJson(String id, String mid)
    {
        try
        {
            // id and mid are both strings copied as given.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            FormBody.put("mid", mid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //发起群聊 签到的医生
    public static String DoctorToBodyJson1(String id, String doctoruid, int currentPageNo, String type)
    {
        try
        {
            // pageSize is fixed at 20, id is sent as userid and type as inout.
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", 20);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", id);
            FormBody.put("inout", type);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    //    获取图文，语音咨询医生排班信息
    public static String DoctorToBodyJson(String doctoruid, int currentPageNo)
    {
        try
        {
            // Fixed page size of 20 with the caller's page number and doctor id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("pageSize", 20);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //添加编辑咨询提示信息
    public static String yygtEditMsgFormJson(String docuid, String content, int type)
    {
        try
        {
            // docuid is sent under doctoruid and type as a number.
            JSONObject FormBody = new JSONObject();
            FormBody.put("type", type);
            FormBody.put("content", content);
            FormBody.put("doctoruid", docuid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //删除咨询提示信息
    public static String yygtDelMsgFormJson(int id)
    {
        try
        {
            // The tip to delete is named by its int id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取许多乱七八糟的信息（医生排班）
    public static String yygtDoctorInfoFormJson(String id, String doctoruid)
    {
        try
        {
            // id is sent under userid, beside the doctor id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", id);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //医生执业信息
    public static String yygtZzInfoFormJson(String userid, String doctoruid, int currentPageNo, int type)
    {
        try
        {
            // type is an int and pageSize is fixed at 20.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", userid);
            FormBody.put("type", type);
            FormBody.put("pageSize", 20);
            FormBody.put("currentPageNo", currentPageNo);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //获取群聊列表
    public static String GROUPFORMJSON(String doctoruid,int currentPageNo){
        try{
            // Fixed page size of 20; the caller chooses the doctor and the page.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("pageSize", 20);
            FormBody.put("currentPageNo", currentPageNo);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String ADDGROUPFORMJSON(String doctoruid,String doctorname,String title,List<ZZGWBEAN.ResultEntity> lists){
        try {
            // The creator's id, name and group title are followed by two parallel comma-terminated
            // lists of the invited doctors.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);//讨论人id
            FormBody.put("doctorname", doctorname);//讨论人
            FormBody.put("title", title);//群讨论
            StringBuilder mdoctorname =new StringBuilder();
            StringBuilder mdoctoruids =new StringBuilder();
            // The i-th name and the i-th id are appended together, so the two strings stay
            // aligned: two doctors give "n1,n2," and "u1,u2,", and an empty list gives "" for
            // both; a null list makes the method return null.
            for (int i=0 ; i<lists.size();i++){
                mdoctorname.append(lists.get(i).getDoctorname()).append(",");
                mdoctoruids.append(lists.get(i).getId()).append(",");
            }
            FormBody.put("doctoruids", mdoctoruids.toString());
            FormBody.put("doctornames", mdoctorname.toString());
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 医邻通新建讨论组请求数据拼接特殊处理
     */
    public static String yltAddDiscussGroup(String regionId, String doctoruid,String doctorname,String title,List<YltYsqDiscussGroupSelectedDoctorBean> lists, int ifvalidate){
        try {
            // Same shape as ADDGROUPFORMJSON, plus the region code, a fixed type "1" and the
            // ifvalidate number.
            JSONObject FormBody = new JSONObject();
            FormBody.put("mtcid", regionId);//医生所在区域
            FormBody.put("type", "1");//讨论组为1

            FormBody.put("doctoruid", doctoruid);//讨论组创建者id
            FormBody.put("doctorname", doctorname);//讨论组创建者名字
            FormBody.put("title", title);//讨论组名字

            StringBuilder mdoctorname =new StringBuilder();
            StringBuilder mdoctoruids =new StringBuilder();
            // Names and ids are read from each selected bean's getEntity(), so a bean whose entity
            // is null throws and the method returns null.
            for (int i=0 ; i<lists.size();i++){
                mdoctorname.append(lists.get(i).getEntity().getDoctorname()).append(",");
                mdoctoruids.append(lists.get(i).getEntity().getId()).append(",");
            }
            FormBody.put("doctoruids", mdoctoruids.toString());
            FormBody.put("doctornames", mdoctorname.toString());

            // ifvalidate is an int and appears unquoted.
            FormBody.put("ifvalidate", ifvalidate);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //更新群聊信息
    public static String UPDATEGROUPCHILDFORMJSON_DEL(String doctorname,String doctoruid,String id,List<GroupInfoBean.DoctorlistEntity> lists){
        try {
            // Lists only the members ticked in the UI: the two strings carry just the entries
            // whose isCheck() is true.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctorname", doctorname);//讨论人
            FormBody.put("doctoruid", doctoruid);//讨论人id
            FormBody.put("id", id);//群聊id
            StringBuilder mdoctorname =new StringBuilder();
            StringBuilder mdoctoruids =new StringBuilder();
            for (int i=0 ; i<lists.size();i++){
                // Unchecked entries are skipped, so with nothing ticked both doctoruids and
                // doctornames are sent as "".
                if (lists.get(i).isCheck() ){
                    mdoctorname.append(lists.get(i).getDoctorname()).append(",");
                    mdoctoruids.append(lists.get(i).getDoctoruid()).append(",");
                }
            }
            FormBody.put("doctoruids", mdoctoruids.toString());
            FormBody.put("doctornames", mdoctorname.toString());
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //更新群聊信息
    public static String UPDATEGROUPCHILDFORMJSON(String doctorname,String doctoruid,String id,List<ZZGWBEAN.ResultEntity> lists){
        try {
            // Unlike the _DEL variant, every entry is included and each id comes from getId(),
            // because these entries are ZZGWBEAN results rather than group members.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctorname", doctorname);//讨论人
            FormBody.put("doctoruid", doctoruid);//讨论人id
            FormBody.put("id", id);//群聊id
            StringBuilder mdoctorname =new StringBuilder();
            StringBuilder mdoctoruids =new StringBuilder();
            for (int i=0 ; i<lists.size();i++){
                    mdoctorname.append(lists.get(i).getDoctorname()).append(",");
                    mdoctoruids.append(lists.get(i).getId()).append(",");

            }
            FormBody.put("doctoruids", mdoctoruids.toString());
            FormBody.put("doctornames", mdoctorname.toString());
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 医邻通医生圈讨论组更新接口特殊处理
     */
    public static String yltYsqUpdateGroupMember(String doctorname, String doctoruid, String id, String flag, List<GroupInfoBean.DoctorlistEntity> lists){
        try {
            // flag is sent as a string next to the group id; every entry in lists is joined, with
            // no check filter.
            JSONObject formBody = new JSONObject();
            formBody.put("doctorname", doctorname);//新增用户名字
            formBody.put("doctoruid", doctoruid);//新加用户id
            formBody.put("flag", flag);
            formBody.put("id", id);//讨论组id

            StringBuilder mdoctorname =new StringBuilder();
            StringBuilder mdoctoruids =new StringBuilder();
            // Names and uids stay aligned index by index, each followed by a comma, as in the
            // other group builders.
            for (int i=0 ; i<lists.size();i++){
                mdoctorname.append(lists.get(i).getDoctorname()).append(",");
                mdoctoruids.append(lists.get(i).getDoctoruid()).append(",");
            }
            formBody.put("doctoruids", mdoctoruids.toString());
            formBody.put("doctornames", mdoctorname.toString());

            return formBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    //医生动态
    public static String yygtDoctorFriendsFormJson(String doctoruid,String tpye,String sort,String doctorname){
        try{
            // tpye is sent under the key type; the five-argument overload below adds groupid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("type", tpye);
            FormBody.put("sort", sort);
            FormBody.put("doctorname", doctorname);//医生搜索的名字
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    //获取群医生
    public static String yygtDoctorFriendsFormJson(String doctoruid,String tpye,String sort,String doctorname ,String groupid){
        try{
            // Same keys as the four-argument overload plus groupid, which limits the doctors to
            // one group.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("type", tpye);
            FormBody.put("sort", sort);
            FormBody.put("groupid", groupid);//群医生
            FormBody.put("doctorname", doctorname);//医生搜索的名字

            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    //群成员退出群聊
    public static String yygtDoctorFriendsFormJson2(String type,String doctoruid,String groupid){
        try{
            // Type, doctor and group are all strings.
            JSONObject FormBody = new JSONObject();
            FormBody.put("type", type);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("groupid", groupid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    //科室疾病
    public static String yygtDoctorFriendsFormJson(String doctoruid){
        try{
            // Single doctoruid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //科室疾病
    public static String SearchDiseaseFormBodyJson(String people, String gender, String iscommon, int currentPageNo
            , String disname){
        try{
            // pageSize is fixed at 20; people, gender, iscommon and disname are filters, and any
            // null one is left out.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", 20);
            FormBody.put("people", people);
            FormBody.put("gender", gender);
            FormBody.put("iscommon", iscommon);
            FormBody.put("disname", disname);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
//获取相关疾病的推荐医生
    public static String queryRecommendDoctorFormBody(String disid,String hosptype,String doctorrankid,String cityid,int currentPageNo){
        try{
            // Disease, hospital type, rank and city filters with a fixed page size of 20.
            JSONObject FormBody = new JSONObject();
            FormBody.put("disid", disid);
            FormBody.put("hosptype", hosptype);
            FormBody.put("doctorrankid", doctorrankid);
            FormBody.put("cityid", cityid);
            FormBody.put("pageSize", 20);
            FormBody.put("currentPageNo", currentPageNo);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String queryDiseaseDetailFormBodyJson(String disid){
        try{
            // The disease id is the only key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("disid", disid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 查看约诊历史
     * @param userid
     * @return
     */
    public static String searchBookingHistory(String userid){
        try{
            // Single userid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            return FormBody.toString();

        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

    public static String MyOtherPatientFormBodyJson(String workId, int currentPageNo, int pageSize)
    {
        try
        {
            // workId is sent as workid, with paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workid", workId);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String doctorApplyOpenFormBodyJson(String doctorname,String hospitaluid,String hospitalname,String deptuid,String deptname,String certno,String telephoneno,String code){

        try{
            // Eight application fields copied as strings; a null one is dropped from the body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctorname", doctorname);
            FormBody.put("hospitaluid", hospitaluid);
            FormBody.put("hospitalname", hospitalname);
            FormBody.put("deptuid", deptuid);
            FormBody.put("deptname", deptname);
            FormBody.put("certno", certno);
            FormBody.put("telephnoeno", telephoneno);
            FormBody.put("code", code);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

public static String ShareInsertFormBodyJson ( int id,String type,String targettype,String userid){
    try{
        // id is an int; type, targettype and userid are strings.
        JSONObject FormBody = new JSONObject();
        FormBody.put("id", id);
        FormBody.put("type", type);
        FormBody.put("targettype", targettype);
        FormBody.put("userid", userid);
        return FormBody.toString();
    }catch (Exception e){
        e.printStackTrace();
    }


    return null;
}

    public static String NewDynamicDetailBodyJson(String id,String userid){
        try{
            // The post id and the viewing user id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

    public static String greatDetailBodyJson(String id,int page,int pageSize){
        try{
            // The page argument is sent as currentPageNo.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            FormBody.put("currentPageNo", page);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

    public static String dieaseAreaIdFormJson(String deptuid)
    {
        try
        {
            // Page 1 with page size 1, so only the first record for the department is requested.
            JSONObject FormBody = new JSONObject();
            FormBody.put("deptuid", deptuid);
            FormBody.put("currentPageNo", 1);
            FormBody.put("pageSize", 1);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String dieaseAreaKnowadgeFormJson(String zoneid,int currentPageNo){
        try {
            // Page size fixed at 20 for the zone's knowledge list.
            JSONObject FormBody = new JSONObject();
            FormBody.put("zoneid", zoneid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", 20);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }



    public static String dieaseAreaAddFormJson(String zoneid, String doctoruid, String title, String content, String url, String startdate, String enddate) {
        try {
            // imgurl is left out when null or "", unlike NewDynamicBodyJson, which sends an empty
            // imgurl.
            JSONObject FormBody = new JSONObject();
            FormBody.put("zoneid", zoneid);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("title", title);
            FormBody.put("content", content);
            FormBody.put("startdate", startdate);
            FormBody.put("enddate", enddate);
            if (!TextUtils.isEmpty(url)){
                FormBody.put("imgurl", url);
            }
            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String dieaseAreaUpdateFormJson(String id,String zoneid, String title, String content,String updoctoruid,String imgurl,String startdate,String enddate) {
        try {
            // Same rule for imgurl as dieaseAreaAddFormJson; the editing doctor is sent as
            // updoctoruid and the record as id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("updoctoruid", updoctoruid);
            FormBody.put("id", id);
            FormBody.put("zoneid", zoneid);
            FormBody.put("title", title);
            FormBody.put("content", content);
            FormBody.put("startdate", startdate);
            FormBody.put("enddate", enddate);
            if (!TextUtils.isEmpty(imgurl)){
                FormBody.put("imgurl", imgurl);
            }
            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String dieaseAreaDeleteFormJson(int id,String doctoruid){
        try {
            // The int id and the doctor id go together.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String getKnowadgeBodyJson(int id){
        try{
            // The knowledge id is an int.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    public static String zoneInteractionListBodyJson(String zoneid,int currentPageNo,int pageSize,String fscj,String userid){
        try {
            // fscj is sent under the key flag.
            JSONObject FormBody = new JSONObject();
            FormBody.put("zoneid", zoneid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("flag", fscj);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String zoneReplyBodyJson(String userid ,String username,String content,String zoneid,String tousername , String parentid,String mId){
        try {
            // mId is sent as mid, with parentid and tousername for the reply target.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid", userid);
            FormBody.put("username", username);
            FormBody.put("content", content);
            FormBody.put("zoneid", zoneid);
            FormBody.put("tousername", tousername);
            FormBody.put("parentid", parentid);
            FormBody.put("mid", mId);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String zoneInteractionAnswerBodyJson(String id,int currentPageNo,int pageSize){
        try {
            // The id argument is sent under mid rather than id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("mid", id);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String zoneDelProblemBodyJson(String id){
        try {
            // The question is named by id only.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String specialDeptDetailrBodyJson(String deptid){
        try {
            // deptid is sent under deptuid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("deptuid", deptid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String specialDeptDoctorListrBodyJson(String deptid,int currentPageNo,int pageSize){
        try {
            // deptid goes under deptuid, with paging.
            JSONObject FormBody = new JSONObject();
            FormBody.put("deptuid", deptid);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String insertMyPatientsBodyJson(String doctoruid,String userid){
        try {
            // The doctor and the patient's user id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("userid", userid);
            return FormBody.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }
    public static String orderDetailBodyJson(String doctoruid, String orderid,String username){
        try {
            // Doctor, order and user name are all strings.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("orderid", orderid);
            FormBody.put("username",username);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String queryPatientsOrderBodyJson(int currentPageNo, String doctoruid,String idcard,String usrname){
        try {
            // Fixed page size of 20; usrname is sent under username.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", 20);
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("idcard", idcard);
            FormBody.put("username",usrname);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String queryPatientsFamilyMemberJson(String id,int currentPageNo){
        try {
            // id is sent as mainid, with a fixed page size of 20.
            JSONObject FormBody = new JSONObject();
            FormBody.put("mainid", id);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize",20);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String queryPatientsHealthRemindJson(String doctoruid, String id,int currentPageNo){
        try {
            // id is sent as commonid, with a fixed page size of 20.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("commonid", id);
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize",20);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String AddHealthRemindJson(String doctoruid, String date,String content,String id){
        try {
            // date is sent under dodate and id under commonid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("doctoruid", doctoruid);
            FormBody.put("commonid", id);
            FormBody.put("dodate", date);
            FormBody.put("content", content);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String DeleterHealthRemindJson(int id){
        try {
            // The reminder id is an int.
            JSONObject FormBody = new JSONObject();
            FormBody.put("id", id);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String patientMainJsonCommonid(String id){
        try {
            JSONObject FormBody = new JSONObject();
            // id is sent as commonid.
            FormBody.put("commonid", id);
            return FormBody.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取社保卡支持的医院
     */
    public static String SocialSecurityFormJson(String hospitaluid){
        try {
            // The hospital id is the only key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("hospitaluid",hospitaluid);

            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String patientMain1JsonUserid(String userid){
        try {
            // Single userid body.
            JSONObject FormBody = new JSONObject();
            FormBody.put("userid",userid);

            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hospitalTypeNumberFormBodyJson(String cityId){
        try {
            // The one-argument overload sends only the city; the two-argument one adds mtcid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("cityid",cityId);

            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取医院更多筛选
     */
    public static String hospitalTypeNumberFormBodyJson(String cityId, String mtcId){
        try {
            // Chosen over the one-argument form by the extra mtcId, which goes under mtcid.
            JSONObject FormBody = new JSONObject();
            FormBody.put("cityid",cityId);
            FormBody.put("mtcid",mtcId);

            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 疾病列表请求数据拼接
     */
    public static  String SearchDiseaseNewFormBodyJson(int currentPageNo,String diseaseName,String fLetter){
        try {
            // Fixed page size of 20; fLetter is sent under fletter.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo",currentPageNo);
            FormBody.put("pageSize",20);
            FormBody.put("disname",diseaseName);
            FormBody.put("fletter",fLetter);
            return FormBody.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Body of the older hospital list: one page of hospitals.
     */
    public static String HospitalBodyJson(int currentPageNo, int pageSize)
    {
        try
        {
            // The body holds just the two paging numbers.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Body of the older department list: one page of a hospital's departments.
     */
    public static String DepartmentBodyJson(int currentPageNo, int pageSize, String hospitaluid)
    {
        try
        {
            // Paging plus the hospital id.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("hospitaluid", hospitaluid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Body of the older doctor list: one page of a department's doctors working on a day.
     */
    public static String SelectDoctorBodyJson(int currentPageNo, int pageSize, String hospitaluid, String deptuid, String workdate)
    {
        try
        {
            // All five values are put unconditionally; a null one is dropped.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("hospitaluid", hospitaluid);
            FormBody.put("deptuid", deptuid);
            FormBody.put("workdate", workdate);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Body of the doctor's schedules on one day.
     */
    public static String MySchedulingMessageBodyJson(String workdate, String doctoruid)
    {
        try
        {
            // The day and the doctor id select the schedules.
            JSONObject FormBody = new JSONObject();
            FormBody.put("workdate", workdate);
            FormBody.put("doctoruid", doctoruid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Body of the first-level departments of a hospital (the older department screen).
     */
    public static String FromHospital_toDepart_FormBodyJson(String hospitaluid)
    {
        try
        {
            // Single hospital-id body, without the paging of the _1_5 variant.
            JSONObject FormBody = new JSONObject();
            FormBody.put("hospitaluid", hospitaluid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The older form of the visiting-person body (the older add screen): name, phone, ID card,
     * address, the doctor, sex, province, city, county and the default flag.
     */
    public static String AddCommonFormBodyJson(String username, String phone, String idcard, String addr, String mainid, String usersex,
                                               String addrprovince, String addrcity, String addrcountry, String isdefault)
    {
        // This overload takes addr before mainid and sex before the address parts, then forwards
        // them in the order the twelve-argument form expects; for example the fourth argument here
        // becomes that form's addr, its fifth argument.
        return AddCommonFormBodyJson(username, phone, idcard, mainid, addr, addrprovince, addrcity, addrcountry, isdefault, null, usersex, null);
    }

    /**
     * Body of one doctor's details.
     */
    public static String BookIngDoctorFormBodyJson_From_id(String id)
    {
        // The doctor detail body has the same single id key as the hospital detail, so this simply
        // reuses that builder.
        return BookIngHospitalkFormBodyJson_From_id(id);
    }

    /**
     * The older form of the doctor search (the older doctor filter): one page of the doctors of a
     * department and day, narrowed by the hospital's level, type and city, the doctor's rank and
     * the department he is good at.
     */
    public static String SearchDoctorFormBodyJson(int currentPageNo, int pageSize, String deptuid, String workdate, String gradeid,
                                                  String hosptype, String cityid, String doctorrankid, String commdeptid, String hospitaluid)
    {
        try
        {
            // Ten-argument overload: every value is put with no empty check, unlike the
            // seven-argument form, which omits an empty deptuid; here only a null value drops a
            // key.
            JSONObject FormBody = new JSONObject();
            FormBody.put("currentPageNo", currentPageNo);
            FormBody.put("pageSize", pageSize);
            FormBody.put("deptuid", deptuid);
            FormBody.put("workdate", workdate);
            FormBody.put("gradeid", gradeid);
            FormBody.put("hosptype", hosptype);
            FormBody.put("cityid", cityid);
            FormBody.put("doctorrankid", doctorrankid);
            FormBody.put("commdeptid", commdeptid);
            FormBody.put("hospitaluid", hospitaluid);
            return FormBody.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
