/*
 * Holds the endpoint addresses a client uses to reach its backend, as public static String fields
 * with no methods, so any class can read them without creating an instance. Most entries are full
 * HTTPS addresses under the Agent_Doctor path on the API host. Others name pages on the web host,
 * and one is a QR-code prefix that ends in a query key. No call order is needed, since the values
 * are set when the class is initialised. The two fields declared without final are the exception:
 * any code can reassign them, and every reader then sees the new value.
 */
package com.uh.hospital.url;

/**
 * Each field is its own key, yet several keys hold identical text. DOCINFOR and
 * SEARCH_BOOKINDOCTOR_FROM_ID match, as do ZZGW and REMOVE_COMMON_PATIENT, YYGT and YYGT_DOC_FRI,
 * and DEPARTMENT and From_HOSPITAL_TO_DEPARTMENT_1_5, so editing one of a pair leaves the other at
 * the old address. Near-twins such as GetIMAGESERVERURL and UPLOAD_SERVICE_IMAGEURL differ only by
 * a doubled slash, so they are not equal strings. Values ending in a question mark or an equals
 * sign are prefixes: SCAN_QRCODE_PREFIX + v gives the prefix ending in ?v= followed directly by v.
 */
public class MyUrl {
    /**
     * Declared without final, unlike most fields below, so it is an ordinary static variable. Any
     * class can assign it, and every later read sees the new value. Because it is not a constant
     * expression, it cannot serve as a switch case label or an annotation value. Its trailing
     * question mark makes it a prefix: KNOWLEDGE + "a=1" yields the stored address followed
     * directly by a=1 as the query string, and a value that itself starts with a question mark
     * would produce two of them.
     */
    public static String KNOWLEDGE = "http://203.0.113.29:8001/Mobile/ajax/ajax_GhwAPI.ashx?";
    /**
     * Also non-final, so the same rule applies: a reassignment anywhere changes what every reader
     * gets from then on. Its path ends in harsHospitalinfo/queryHospPage, a different string from
     * SEARCH_BOOKINGHOSPITAL's harsHospitalinfo/queryForPage, although both share the same
     * hospital-info prefix on the API host.
     */
    public static String GET_HOSP_PAGE = "https://api.clinic.example/Agent_Doctor/app/harsHospitalinfo/queryHospPage";

    /**
     * 新增或取消点赞
     */
    public static final String IS_LIKE = "https://api.clinic.example/Agent_Doctor/app/doctorwork/updoctor";
    /**
     * 查询某日排班信息
     */
    public static final String MY_SCHEDULING = "https://api.clinic.example/Agent_Doctor/doctor/querydateworkinfo";
    /**
     * 意见反馈
     */
    public static final String FEED_BACK = "https://api.clinic.example/Agent_Doctor//app/suggest/insert";
    /**
     * 取消预约
     */
    public static final String MY_YYD_CANCLE = "https://api.clinic.example/Agent_Doctor/order/cancel";
    /**
     * 确认预约
     */
    public static final String BOOKINDOCTOR = "https://api.clinic.example/Agent_Doctor/order/ensure";
    /**
     * 我转诊的好友
     */
    public static final String WZZD = "https://api.clinic.example/Agent_Doctor/doctor/myrolloutfriends";
    /**
     * 是否接受推送
     */
    public static final String WHETHER_ACCEPT_PUSH = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/systemtool";
    /**
     * 忘记密码
     */
    public static final String FORGETPASW = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/resetPassword";
    /**
     * 重置密码
     */
    public static final String RESETPASS = "https://api.clinic.example/Agent_Doctor/doctor/resetPassword";
    /**
     * 上班情况
     */
    public static final String MYSCHEDULING_MESSAGE = "https://api.clinic.example/Agent_Doctor/doctor/myworks";
    /**
     * 更新转诊信息
     */
    public static final String MODIFY_PHOTO = "https://api.clinic.example/Agent_Doctor/health/doctor/mtc/updateTransfering";
    /**
     * 我的患者
     */
    public static final String MY_Patients = "https://api.clinic.example/Agent_Doctor/doctor/querytobetreatpatient";
    /**
     * 查询我的好友
     */
    public static final String MY_Patients_Add = "https://api.clinic.example/Agent_Doctor/doctor/querymyfriends";
    /**
     * 病情描述
     */
    public static final String Condition_Description = "https://api.clinic.example/Agent_Doctor/doctor/updateillnessdesc";
    /**
     * 出诊信息
     */
    public static final String Time = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryorderinfo";
    /**
     * 医生信息
     */
    public static final String DOCINFOR = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryForDoctorById";
    /**
     * 历史预约
     */
    public static final String BOOK_HISTORY = "https://api.clinic.example/Agent_Doctor/doctor/myappointments";
    /**
     * 我的预约统计
     */
    public static final String MYAPMT_STATISTIC = "https://api.clinic.example/Agent_Doctor/doctor/myapmtstatistic";
    /**
     * 医生主页 图片 科室
     */
    public static final String BOOKINGINFO = "https://api.clinic.example/Agent_Doctor/app/doctorwork/appointmentInfo";
    /**
     * 收藏
     */
    public static final String COLLECT = "https://api.clinic.example/Agent_Doctor/app/collect/addCollect";
    /**
     * 医生申请开通
     */
    public static final String DOCTOR_APPLY_OPEN = "https://api.clinic.example/Agent_Doctor/doctor/openapply";
    /**
     * 查询我的医生好友
     */
    public static final String YYGT_DOC_FRI = "https://api.clinic.example/Agent_Doctor/doctor/queryMyDoctorFriends";
    /**
     * 医生留言列表
     */
    public static final String YYGT_MSG = "https://api.clinic.example/Agent_Doctor/doctor/querydoctormessagelist";
    /**
     * 新增医生留言
     */
    public static final String YYGT_ADD_MSG = "https://api.clinic.example/Agent_Doctor/doctor/insertdoctormessage";
    /**
     * 删除医生留言
     */
    public static final String YYGT_DEL_MSG_LIST = "https://api.clinic.example/Agent_Doctor/doctor/deletedoctormessage";
    /**
     * 查询医生详情
     */
    public static final String YYGT_DEL_MSG_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/querydoctordetail";
    /**
     * 查询医生转诊列表
     */
    public static final String YYGT_ZZ_INFO = "https://api.clinic.example/Agent_Doctor/doctor/querydoctorrolllist";
    /**
     * 我的留言列表
     */
    public static final String YYGT_ADD_MSG_LIST = "https://api.clinic.example/Agent_Doctor/doctor/querymymessage";

    /**
     * 查询我的医生好友数量
     */
    public static final String YYGT_DOC_FRI_NUM = "https://api.clinic.example/Agent_Doctor/doctor/queryMyDoctorFriendsCount";
    /**
     * 查询我的医生分组好友
     */
    public static final String YYGT_DOC_FRI2 = "https://api.clinic.example/Agent_Doctor/doctor/queryMyDoctorGroupFriends";


    /**
     * 移动医疗搜索医生
     */
    public static final String YLT_YSQ_SEARCH_DOC = "https://api.clinic.example/Agent_Doctor/indexinfo/querymtcdoctor";
    /**
     * 移动医疗添加到分组
     */
    public static final String YLT_YSQ_GROUP_ADD = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/joindoctorgroup";

    /**
     * 我的转诊
     */
    public static final String ZZGW = "https://api.clinic.example/Agent_Doctor/doctor/queryDoctorLastReferralHistory";

    /**
     * 医生多点执业展示
     */
    public static final String DOCTOR_MAIN = "https://api.clinic.example/Agent_Doctor/app/doctorwork/multipointHoldMedicineshow";
    /**
     * 转诊首页 消息
     */
    public static final String All_MESSAGE = "https://api.clinic.example/Agent_Doctor/doctor/queryallnoticeinfo";

    /**
     * 引导页
     */
    public static final String START_ADVERTIMAGE = "https://api.clinic.example/Agent_Doctor/sysimg/getSysimg";
    /**
     * 搜索预约过的医生
     */
    public static final String SEARCH_RESERVATION_HISTOREY = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryneardoctor";
    /**
     * 查询检测报告
     */
    public static final String CHECK_REPORT = "https://web.clinic.example/appchecks/todoccheckindex";
    /**
     * 推荐医生
     */
    public static final String SEARCH_RECOMMEND_DOCTOR = "https://api.clinic.example/Agent_Doctor/app/disease/queryRecommendDoctor";
    /**
     * 我的医生好友
     */
    public static final String YYGT = "https://api.clinic.example/Agent_Doctor/doctor/queryMyDoctorFriends";

    /**
     * 最近预约的医生
     */
    public static final String RECENTYRESERVATION = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryneardoctor";
    /**
     * 科室信息
     */
    public static final String DEPARTMENT = "https://api.clinic.example/Agent_Doctor/app/dept/querypage";
    /**
     * 全部地区信息
     */
    public static final String SEARCH_AREA_ITEM = "https://api.clinic.example/Agent_Doctor/harscommarea/queryareaallinfo";
    /**
     * 地区信息
     */
    public static final String SEARCH_AREA = "https://api.clinic.example/Agent_Doctor/harscommarea/queryareainfo";

    /**
     * 分页查询医院
     */
    public static final String SEARCH_BOOKINGHOSPITAL = "https://api.clinic.example/Agent_Doctor/app/harsHospitalinfo/queryForPage";
    /**
     * 分页查询医生
     */
    public static final String SEARCH_BOOKINGDOCTOR = "https://api.clinic.example/Agent_Doctor/app/doctorwork/querypage";
    /**
     * 根据id查询医院
     */
    public static final String SEARCH_BOOKINGDOCTOR_FROM_ID = "https://api.clinic.example/Agent_Doctor/app/harsHospitalinfo/queryForHosById";

    /**
     * 登录
     */
    public static final String LOGIN = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/login";
    /**
     * 快速登录
     */
    public static final String LOGIN_CODE = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/codelogin";
    /**
     * 验证码
     */
    public static final String VERIFY_CODE = "https://api.clinic.example/Agent_Doctor/phone/sendValiCodeNew";
    /**
     * 注册协议
     */
    public static final String ARGEEMENT = "https://web.clinic.example//m/regprotocol";

    /**
     * 热门搜索词
     */
    public static final String HOT = "https://api.clinic.example/Agent_Doctor//hotword/getWords";
    /**
     * 综合搜索
     */
    public static final String COMPLEX_SEARCH = "https://api.clinic.example/Agent_Doctor/indexinfo/querydetail";
    /**
     * 根据id查询医生
     */
    public static final String SEARCH_BOOKINDOCTOR_FROM_ID = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryForDoctorById";
    /**
     * 查询出诊信息
     */
    public static final String SEARCH_BOOKINDOCTOR_FROM_Scheduling = "https://api.clinic.example/Agent_Doctor/app/doctorwork/queryworkinfo";
    /**
     * 查询科室detail
     */
    public static final String SEARCH_BOOKINGDEPARTMENT_FROM_ID = "https://api.clinic.example/Agent_Doctor/app/dept/queryForDeptById";
    /**
     * 查询医疗类型
     */
    public static final String SocialSecurity_FROM_Scheduling = "https://api.clinic.example/Agent_Doctor/hospitalinfo/GetMedicaretype";
    /**
     * 查询就诊类型
     */
    public static final String GET_PATIENT_TYPE = "https://api.clinic.example/Agent_Doctor/hospitalinfo/treattype";
    /**
     * 我的动态
     */
    public static final String MY_DYNAMIC = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/queryPage";
    /**
     * 修改动态、删除动态
     */
    public static final String MODIFYDICUSSDOCTOR = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/modify";
    /**
     * Shares the doctorNotice path prefix with MY_DYNAMIC and MODIFYDICUSSDOCTOR, differing only
     * in its final segment: delete here, against queryPage and modify there. The comment above
     * MODIFYDICUSSDOCTOR names both modifying and deleting, but this field is the one whose path
     * ends in delete, so the two actions use separate addresses.
     */
    public static final String DELECTDICUSSDOCTOR = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/delete";
    /**
     * Holds exactly the same text as DOCTOTALEVALUATION, the harsUserComment/queryCount address.
     * Both are final String constants initialised with literals, so the two fields refer to the
     * same interned object, and both == and equals return true between them. The two are still
     * separate declarations, so editing one does not change the other, and after such an edit they
     * compare unequal.
     */
    public static final String MYDYNAMIC_NUM = "https://api.clinic.example/Agent_Doctor/app/harsUserComment/queryCount";
    /**
     * 根据预约状态 查询
     */
    public static final String RESERVATION_HISTOREY = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/orderHistory";
    /**
     * 动态点赞详情
     */
    public static final String DYNAMIC_GREAT_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/queryupnoticeuser";
    /**
     * 查询新建动态类型
     */
    public static final String NEW_DYNAMIC_TYPE = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/querynoticelabel";
    /***
     * 查询我加入的专业团队
     */
    public static final String NEW_DYNAMIC_ZYD = "https://api.clinic.example/Agent_Doctor/doctor/queryOccupationalMedicineDoctor";
    /**
     * 查询预约医院信息
     */
    public static final String BOOKING_INFORMATION = "https://api.clinic.example/Agent_Doctor/app/harsHospitalinfo/queryhospchanparam";

    /**
     * 筛选条件
     */
    public static final String FILTER = "https://api.clinic.example/Agent_Doctor/hospitalinfo/querycondition";
    /**
     * 查询我的患者
     */
    public static final String MYSCHEDULING_MESSAGE_PER = "https://api.clinic.example/Agent_Doctor/doctor/mypatients";
    /**
     * 查询科室
     */
    public static final String From_HOSPITAL_TO_DEPARTMENT = "https://api.clinic.example/Agent_Doctor/app/dept/queryforhospital";

    /**
     * 查询科室 1.5
     */
    public static final String From_HOSPITAL_TO_DEPARTMENT_1_5 = "https://api.clinic.example/Agent_Doctor/app/dept/querypage";
    /**
     * 快速就诊的 科室
     */
    public static final String From_HOSPITAL_TO_DEPARTMENT_KESHI = "https://api.clinic.example/Agent_Doctor/doctor/mtc/queryDept";
    /**
     * 快速就诊的 医生
     */
    public static final String From_HOSPITAL_TO_DEPARTMENT_YISHEWNG = "https://api.clinic.example/Agent_Doctor/doctor/mtc/queryDoctor";
    /**
     * 系统消息
     */
    public static final String SYS_MESSAGE = "https://api.clinic.example/Agent_Doctor/doctor/querynoticeinfo";
    /**
     * 新增随访
     */
    public static final String FOLLOW_UP_NEW = "https://web.clinic.example/familyDoctor/toAddFollow";
    /**
     * 查询家庭医生订单
     */
    public static final String DOCTOR_PATIENT_NOTES = "https://api.clinic.example/Agent_Doctor/doctor/familyDoctor/queryFamilyOrder";

    /**
     * 查看随访
     */
    public static final String FOLLOW_UP_SHOW = "https://web.clinic.example/familyDoctor/toViewFollow";
    /**
     * 家庭医生患者首页
     */
    public static final String PATIENTONMAIN = "https://api.clinic.example/Agent_Doctor/doctor/familyDoctor/patientindex";

    /**
     * 查询患者评价
     */
    public static final String PATIENT_EVALUATION = "https://api.clinic.example/Agent_Doctor/doctor/queryCommentPage";
    /**
     * 医生评价列表
     */
    public static final String DICUSSDOCTOR = "https://api.clinic.example/Agent_Doctor/app/harsUserComment/queryDoctorPage";
    /**
     * 查询评价数量
     */
    public static final String DOCTOTALEVALUATION = "https://api.clinic.example/Agent_Doctor/app/harsUserComment/queryCount";
    /**
     * 工作台 我的患者数量
     */
    public static final String MY_PATIENT_CONU = "https://api.clinic.example/Agent_Doctor/doctor/querypatientcount";
    /**
     * 历史患者
     */
    public static final String HISTORY_PATIENT = "https://api.clinic.example/Agent_Doctor/doctor/querypatient";
    /**
     * 我的病人列表 包含 预约病人 和已就诊病人的列表
     */
    public static final String HISTORY_PATIENT_NEW = "https://api.clinic.example/Agent_Doctor/doctor/queryMyPatients";
    /**
     * 我的特殊病种患者
     */
    public static final String HISTORY_PATIENT_SPEC_FOLLOW = "https://api.clinic.example/Agent_Doctor/doctor/queryMySpePatients";
    /**
     * 我的消息
     */
    public static final String HOSPITE_MESSAGE = "https://api.clinic.example/Agent_Doctor/doctor/querymsg";
    /**
     * 获取图片服务器地址
     */
    public static final String GetIMAGESERVERURL = "https://api.clinic.example/Agent_Doctor//upload/geturl";
    /**
     * 版本更新 方法
     */
    public static final String UPDATE_VERSION = "https://api.clinic.example/Agent_Doctor/app/version/updatevertion";
    /**
     * 二维码前缀
     */
    public static final String SCAN_QRCODE_PREFIX = "https://code.clinic.example/order/?v=";
    /**
     * 专业团队的专家
     */
    public static final String SPECIAL_DEPT_DOCTOR_LIST = "https://api.clinic.example/Agent_Doctor/doctor/specialdept/queryDoctorList";
    /**
     * 获取上传图片地址
     */
    public static final String UPLOAD_SERVICE_IMAGEURL = "https://api.clinic.example/Agent_Doctor/upload/geturl";
    /**
     * 推送 post tokenID 给服务器
     */
    public static final String XIN_GE_PUSH_POST_TOKEN = "https://api.clinic.example/Agent_Doctor/app/harsUserinfo/savechannel";
    /**
     * 专业团队 详情
     */
    public static final String SPECIAL_DEPT_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/specialdept/querySpecialDeptDetail";
    /**
     * 搜索用户
     */
    public static final String SEAR_CONTACTS = "https://api.clinic.example/Agent_Doctor/doctor/queryuserinfo";
    /**
     * 申请添加好友
     */
    public static final String ADD_CONTACTS = "https://api.clinic.example/Agent_Doctor/doctor/addfriends";
    /**
     * 根据id 查询好友详情
     */
    public static final String QUERY_FRIEND_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/queryfrienddetail";

    /**
     * 判断是否是有效好友
     */
    public static final String IS_VALID_FRIEND = "https://api.clinic.example/Agent_Doctor/doctor/valfriend";
    /**
     * 家庭签约服务说明
     */
    public static final String FAMILY_DOCTOR_SERVICE_NOTICE = "https://web.clinic.example/jjty/docsign";
    /**
     * 增加星标好友
     */
    public static final String SET_STAR_ADD = "https://api.clinic.example/Agent_Doctor/app/friends/addstars";
    /**
     * 删除星标好友
     */
    public static final String SET_STAR_DEl = "https://api.clinic.example/Agent_Doctor/app/friends/deleteStars";
    /**
     * 删除好友
     */
    public static final String SET_DEl_PERSON = "https://api.clinic.example/Agent_Doctor/app/friends/delectFriends";
    /***
     * 新建分组
     */
    public static final String ADD_GROUP = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroup";
    /***
     * 获取分组列表
     */
    public static final String GROUP_LIST = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroup";
    /***
     * 更新分组名称
     */
    public static final String GROUP_UPDATE_NAME = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroup";


    /***
     * 获取分组信息
     */
    public static final String GROUP_INFO = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupbyid";
    /***
     * 修改分组成员
     */
    public static final String UPDATE_GROUP = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/updatedoctorgroupuser";
    /***
     * 退出群
     */
    public static final String GROUP_CANCLE = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/outdoctorgroup";
    /***
     * 删除分组
     */
    public static final String GROUP_DELETE = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/deletedoctorgroup";

    /**
     * 增加群聊天记录
     */
    public static final String ADD_GROUP_RECORD = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/adddoctorgroupmessage";


    /**
     * 获取群聊天记录
     */
    public static final String GROUP_RECORD = "https://api.clinic.example/Agent_Doctor/doctor/doctorgroup/querydoctorgroupmessage";

    /***
     * 分页查询病种
     */
    public static final String SEARCH_DISEASE = "https://api.clinic.example/Agent_Doctor/app/disease/queryPage";
    /***
     * 病种详情
     */
    public static final String SEARCH_DISEASE_DETAIL = "https://api.clinic.example/Agent_Doctor/app/disease/querydetail";

    /**
     * 查询用户信息  根据条件查询详情
     */
    public static final String SEARCH_DOC = "https://api.clinic.example/Agent_Doctor/indexinfo/querydetailbytype";
    /**
     * 查询医生排名
     */
    public static final String SEARCH_DOCRANK = "https://api.clinic.example/Agent_Doctor/hospitalinfo/docrank";
    /**
     * 工作台
     */
    public static final String DOCTOR_WORKRANK = "https://api.clinic.example/Agent_Doctor/app/doctorwork/doctorindexinfo";


    /**
     * 医联体 公司新闻
     */
    public static final String YI_LIAN_TI_COMPANY_DYNAMIC = "https://web.clinic.example/m/dynamicdetail";
    /**
     * 医联体 公告通知
     */
    public static final String YI_LIAN_TI_NEWS_NOTICE = "https://web.clinic.example/m/noticedetail";
    /**
     * 医联体 学习
     */
    public static final String YI_LIAN_TI_STUDY = "https://web.clinic.example/m/studydetail";
    /**
     * 医联体水印
     */
    public static final String YI_LIAN_TI_WATER_MARK = "https://web.clinic.example/m/nomtcrecord";

    /**
     * 查询患者记录
     */
    public static final String DOCTOR_PATIENT_RECORD = "https://api.clinic.example/Agent_Doctor/doctor/querypatientrecord";

    /**
     * 删除本人常用病人
     */
    public static final String DELETE_COMMPERSON = "https://api.clinic.example/Agent_Doctor/app/commonpeople/delete";

    /**
     * 获取本人常用病人
     */
    public static final String GET_USER_COMMPERSON = "https://api.clinic.example/Agent_Doctor/app/commonpeople/getCommonpeoplesByharsuserId";

    /**
     * 新增常用病人
     */
    public static final String INSTER_COMMPERSON = "https://api.clinic.example/Agent_Doctor/app/commonpeople/insert";

    /**
     * 修改常用病人
     */
    public static final String UPDATE_COMMPERSON = "https://api.clinic.example/Agent_Doctor/app/commonpeople/modify";

    /**
     * 恢复删除常用病人
     */
    public static final String RECOVERY_COMMON_PEOPLE = "https://api.clinic.example/Agent_Doctor/app/commonpeople/recoverPeople";
    /**
     * 查询最近转诊记录
     */
    public static final String REMOVE_COMMON_PATIENT = "https://api.clinic.example/Agent_Doctor/doctor/queryDoctorLastReferralHistory";

    /**
     * 是否已经收藏
     */
    public static final String IS_COLLECT = "https://api.clinic.example/Agent_Doctor/app/collect/isExist";

    /**
     * 删除收藏
     */
    public static final String DELETE_SAVE_DOCTOR = "https://api.clinic.example/Agent_Doctor/app/collect/deleteCollectDoc";

    /**
     * 新增好友留言
     */
    public static final String LEAVE_MESG_ADD = "https://api.clinic.example/Agent_Doctor/app/friendsNotice/add";

    /**
     * 查询好友留言
     */
    public static final String LEAVE_MESG_RECORD = "https://api.clinic.example/Agent_Doctor/doctor/queryfriendsnotice";

    /**
     * 医生指南
     */
    public static final String LOGIN_DOCTOR_GUIDE = "https://web.clinic.example//m/doctorguide";

    /**
     * 所有标签
     */
    public static final String label = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/querynoticealllabelnew";
    /**
     * 选中的标签
     */
    public static final String label_select = "https://api.clinic.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew";

    /***
     * 查询疾病领域列表
     */
    public static final String DISEASEAREA_ID = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneList";

    /***
     * 我的疾病领域
     */
    public static final String DISEASE_AREA = "https://web.clinic.example/m/mydieasearea";

    /***
     * 疾病领域统计
     */
    public static final String ZONE_STATISTIC = "https://web.clinic.example/app/zone/tj";

    /***
     * 顾问统计
     */
    public static final String ADVISOR_STATISTIC = "https://web.clinic.example/app/statis/advisorStatis";


    /***
     * 查询疾病领域的活动（疾病领域管理）
     */
    public static final String DISEASEAREA_ACTIVYITY = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneCampaignList";

    /***
     * 删除疾病领域的活动（疾病领域管理）
     */
    public static final String DISEASEAREA_DELETE_ACTIVYITY = "https://api.clinic.example/Agent_Doctor/doctor/zone/deleteZoneCampaign";

    /***
     * 更新疾病领域的活动（疾病领域管理）
     */
    public static final String DISEASEAREA_UPDATE_ACTIVYITY = "https://api.clinic.example/Agent_Doctor/doctor/zone/updateZoneCampaign";

    /***
     * 添加疾病领域的活动（疾病领域管理）
     */
    public static final String DISEASEAREA_ADD_ACTIVYITY = "https://api.clinic.example/Agent_Doctor/doctor/zone/insertZoneCampaign";


    /***
     * 查询疾病领域通知（疾病领域管理）
     */
    public static final String DISEASEAREA_NOTICE = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneNoticeList";
    /***
     * 删除疾病领域通知（疾病领域管理）
     */
    public static final String DISEASEAREA_DELETE_NOTICE = "https://api.clinic.example/Agent_Doctor/doctor/zone/deleteZoneNotice";

    /***
     * 更新疾病领域通知（疾病领域管理）
     */
    public static final String DISEASEAREA_UPDATE_NOTICE = "https://api.clinic.example/Agent_Doctor/doctor/zone/updateZoneNotice";

    /***
     * 添加疾病领域通知（疾病领域管理）
     */
    public static final String DISEASEAREA_ADD_NOTICE = "https://api.clinic.example/Agent_Doctor/doctor/zone/insertZoneNotice";

    /***
     * 查询疾病领域知识库列表（疾病领域管理）
     */
    public static final String DISEASEAREA_KNOWADGE = "https://api.clinic.example/Agent_Doctor/app/zone/queryZoneKnowledgeList";

    /***
     * 添加知识库（疾病领域管理）
     */
    public static final String DISEASEAREA_ADD_KNOWADGE = "https://api.clinic.example/Agent_Doctor/doctor/zone/insertZoneKnowledge";

    /***
     * 删除知识库（疾病领域管理）
     */
    public static final String DISEASEAREA_DElLETE_KNOWADGE = "https://api.clinic.example/Agent_Doctor/doctor/zone/deleteZoneKnowledge";

    /***
     * 更新知识库（疾病领域管理）
     */
    public static final String DISEASEAREA_UPDATE_KNOWADGE = "https://api.clinic.example/Agent_Doctor/doctor/zone/updateZoneKnowledge";

    /***
     * 查询疾病领域活动详情
     */
    public static final String DISEASEAREA_CAMPAIGN_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneCampaignDetail";


    /***
     * 查询疾病通知详情
     */
    public static final String DISEASEAREA_NOTICE_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneNoticeDetail";

    /***
     * 知识库详情
     */
    public static final String DISEASEAREA_KNOWLEDGE_DETAIL = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneKnowledgeDetail";


    /***
     * 查询疾病互动信息列表
     */
    public static final String DISEASE_ZONE_INTERACTION_LIST = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneInteractionList";


    /***
     * 查询疾病互动的回复列表
     */
    public static final String DISEASE_ZONE_INTERACTION_ANSWER_LIST = "https://api.clinic.example/Agent_Doctor/doctor/zone/queryZoneInteractionAnswer";

    /***
     * 添加回复和提问
     */
    public static final String DISEASE_ZONE_REPLY = "https://api.clinic.example/Agent_Doctor/doctor/zone/insertZoneInteraction";

    /***
     * 删除回复和提问
     */
    public static final String DISEASE_ZONE_DEL_PROBLEM = "https://api.clinic.example/Agent_Doctor/doctor/zone/deleteZoneInteraction";

    /***
     * 病史记录列表
     */
    public static final String BING_SHI_JI_LU_LIST = "https://web.clinic.example/jjty/tobsindex";
    /**
     * Like BING_SHI_JI_LU_LIST just above and every entry from here through WORK_REPORT, it points
     * at the web host rather than the Agent_Doctor API base, here at the jjty/tovisitindex path.
     * It carries no query text, so any parameters must be joined on with a leading question mark
     * rather than appended bare.
     */
    public static final String SUI_FANG_JI_LU_DISEASR_TYPE_LIST = "https://web.clinic.example/jjty/tovisitindex";
    /**
     * Another page under the same jjty segment on the web host, ending in totjindex. It has no
     * trailing separator, so the stored string is a complete address as it stands, and anything
     * appended directly would run into the last path segment.
     */
    public static final String TI_JIAN_BAO_GAO_LIST = "https://web.clinic.example/jjty/totjindex";
    /**
     * Ends in toworkinfoindex under jjty on the web host. MY_SCHEDULING and MYSCHEDULING_MESSAGE
     * are API-host addresses under the doctor segment, so the three are distinct strings, and
     * changing one does not move the others.
     */
    public static final String PAI_BAN_GUAN_LI = "https://web.clinic.example/jjty/toworkinfoindex";
    /**
     * Unlike its jjty neighbours, it sits under the user segment of the web host, at
     * torecordindex. A change to the jjty prefix therefore does not reach it, and it must be
     * edited on its own if the web host or its layout changes.
     */
    public static final String JIU_ZHEN_JI_LU_LIST = "https://web.clinic.example/user/torecordindex";
    public static final String RECENT_RESERVATION = "https://web.clinic.example//appchecks/todocreportindex";
    /**
     * Ends in tobasearch under jjty on the web host. Like its jjty neighbours, it carries no query
     * text of its own.
     */
    public static final String JI_BEN_DANG_AN = "https://web.clinic.example/jjty/tobasearch";
    /**
     * Ends in ?params, a query key with no value yet, so whatever is appended decides what is
     * sent. KE_ZHU_REN_GUAN_Li + "=abc" gives the page address ending in ?params=abc. Appending
     * "&x=1" instead leaves params with no value and adds a second parameter x.
     */
    public static final String KE_ZHU_REN_GUAN_Li = "https://web.clinic.example/m/noworkreport?params";
    /**
     * Sits under the m segment of the web host, at crisislistpage. The next field differs from it
     * only by the his infix in crisishislistpage, so the two values must be told apart by that
     * infix when edited.
     */
    public static final String WEI_JI_BAO_GAO = "https://web.clinic.example/m/crisislistpage";
    /**
     * Ends in crisishislistpage under the m segment. Apart from the his infix, it matches
     * WEI_JI_BAO_GAO just above, and neither carries query text.
     */
    public static final String WEI_JI_LI_SHI = "https://web.clinic.example/m/crisishislistpage";
    /**
     * A web-host page under the m segment, at workreportpage. It shares that segment with
     * KE_ZHU_REN_GUAN_Li, but only that field carries the ?params key, so this one is complete as
     * stored.
     */
    public static final String WORK_REPORT = "https://web.clinic.example/m/workreportpage";
    /**
     * Breaks the run of web-host pages: it is an API-host address under Agent_Doctor, at
     * doctor/doctorindex. It is a different string from DOCINFOR, which ends in
     * app/doctorwork/queryForDoctorById. The fields after it return to the web host, and
     * EDIT_SKILL_ERR ends in doctoruid= so that a doctor id appended with + becomes that
     * parameter's value.
     */
    public static final String DOCINFOR_INTRODUCE = "https://api.clinic.example/Agent_Doctor/doctor/doctorindex";

    // 医生简介纠错
    public static final String EDIT_INTRO_ERR = "https://web.clinic.example/m/toEditDoctorIntroErr";

    // 医生信息纠错
    public static final String EDIT_DOC_ERR = "https://web.clinic.example/m/toEditDoctorErr ";


    // 医生擅长编辑
    public static final String EDIT_SKILL_ERR = "https://web.clinic.example/jjty/todocskill?doctoruid=";
}
