/*
 * Declares the Retrofit HTTP API the app uses to reach its hospital backend, one abstract method
 * per endpoint, with no code of its own. Retrofit turns each method into a POST. Nearly all of
 * them send a single form field named body holding a string the caller builds, and the reply is
 * converted into the declared return type: either a raw Gson tree (JsonObject, JsonElement or
 * JsonArray) or the ResultBody wrapper, often around a PageResult page. Two methods send multipart
 * file parts instead, and two take a full URL at call time rather than a fixed relative path. The
 * interface keeps no state and imposes no call order, so each method stands alone.
 */
package com.uh.hospital.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.hospital.bean.AnswerBean;
import com.uh.hospital.bean.ChatUserBean;
import com.uh.hospital.bean.ExamBean;
import com.uh.hospital.bean.GroupInfo;
import com.uh.hospital.bean.MessageBean;
import com.uh.hospital.bean.MonitoringBean;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.bean.PayOrderDetails;
import com.uh.hospital.bean.PlusSign;
import com.uh.hospital.bean.SignPatient;
import com.uh.hospital.bean.ThirdIfBindBean;
import com.uh.hospital.bean.TransYltListBean;
import com.uh.hospital.booking.bean.DoctorPageListBean;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
import com.uh.hospital.diseasearea.bean.ZoneInteractionListBean;
import com.uh.hospital.home.bean.MyPatientDoctorRecordBean;
import com.uh.hospital.home.bean.MySchedulingResult;
import com.uh.hospital.home.bean.NewWorkinfoPatientsBean;
import com.uh.hospital.login.bean.LoginBody;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.model.ResultBody;
import com.uh.hospital.yilianti.bean.KeShiBean;
import com.uh.hospital.yilianti.bean.MtcPicTypeBean;
import com.uh.hospital.yilianti.bean.MyTransferingListBean;
import com.uh.hospital.yilianti.bean.StudyMultiItem;
import com.uh.hospital.yilianti.bean.YLTIndexBean;
import com.uh.hospital.yilianti.yishengquan.bean.ContactHospitalBean;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicBean;
import com.uh.hospital.yilianti.yishengquan.bean.GroupTopicReply;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqContactDeptBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface AgentService {
    //请求方法
    @FormUrlEncoded
    @POST
    Call<JsonElement> request(@Url String url, @Field("body") String body);

    //上传图片
    @Multipart
    @POST
    Call<JsonElement> uploadImage(@Url String url, @Part List<MultipartBody.Part> parts);

    //上传图片
    @Multipart
    @POST("pub/fileuploads?moduleName=hospital")
    Observable<String> uploadImage(@Part List<MultipartBody.Part> parts);

    // 获取上传地址
    @FormUrlEncoded
    @POST("upload/geturl")
    Observable<JsonObject> geturl(@Field("body") String body);

    /**********************************************医生圈、文章、医生接口******************************************************/
    // 查询医院消息
    @FormUrlEncoded
    @POST("doctor/querymsg")
    Observable<ResultBody<PageResult<MessageBean>>> queryHostipalMessage(@Field("body") String body);

    // 查询未读消息数（result 为条数）
    @FormUrlEncoded
    @POST("doctor/querymsgcount")
    Observable<JsonObject> queryMsgCount(@Field("body") String body);

    // 查询医院类型
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryhosptype")
    Observable<JsonObject> queryhosptype(@Field("body") String body);

    // 按名称查询医院
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryHospitalByName")
    Observable<ResultBody<PageResult<HosResultBean.HosBean>>> getRegisterHos(@Field("body") String body);

    // 查询自己的签约患者列表
    @FormUrlEncoded
    @POST("doctor/patient/getcontractedpatientList")
    Observable<ResultBody<PageResult<SignPatient>>> getContractedPatientList(@Field("body") String body);

    // 查询子集医院列表
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryHospChild")
    Observable<ResultBody<List<HosResultBean.HosBean>>> queryHospChild(@Field("body") String body);

    // 记录操作日志
    @POST("logAction")
    @FormUrlEncoded
    Observable<JsonObject> logAction(@Field("body") String body);

    // 保存签约结果
    @FormUrlEncoded
    @POST("doctor/patient/handleSign")
    Observable<JsonObject> handleSign(@Field("body") String body);

    // 查询诊断类型列表
    @FormUrlEncoded
    @POST("doctor/getDiagnoseTypes")
    Observable<ResultBody<ArrayList<JsonObject>>> getDiagnoseTypes(@Field("body") String body);

    // 查询多学科加号订单
    @FormUrlEncoded
    @POST("doctor/queryAddOrder")
    Observable<ResultBody<PageResult<PlusSign>>> queryAddOrder(@Field("body") String body);

    // 生成加号二维码内容
    @FormUrlEncoded
    @POST("doctor/queryDoctorOrder")
    Observable<ResultBody<String>> queryDoctorOrder(@Field("body") String body);

    // 查询医生记录列表
    @FormUrlEncoded
    @POST("doctor/queryDoctorRecordList")
    Observable<ResultBody<PageResult<JsonObject>>> getSheQuDocRecordList(@Field("body") String body);

    /********************专科病排班管理******************/
    // 根据走方专科查询专病列表
    @FormUrlEncoded
    @POST("doctor/patient/getSpecPatientList")
    Observable<ResultBody<PageResult<MonitoringBean>>> getSpecPatientList(@Field("body") String body);

    // 提交排班信息
    @FormUrlEncoded
    @POST("doctor/model/endtreatDocWork")
    Observable<JsonObject> endtreatDocWork(@Field("body") String body);

    /******************** 走方-医疗云 ******************/
    // 查询研究动态列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryStudyList")
    Observable<ResultBody<PageResult<StudyMultiItem>>> getStudyList(@Field("body") String body);

    // 查询我发起的群研究列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryGroupStudyList")
    Observable<ResultBody<PageResult<StudyMultiItem>>> getGroupStudyList(@Field("body") String body);

    // 查询研究详情
    @FormUrlEncoded
    @POST("doctor/mtc/queryStudyDetail")
    Observable<ResultBody<JsonObject>> getStudyDetail(@Field("body") String body);

    // 查询热门全部群（可以搜索）
    @FormUrlEncoded
    @POST("doctor/mtc/queryMtcAllGroup")
    Observable<ResultBody<PageResult<GroupInfo>>> queryMtcAllGroup(@Field("body") String body);

    // 查询省市列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryCity")
    Observable<ResultBody<List<JsonObject>>> queryMtcCity(@Field("body") String body);

    // 查询其他省市列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryReCity")
    Observable<ResultBody<List<JsonObject>>> queryOtherMtcCity(@Field("body") String body);

    // 查询监护患者
    @FormUrlEncoded
    @POST("doctor/queryInteractionList")
    Observable<ResultBody<PageResult<PatientQuestion>>> queryInteractionList(@Field("body") String body);

    // 走方接诊
    @FormUrlEncoded
    @POST("doctor/mtc/doctorcheck")
    Observable<JsonObject> doctorcheck(@Field("body") String body);

    // 帮助中心表格式图片查询
    @FormUrlEncoded
    @POST("doctor/mtc/queryMtcTPicType")
    Observable<ResultBody<ArrayList<MtcPicTypeBean>>> queryMtcTPicType(@Field("body") String body);

    /********************************* 粤联提 *******************************/
    //查询省市级联医院列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryReMtcHospList")
    Observable<ResultBody<List<ContactHospitalBean>>> queryReMtcHospList(@Field("body") String body);

    //查询根据省市级联医院科室列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryMtcDeptList")
    Observable<ResultBody<List<YltYsqContactDeptBean.ResultEntity>>> queryMtcDeptList(@Field("body") String body);

    //查询省市级联信息列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryReMtcInfoList")
    Observable<JsonObject> queryReMtcInfoList(@Field("body") String body);

    //查询粤联体首页数据
    @FormUrlEncoded
    @POST("doctor/mtc/uindex")
    Observable<ResultBody<YLTIndexBean>> yiLianTiIndex(@Field("body") String body);

    //查询联系科室列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryDept")
    Observable<ResultBody<PageResult<KeShiBean>>> queryDept(@Field("body") String body);

    //查询联系医生
    @FormUrlEncoded
    @POST("doctor/mtc/queryDoctor")
    Observable<ResultBody<PageResult<DoctorPageListBean>>> queryDoctor(@Field("body") String body);

    //查询我发起的医提
    @FormUrlEncoded
    @POST("doctor/mtc/queryMyTransfering")
    Observable<ResultBody<PageResult<MyTransferingListBean.TransferingBean>>> queryMyTransfering(@Field("body") String body);

    //查询会诊医提
    @FormUrlEncoded
    @POST("doctor/mtc/queryMyTransInfo")
    Observable<ResultBody<List<TransYltListBean>>> queryMyTransInfo(@Field("body") String body);

    /***************************************** 签约 ***************************************/
    // 新版查询工作台患者列表
    @FormUrlEncoded
    @POST("doctor/queryWorkinfoPatients")
    Observable<ResultBody<PageResult<NewWorkinfoPatientsBean>>> queryWorkinfoPatients(@Field("body") String body);

    // 查询科室区域签约医生列表
    @FormUrlEncoded
    @POST("doctor/queryDoctorinfoList")
    Observable<ResultBody<JsonArray>> queryDoctorinfoList(@Field("body") String body);

    // 查询分时段排班列表
    @FormUrlEncoded
    @POST("doctor/querydateworkinfo")
    Observable<ResultBody<List<MySchedulingResult.ResultEntity>>> queryDateWorkInfo_(@Field("body") String body);

    // 查询分时段排班患者列表
    @FormUrlEncoded
    @POST("doctor/querySqWorkinfoPatients")
    Observable<ResultBody<PageResult<NewWorkinfoPatientsBean>>> querySqWorkinfoPatients(@Field("body") String body);

    // 查询自己在本院所管理的社区站列表
    @FormUrlEncoded
    @POST("doctor/queryContactsList")
    Observable<ResultBody<PageResult<ChatUserBean>>> queryContactsList(@Field("body") String body);

    // 查询自己在本院所管理的医生列表
    @FormUrlEncoded
    @POST("doctor/queryDContactsList")
    Observable<ResultBody<PageResult<ChatUserBean>>> queryDContactsList(@Field("body") String body);

    //查询当前医院下的某个医生患者患者列表
    @FormUrlEncoded
    @POST("doctor/queryPContactsList")
    Observable<ResultBody<PageResult<ChatUserBean>>> queryPContactsList(@Field("body") String body);

    //获取医院意见反馈列表
    @FormUrlEncoded
    @POST("doctor/suggest/querypage")
    Observable<ResultBody<PageResult<JsonObject>>> getSuggsetList(@Field("body") String body);

    // 查询群详情
    @FormUrlEncoded
    @POST("doctor/doctorgroup/querydoctorgroupbyid")
    Observable<JsonObject> queryDoctorGroupbyId(@Field("body") String body);

    // 查询群成员列表
    @FormUrlEncoded
    @POST("doctor/doctorgroup/querygroupuser")
    Observable<ResultBody<PageResult<GroupMember>>> queryGroupUser(@Field("body") String body);

    // 审核入群成员
    @FormUrlEncoded
    @POST("doctor/doctorgroup/agreejoindoctorgroup")
    Observable<JsonObject> agreeJoinDoctorGroup(@Field("body") String body);

    // 退群
    @FormUrlEncoded
    @POST("doctor/doctorgroup/outdoctorgroup")
    Observable<ResultBody<JsonObject>> exitDoctorGroup(@Field("body") String body);

    // 群解散
    @FormUrlEncoded
    @POST("doctor/doctorgroup/deletedoctorgroup")
    Observable<ResultBody<JsonObject>> deleteDoctorGroup(@Field("body") String body);

    // 添加分享
    @FormUrlEncoded
    @POST("share/insert")
    Observable<ResultBody<JsonObject>> insertShare(@Field("body") String body);

    // ** 云站 **
    /**
     * 查询云站列表
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryZoneList")
    Observable<ResultBody<PageResult<DiseaseZoneBean>>> queryZoneList(@Field("body") String body);

    /**
     * 查询病患按介入类型分组列表
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryZoneInteractionList")
    Observable<ZoneInteractionListBean> queryZoneInteractionList(@Field("body") String body);

    /**
     * 查询介入详情
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryZoneInteractionSum")
    Observable<ResultBody<JsonObject>> queryZoneInteractionSum(@Field("body") String body);

    /**
     * 查看云站文章
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryZoneKnowledgeDetail")
    Observable<ResultBody<JsonObject>> queryZoneKnowledgeDetail(@Field("body") String body);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("doctor/zone/signZoneInteraction")
    Observable<ResultBody<JsonObject>> signZoneInteraction(@Field("body") String body);

    /**
     * 问答 - 查看全部
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryZoneInteractionAnswer")
    Observable<ResultBody<PageResult<AnswerBean>>> queryZoneInteractionAnswer(@Field("body") String body);

    /**
     * 问答 - 提问
     */
    @FormUrlEncoded
    @POST("doctor/zone/insertZoneInteraction")
    Observable<ResultBody<JsonObject>> insertZoneInteraction(@Field("body") String body);

    /**
     * 问答 - 删除
     */
    @FormUrlEncoded
    @POST("doctor/zone/deleteZoneInteraction")
    Observable<ResultBody<JsonObject>> deleteZoneInteraction(@Field("body") String body);

    /**
     * 问答 - 查询问题
     */
    @FormUrlEncoded
    @POST("doctor/zone/queryUserZoneInteractionList")
    Observable<ResultBody<PageResult<ZoneInteractionListBean.ResultBean.ProblemResultBean>>> queryUserZoneInteractionList(@Field("body") String body);

    /******************** 通讯簿--好友聊天 ******************/
    /**
     * 查询我自己的医生朋友数量
     */
    @FormUrlEncoded
    @POST("doctor/queryMyDoctorFriendsCount")
    Observable<ResultBody<JsonObject>> queryMyDoctorFriendsCount(@Field("body") String body);

    /**
     * Posts the body string to doctor/queryDocGroupNoticeInfo and returns notices as a ResultBody
     * wrapping a PageResult of MessageBean. queryHostipalMessage, queryNoticeMessage and
     * queryFamilyNoticeMessage return the same shape, so one page handler can serve all four. Any
     * paging or filter values must travel inside the body string, since the method has no other
     * parameter. Each call yields a single page. To get more items, a caller issues a new request
     * with its own body; subscribing to the same Observable again would resend the identical body
     * and return the same page.
     */
    @FormUrlEncoded
    @POST("doctor/queryDocGroupNoticeInfo")
    Observable<ResultBody<PageResult<MessageBean>>> queryDocGroupNoticeInfo(@Field("body") String body);

    //查询首页公告
    @FormUrlEncoded
    @POST("doctor/querynoticeinfo")
    Observable<ResultBody<PageResult<MessageBean>>> queryNoticeMessage(@Field("body") String body);

    //查询家庭医生公告
    @FormUrlEncoded
    @POST("app/noticeinfo/queryfamilynoticeinfo")
    Observable<ResultBody<PageResult<MessageBean>>> queryFamilyNoticeMessage(@Field("body") String body);

    /**
     * 查询首页公告 new
     */
    @FormUrlEncoded
    @POST("doctor/doctorNotice/queryNoticeinfo")
    Observable<JsonObject> queryNoticeinfo(@Field("body") String body);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("doctor/setPwdState")
    Observable<JsonObject> setPwdState(@Field("body") String body);

    //签约
    @FormUrlEncoded
    @POST("doctor/insertMyPatients")
    Observable<JsonObject> insertMyPatients(@Field("body") String body);

    //删除我的签约
    @FormUrlEncoded
    @POST("doctor/deleteMyPatients")
    Observable<JsonObject> deleteMyPatients(@Field("body") String body);

    //保存医院信息
    @FormUrlEncoded
    @POST("doctor/insertHospInfo")
    Observable<JsonObject> insertHospInfo(@Field("body") String body);

    //保存渠道
    @FormUrlEncoded
    @POST("app/harsUserinfo/savechannel")
    Observable<JsonObject> saveChannel(@Field("body") String body);

    //绑定微信
    @FormUrlEncoded
    @POST("app/harsUserinfo/thirdBind")
    Observable<JsonObject> thirdBind(@Field("body") String body);

    //取消绑定微信
    @FormUrlEncoded
    @POST("app/harsUserinfo/thirdUnBind")
    Observable<JsonObject> thirdUnBind(@Field("body") String body);

    //开通坐诊
    @FormUrlEncoded
    @POST("doctor/insertDocUser")
    Observable<JsonObject> openApply(@Field("body") String body);

    //保存医生微信码
    @FormUrlEncoded
    @POST("doctor/saveDoctorWxCode")
    Observable<ResultBody<String>> saveDoctorWxCode(@Field("body") String body);

    /**
     * Queries doctor/queryPatientsOrder and maps the reply into a ResultBody holding a PageResult
     * of MyPatientDoctorRecordBean. As with every form method here, the caller supplies the whole
     * request as the single body string and Retrofit percent-encodes it into the form, so the
     * caller passes it unencoded. Because that field is the only input, the patient, page or other
     * selectors must already be inside the string. A non-2xx HTTP status or a conversion failure
     * reaches the subscriber through onError rather than as a value.
     */
    @FormUrlEncoded
    @POST("doctor/queryPatientsOrder")
    Observable<ResultBody<PageResult<MyPatientDoctorRecordBean>>> queryPatientsOrder(@Field("body") String body);

    /**********************************************公用接口******************************************************/
    //请求登录
    @FormUrlEncoded
    @POST("app/harsUserinfo/login")
    Observable<JsonObject> login(@Field("body") String body);

    //第三方绑定登录
    @FormUrlEncoded
    @POST("app/harsUserinfo/thirdBindLogin")
    Observable<ResultBody<LoginBody.ResultEntity>> thirdBindLogin(@Field("body") String body);

    //第三方直接登录
    @FormUrlEncoded
    @POST("app/harsUserinfo/thirdLogin")
    Observable<ResultBody<LoginBody.ResultEntity>> thirdLogin(@Field("body") String body);

    //第三方校验是否已绑定
    @FormUrlEncoded
    @POST("app/harsUserinfo/thirdIfBind")
    Observable<ResultBody<List<ThirdIfBindBean>>> thirdIfBind(@Field("body") String body);

    //请求验证码
    @FormUrlEncoded
    @POST("phone/sendValiCodeNew")
    Observable<JsonObject> sendValiCode(@Field("body") String body);

    //支付信息查询
    @FormUrlEncoded
    @POST("pay/getorderdetails")
    Observable<ResultBody<PayOrderDetails>> getOrderDetails(@Field("body") String body);

    //微信支付信息查询
    @FormUrlEncoded
    @POST("pay/getorderpayinfo")
    Observable<JsonObject> getOrderPayInfo(@Field("body") String body);

    //订单查询
    @FormUrlEncoded
    @POST("doctor/queryOrderDetail")
    Observable<JsonObject> queryOrderDetail(@Field("body") String body);

    //获取购买服务状态
    @FormUrlEncoded
    @POST("doctor/buttonState")
    Observable<ResultBody<Integer>> buttonState(@Field("body") String body);

    /**
     * Posts to orc/getORCodeInfo and hands back the reply as a raw JsonObject with no bean
     * mapping. The caller therefore reads fields by name and must check for their presence and
     * type itself, because a missing member is not caught at parse time. A reply that is not a
     * JSON object fails conversion and arrives as an error on the Observable. The declaration
     * fixes nothing about the contents of the body string; its format is agreed only between the
     * caller and the server.
     */
    @FormUrlEncoded
    @POST("orc/getORCodeInfo")
    Observable<JsonObject> getORCodeInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("sysimg/getSysimg")
    Observable<JsonObject> getSysimg(@Field("body") String body);

    //分页查询公告
    @FormUrlEncoded
    @POST("doctor/doctorNotice/queryPage")
    Observable<JsonObject> doctorNoticeQueryPage(@Field("body") String body);

    //阅读公告
    @FormUrlEncoded
    @POST("app/doctorNotice/unnotice")
    Observable<JsonObject> unnotice(@Field("body") String body);

    //删除公告
    @FormUrlEncoded
    @POST("doctor/doctorNotice/delete")
    Observable<JsonObject> deleteDynamic(@Field("body") String body);

    //添加公告
    @FormUrlEncoded
    @POST("doctor/doctorNotice/insert")
    Observable<JsonObject> insertDynamicDirectly(@Field("body") String body);

    //修改公告
    @FormUrlEncoded
    @POST("doctor/doctorNotice/modify")
    Observable<JsonObject> updateDynamicDirectly(@Field("body") String body);

    /**
     * Posts to app/doctorNotice/upnotice and returns a raw JsonObject. It shares the
     * app/doctorNotice prefix only with unnotice. The notice paging, insert, modify and delete
     * calls use doctor/doctorNotice instead, so relocating notice endpoints means editing both
     * prefixes. At this layer each method is independent, and the interface does not enforce any
     * ordering between insert, modify and these two calls.
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/upnotice")
    Observable<JsonObject> upnotice(@Field("body") String body);

    //获取所有的可联系科室列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryDept")
    Observable<JsonObject> getAllDepts(@Field("body") String body);

    //获取所有的可联系医生列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryDoctor")
    Observable<JsonObject> getAllContactDoctor(@Field("body") String body);

    //获取所有的可联系医院列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryHospital")
    Observable<ResultBody<PageResult<ContactHospitalBean>>> queryAllHospital(@Field("body") String body);

    //获取其他可联系医院列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryOtherHospital")
    Observable<ResultBody<PageResult<ContactHospitalBean>>> queryOtherHospital(@Field("body") String body);

    //获取所有的可联系群组列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryAllGroup")
    Observable<ResultBody<PageResult<GroupInfo>>> queryAllGroup(@Field("body") String body);

    //查询研究评论列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryMtcStudyComment")
    Observable<ResultBody<PageResult<JsonObject>>> queryMtcStudyComment(@Field("body") String body);

    //添加研究评论
    @FormUrlEncoded
    @POST("doctor/mtc/insertMtcStudyComment")
    Observable<ResultBody<JsonObject>> insertMtcStudyComment(@Field("body") String body);

    //获取我的群组列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryMyGroup")
    Observable<ResultBody<PageResult<GroupInfo>>> queryMyGroup(@Field("body") String body);

    //获取医联体内最近联系的医生列表
    @FormUrlEncoded
    @POST("doctor/mtc/queryContactsList")
    Observable<ResultBody<PageResult<ChatUserBean>>> queryMtcContactsList(@Field("body") String body);

    //查询常用联系人用户ID
    @SuppressWarnings(value = "unused")
    @FormUrlEncoded
    @POST("app/commonpeople/getCommonpeoplesUserId")
    Observable<JsonObject> getCommonpeoplesUserId(@Field("body") String body);

    // 查询检查检验信息
    @SuppressWarnings(value = "unused")
    @FormUrlEncoded
    @POST("doctor/queryExamInfo")
    Observable<ResultBody<PageResult<ExamBean>>> queryExamInfo(@Field("body") String body);

    /**********************************************医生详情接口******************************************************/
    // 主页提问
    @FormUrlEncoded
    @POST("doctor/insertDoctorInteraction")
    Observable<JsonObject> insertDoctorInteraction(@Field("body") String body);

    // 主页查看更多接口
    @FormUrlEncoded
    @POST("doctor/queryDoctorInteractionList")
    Observable<ResultBody<PageResult<PatientQuestion>>> queryDoctorInteractionList(@Field("body") String body);

    // 主页回答查看更多接口
    @FormUrlEncoded
    @POST("doctor/queryDoctorInteractionAnswer")
    Observable<ResultBody<PageResult<PatientQuestion>>> queryDoctorInteractionAnswer(@Field("body") String body);

    /**
     * Posts to doctor/answerDoctorInteraction and returns the raw JsonObject reply. It is grouped
     * with insertDoctorInteraction and with queryDoctorInteractionList and
     * queryDoctorInteractionAnswer, which read pages of PatientQuestion back. Those list
     * Observables do not re-emit when this call succeeds. Any list that should reflect the change
     * has to be requested again after this Observable completes.
     */
    @FormUrlEncoded
    @POST("doctor/answerDoctorInteraction")
    Observable<JsonObject> answerDoctorInteraction(@Field("body") String body);

    /**********************************************圈子回复接口******************************************************/

    @FormUrlEncoded
    @POST("doctor/doctorgroup/answerGroupInteraction")
    Observable<JsonObject> answerGroupInteraction(@Field("body") String body);

    @FormUrlEncoded
    @POST("doctor/doctorgroup/quesGroupInteraction")
    Observable<JsonObject> quesGroupInteraction(@Field("body") String body);

    /**
     * Posts to doctor/doctorgroup/refusejoindoctorgroup, the counterpart path to
     * agreejoindoctorgroup used by agreeJoinDoctorGroup. Both return a raw JsonObject, so the
     * caller must read any success indicator from the reply itself. The two methods differ only in
     * path, so the caller must encode in the body string which member and group the decision
     * applies to. Nothing here prevents sending both for the same request.
     */
    @FormUrlEncoded
    @POST("doctor/doctorgroup/refusejoindoctorgroup")
    Observable<JsonObject> refuseJoinDoctorGroup(@Field("body") String body);

    // 查询自己加入的群
    @FormUrlEncoded
    @POST("doctor/doctorgroup/queryMyGroup")
    Observable<ResultBody<PageResult<GroupInfo>>> doctorGroupQueryMyGroup(@Field("body") String body);

    // 查询其他群
    @FormUrlEncoded
    @POST("doctor/doctorgroup/queryOtherGroup")
    Observable<ResultBody<PageResult<GroupInfo>>> queryOtherGroup(@Field("body") String body);

    /**
     * Posts to doctor/doctorgroup/joindoctorgroup. Unlike agreeJoinDoctorGroup and
     * refuseJoinDoctorGroup, it parses the reply into a ResultBody wrapping a JsonObject rather
     * than a bare JsonObject. Changing the declared type changes how every caller unpacks the
     * result, so the return type and the server's reply shape must stay in step. A reply that
     * cannot be converted to the declared type reaches the subscriber as an error.
     */
    @FormUrlEncoded
    @POST("doctor/doctorgroup/joindoctorgroup")
    Observable<ResultBody<JsonObject>> joinDoctorGroup(@Field("body") String body);

    //更新群成员
    @FormUrlEncoded
    @POST("doctor/doctorgroup/updatedoctorgroupuser")
    Observable<JsonObject> updateDoctorGroupMembers(@Field("body") String body);

    //圈子内提问
    @FormUrlEncoded
    @POST("doctor/doctorgroup/insertGroupInteraction")
    Observable<JsonObject> insertGroupInteraction(@Field("body") String body);

    //查询圈子内提问列表和回复列表
    @FormUrlEncoded
    @POST("doctor/doctorgroup/queryGroupInteractionList")
    Observable<ResultBody<PageResult<GroupTopicBean>>> queryGroupInteractionList(@Field("body") String body);

    //查询圈子内答列表和回复列表
    @FormUrlEncoded
    @POST("doctor/doctorgroup/queryGroupInteractionAnswer")
    Observable<ResultBody<PageResult<GroupTopicReply>>> queryGroupInteractionAnswer(@Field("body") String body);

    //删除圈子内提问
    @FormUrlEncoded
    @POST("doctor/doctorgroup/deleteGroupInteraction")
    Observable<ResultBody<JsonObject>> deleteGroupInteraction(@Field("body") String body);

    //签到
    @FormUrlEncoded
    @POST("doctor/doctorgroup/signGroupInteraction")
    Observable<ResultBody<JsonObject>> signGroupInteraction(@Field("body") String body);

    //申请加入聊天
    @FormUrlEncoded
    @POST("api/live/insertApplyChat")
    Observable<JsonObject> insertApplyChat(@Field("body") String body);

    // 查询圈子内提问、答数量
    @FormUrlEncoded
    @POST("doctor/doctorgroup/queryGroupInteractionSum")
    Observable<ResultBody<JsonObject>> queryGroupInteractionSum(@Field("body") String body);

    // 查询群统计信息
    @FormUrlEncoded
    @POST("doctor/mtc/queryGroupStudyCount")
    Observable<ResultBody<JsonObject>> queryGroupStudyCount(@Field("body") String body);

    //添加圈子管理员
    @FormUrlEncoded
    @POST("doctor/doctorgroup/addGroupManager")
    Observable<JsonObject> addGroupManager(@Field("body") String body);

    //删除圈子管理员
    @FormUrlEncoded
    @POST("doctor/doctorgroup/deleteGroupManager")
    Observable<JsonObject> deleteGroupManager(@Field("body") String body);

    // 点击我的专家加入到我的专家列表
    @FormUrlEncoded
    @POST("doctor/mtc/insertSpecDoctor")
    Observable<JsonObject> insertSpecDoctor(@Field("body") String body);

    //删除我的专家
    @FormUrlEncoded
    @POST("doctor/mtc/deleteSpecDoctor")
    Observable<JsonObject> deleteSpecDoctor(@Field("body") String body);

}
