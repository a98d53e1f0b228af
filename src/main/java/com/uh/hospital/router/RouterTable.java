package com.uh.hospital.router;

import android.app.Activity;

import cn.campusapp.router.router.IActivityRouteTableInitializer;

import com.uh.hospital.ConditionDescriptionEditActivity;
import com.uh.hospital.activity.jkty.BingShiJiLuListActivity;
import com.uh.hospital.activity.jkty.JiBenDangAnActivity;
import com.uh.hospital.activity.jkty.JiuZhenJiLuActivity;
import com.uh.hospital.activity.jkty.MonitoringActivity;
import com.uh.hospital.activity.jkty.PaiBanGuanLiActivity;
import com.uh.hospital.activity.jkty.ServiceStatisticActivity;
import com.uh.hospital.activity.jkty.SurrenderManagementActivity;
import com.uh.hospital.activity.jkty.TiJianBaoGaoListActivity;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.ask.ChatUserRecordActivity;
import com.uh.hospital.booking.AddCommPatientActivity20111126;
import com.uh.hospital.booking.AddfriendTipActivity;
import com.uh.hospital.booking.BranchHosListActivity;
import com.uh.hospital.booking.DoctorActivity;
import com.uh.hospital.booking.DoctorDetailActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.booking.HospitalDepartMentActivity1_5;
import com.uh.hospital.booking.HospitalDetailActivity;
import com.uh.hospital.booking.HospitalTypeActivity;
import com.uh.hospital.booking.OrderHistoryActivity;
import com.uh.hospital.booking.QuickBookingActivity;
import com.uh.hospital.booking.SheQuMainActivity;
import com.uh.hospital.diseasearea.DiseaseAreaActivity;
import com.uh.hospital.diseasearea.DiseaseAreaWaterMarkActivity;
import com.uh.hospital.diseasearea.PatientQuestionActivity;
import com.uh.hospital.home.CounselorActivity;
import com.uh.hospital.home.DocIntroductionOtherActivity;
import com.uh.hospital.home.DoctorPlusSignActivity;
import com.uh.hospital.home.LiveBroadcastActivity;
import com.uh.hospital.home.MessageListActivity;
import com.uh.hospital.home.MyInspectionResportActivity;
import com.uh.hospital.home.MyPatientOnDateDetailActivity;
import com.uh.hospital.home.MyPrescriptionActivity;
import com.uh.hospital.home.MySchedulingActivity;
import com.uh.hospital.home.SheQuDocBookRecordActivity;
import com.uh.hospital.home.StatisticsActivity;
import com.uh.hospital.home.TransYltListActivity;
import com.uh.hospital.home.WeiJiBaoGaoActivity;
import com.uh.hospital.home.setting.FeedbackActiviy;
import com.uh.hospital.home.setting.SettingActivity;
import com.uh.hospital.knowledge.KnowledgeActivityOld;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.login.SimpleWebViewActivity;
import com.uh.hospital.mydept.MyDeptNewActivity;
import com.uh.hospital.mydept.MyDeptWaterMarkActivity;
import com.uh.hospital.mydynamic.AllDoctorDynamicActivity;
import com.uh.hospital.mydynamic.AllDoctorDynamicDetailActivity;
import com.uh.hospital.mypatientz.HistoryPatientsNewActivity;
import com.uh.hospital.pay.StayNumberPayActivity;
import com.uh.hospital.push.LeaveMsgPatientInfoActivity;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.ui.topnews.HealthTopNewsActivity;
import com.uh.hospital.ui.video.ShortVideoCameraActivity;
import com.uh.hospital.weex.WeexPageActivity;
import com.uh.hospital.weex.page.WeexAskingChatActivity;
import com.uh.hospital.weex.page.WeexDoctorIntroActivity;
import com.uh.hospital.weex.page.WeexSimpleWebViewActivity;
import com.uh.hospital.weex.page.WeexWebViewWithCloseActivity;
import com.uh.hospital.yilianti.ApplyReferralFirstActivity;
import com.uh.hospital.yilianti.ExpertForumDetailActivity;
import com.uh.hospital.yilianti.YiLianTiActivity;
import com.uh.hospital.yilianti.YiLianTiWaterMarkActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YiLianTiYiShengQuanActivity;
import com.uh.hospital.yygt.ZZGWActivity;

import java.util.Map;

/**
 * Implementing IActivityRouteTableInitializer lets the router library use this class as its table
 * source; the class holds no fields, so each call to initRouterTable writes the same fixed entries
 * again.
 */
public class RouterTable implements IActivityRouteTableInitializer{

    /**
     * 初始化路由对应表在这里对应
     *
     * @param table
     */
    public void initRouterTable(Map<String, Class<? extends Activity>> table){
        // Each string is stored as a map key, so a lookup matches it only by String equality,
        // character for character, spelling and case included; changing a key changes which string
        // opens the class. A repeated key would replace the earlier class, because Map.put keeps
        // one value per key.
        table.put("activity://health.sx/weex/navigator", WeexPageActivity.class);
        table.put("activity://health.sx/main/login", LoginActivity.class);
        // The bare main route and main/login are separate keys; a map lookup does not treat one as
        // a prefix of the other.
        table.put("activity://health.sx/main", MainActivity.class);
        table.put("activity://health.sx/doctor/main", DoctorMainActivity.class);
        table.put("activity://health.sx/doctor/introduction", WeexDoctorIntroActivity.class);
        table.put("activity://health.sx/doctor/introduction/other", DocIntroductionOtherActivity.class);
        table.put("activity://health.sx/statistics/working", StatisticsActivity.class);
        table.put("activity://health.sx/yilianti/home", YiLianTiActivity.class);
        // patient/manager and patient/manager/main, further down, are distinct keys that open
        // different classes, HistoryPatientsNewActivity and LeaveMsgPatientInfoActivity.
        table.put("activity://health.sx/patient/manager", HistoryPatientsNewActivity.class);
        table.put("activity://health.sx/booking/home", QuickBookingActivity.class);
        table.put("activity://health.sx/booking/doctor", DoctorDetailActivity.class);
        // booking/shequ/detail, booking/shequ and booking/hospital/shequ are three separate keys
        // with three different target classes, even though their paths overlap.
        table.put("activity://health.sx/booking/shequ/detail", MyPatientOnDateDetailActivity.class);
        table.put("activity://health.sx/booking/selectDept", HospitalDepartMentActivity1_5.class);
        table.put("activity://health.sx/booking/branchHosList", BranchHosListActivity.class);
        table.put("activity://health.sx/booking/hospital/detail", HospitalDetailActivity.class);
        table.put("activity://health.sx/booking/hospital/shequ", SheQuMainActivity.class);
        table.put("activity://health.sx/booking/doctor/list", DoctorActivity.class);
        table.put("activity://health.sx/booking/visit-person/add", AddCommPatientActivity20111126.class);
        table.put("activity://health.sx/booking/condition/description", ConditionDescriptionEditActivity.class);
        table.put("activity://health.sx/booking/history", OrderHistoryActivity.class);
        table.put("activity://health.sx/yilianti/yishenquan/home", YiLianTiYiShengQuanActivity.class);
        table.put("activity://health.sx/paiban/home", PaiBanGuanLiActivity.class);
        table.put("activity://health.sx/doctor/dynamic", AllDoctorDynamicActivity.class);
        table.put("activity://health.sx/doctor/plus", DoctorPlusSignActivity.class);
        table.put("activity://health.sx/dept/manager", MyDeptNewActivity.class);
        table.put("activity://health.sx/knowlege/home", KnowledgeActivityOld.class);
        // WeiJiBaoGaoActivity is also the target of message/weiji in the message group, so two
        // URIs open the same screen.
        table.put("activity://health.sx/weijibaogao/home", WeiJiBaoGaoActivity.class);
        table.put("activity://health.sx/disease/area", DiseaseAreaActivity.class);
        table.put("activity://health.sx/yilianti/trans", TransYltListActivity.class);
        table.put("activity://health.sx/patient/question", PatientQuestionActivity.class);
        table.put("activity://health.sx/booking/my", MySchedulingActivity.class);
        table.put("activity://health.sx/booking/shequ", SheQuDocBookRecordActivity.class);
        table.put("activity://health.sx/counselor/main", CounselorActivity.class);
        // The two dynamic detail routes go to different classes: the video one opens
        // ExpertForumDetailActivity from the yilianti package, not a class from the mydynamic
        // package.
        table.put("activity://health.sx/dynamic/video/detail", ExpertForumDetailActivity.class);
        table.put("activity://health.sx/dynamic/detail", AllDoctorDynamicDetailActivity.class);
        table.put("activity://health.sx/friend/tips", AddfriendTipActivity.class);
        table.put("activity://health.sx/referral/history", ZZGWActivity.class);
        table.put("activity://health.sx/chat/record", ChatRecordActivity.class);
        // LiveBroadcastActivity is reached from three keys: this banner route and the two
        // medicalonline live page routes below. The table stores only the class, so the three URIs
        // differ only in the string a caller uses.
        table.put("activity://health.sx/banner/live/detail", LiveBroadcastActivity.class);

        //消息模块
        table.put("activity://health.sx/message/list", MessageListActivity.class);
        // ChatUserRecordActivity is shared with familydoctor/chat below, so the message group and
        // the family doctor group open the same chat screen class.
        table.put("activity://health.sx/message/chat", ChatUserRecordActivity.class);
        table.put("activity://health.sx/message/weiji", WeiJiBaoGaoActivity.class);

        //家庭医生相关
        table.put("activity://health.sx/familydoctor/chat", ChatUserRecordActivity.class); //家庭医生模块：咨询
        table.put("activity://health.sx/familydoctor/monitoring", MonitoringActivity.class); //家庭医生模块：患者随访
        table.put("activity://health.sx/familydoctor/service/statistic", ServiceStatisticActivity.class); //家庭医生模块：工作量
        table.put("activity://health.sx/familydoctor/sign/surrende", SurrenderManagementActivity.class);
        table.put("activity://health.sx/familydoctor/resident/referral", ApplyReferralFirstActivity.class); //家庭医生模块：签约居民院内就诊选择患者
        // The resident booking route reuses HospitalTypeActivity, a class from the booking
        // package, rather than a class from the family doctor package.
        table.put("activity://health.sx/familydoctor/resident/booking", HospitalTypeActivity.class); //家庭医生模块：签约居民院内就诊预约科室
        table.put("activity://health.sx/familydoctor/archive/base", JiBenDangAnActivity.class); //家庭医生模块：基本档案
        table.put("activity://health.sx/familydoctor/archive/resport", MyInspectionResportActivity.class); //家庭医生模块：检验报告
        table.put("activity://health.sx/familydoctor/archive/prescription", MyPrescriptionActivity.class); //家庭医生模块：处方单
        table.put("activity://health.sx/familydoctor/archive/visit", JiuZhenJiLuActivity.class); //家庭医生模块：就诊记录
        table.put("activity://health.sx/familydoctor/archive/disease", BingShiJiLuListActivity.class); //家庭医生模块：病史记录
        table.put("activity://health.sx/familydoctor/archive/check", TiJianBaoGaoListActivity.class); //家庭医生模块：体检报告
        table.put("activity://health.sx/medicalonline/feedback", FeedbackActiviy.class); //在线问诊-直播-意见反馈
        table.put("activity://health.sx/medicalonline/live/page", LiveBroadcastActivity.class); // 在线问诊-直播 页面
        table.put("activity://health.sx/medicalonline/energize/live/page", LiveBroadcastActivity.class); // 科普讲堂

        //健康头条
        table.put("activity://health.sx/health/topnews/main", HealthTopNewsActivity.class);
        table.put("activity://health.sx/health/topnews/pub-video", ShortVideoCameraActivity.class);

        table.put("activity://health.sx/onlinevisit/asking/chat", WeexAskingChatActivity.class); //在线问诊对话页面
        // Each of the three watermark keys opens a WaterMark variant of a screen that also has a
        // plain route above: dept/manager, disease/area and yilianti/home.
        table.put("activity://health.sx/watermark/deptmanager", MyDeptWaterMarkActivity.class); //科室服务
        table.put("activity://health.sx/watermark/diseasearea", DiseaseAreaWaterMarkActivity.class); //疾病专区
        table.put("activity://health.sx/watermark/yilianti", YiLianTiWaterMarkActivity.class); //医联体
        // webview/simple opens the login package's SimpleWebViewActivity, a different class from
        // the Weex web view routes that follow.
        table.put("activity://health.sx/webview/simple", SimpleWebViewActivity.class); //简单网络加载
        // weex/common/webview and weex/webview/common are two orderings of the same words, and
        // both resolve to WeexSimpleWebViewActivity, so either string works.
        table.put("activity://health.sx/weex/common/webview", WeexSimpleWebViewActivity.class); //weex common 简单网络加载
        table.put("activity://health.sx/weex/webview/common", WeexSimpleWebViewActivity.class); //weex common 简单网络加载
        table.put("activity://health.sx/weex/webview/close", WeexWebViewWithCloseActivity.class ); //web的关闭按钮
        table.put("activity://health.sx/pay/stay-number", StayNumberPayActivity.class); //驻就医医号支付
        table.put("activity://health.sx/doctor/mine/setting", SettingActivity.class); // 设置
        // This last entry sits under patient/manager but targets a class from the push package; a
        // route can be added anywhere in this method, since no entry depends on another.
        table.put("activity://health.sx/patient/manager/main", LeaveMsgPatientInfoActivity.class); // 患者信息病例页面
    }
}
