/*
 * Shows the exam's details as rows, loads the order's third-party payment options, and on a
 * pay-button click fetches payment parameters from the backend and hands them to the WeChat or
 * Alipay SDK. init registers with EventBus, builds the rows from the ExamBean extra, then calls
 * loadOrderDetails, which fills orderDetails and payTypeManager. onPayConfrim needs both of these
 * before it calls requestPayInfo, and handlePayResult then branches on the chosen pay code. An
 * Alipay result comes back through payHandler on the main thread, and a WeChat result comes back
 * as a WechatPayResultEvent. On success, either path posts a MessageEvent with code 22 carrying
 * the exam and finishes; onDestroy unregisters from EventBus.
 */
package com.uh.hospital.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.AliPayResult;
import com.uh.hospital.bean.ExamBean;
import com.uh.hospital.bean.ExamRowBean;
import com.uh.hospital.bean.PayOrderDetails;
import com.uh.hospital.bean.PayTypeBean;
import com.uh.hospital.bean.WeChatPayBean;
import com.uh.hospital.common.event.WechatPayResultEvent;
import com.uh.hospital.pay.PayTypeListManager;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.PayClient;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 考试支付
 */

public class ExamPayActivity extends BaseActivity {


    /**
     * Both views are assigned by ExamPayActivity_ViewBinding; mBtnPay is hidden when order loading
     * fails or returns no payment methods.
     */
    LinearLayout mLLExamDetail;
    Button       mBtnPay;

    /**
     * Stays null until order details with at least one third-party pay method arrive; while it is
     * null, onPayConfrim does nothing.
     */
    private PayTypeListManager payTypeManager;

    /**
     * Set by a successful order load; its details entity supplies the orderno, ptype and orderuno
     * sent in the pay-info request.
     */
    private PayOrderDetails orderDetails;

    /**
     * Read from the "bean" extra; its orderno keys the order load, and the same object is carried
     * in the success MessageEvent.
     */
    private ExamBean exam;

    /**
     * Puts the ExamBean under "bean", the key init reads back; init dereferences it without a null
     * check, so callers must pass a non-null exam.
     */
    public static void startAty(Context context, ExamBean exam) {
        Intent intent = new Intent(context, ExamPayActivity.class);
        intent.putExtra("bean", exam);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_exam_pay);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // init calls; registration is what lets onWechatPayResultBackEvent receive the WeChat
        // outcome.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyActTitle("支付");
        exam = getIntent().getParcelableExtra("bean");
        // Four fixed rows; only the amount row passes the extra styling arguments that feed the
        // margin and text-colour getters used below.
        List<ExamRowBean> list = new ArrayList<>();
        list.add(new ExamRowBean("姓名", exam.getName()));
        list.add(new ExamRowBean("报考专业", exam.getProfessional()));
        list.add(new ExamRowBean("报考科目", exam.getSubjects()));
        list.add(new ExamRowBean("支付金额", exam.getAmount(), 4, R.color.blue));
        for (ExamRowBean bean : list) {
            // With a null root the inflated view gets no parent layout params, so
            // MATCH_PARENT/WRAP_CONTENT params with the row's top margin are set explicitly.
            View rowView = getLayoutInflater().inflate(R.layout.row_exam_detail, null, true);
            rowView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, bean.getMarginTop(), 0, 0);
            rowView.setLayoutParams(params);
            TextView tv_title = (TextView) rowView.findViewById(R.id.tv_title);
            tv_title.setWidth(240);
            // A row with an icon shows it left of the title with 8 px padding; a row without one
            // is indented 32 px instead.
            if (bean.getIcon() != 0) {
                tv_title.setCompoundDrawablesWithIntrinsicBounds(bean.getIcon(), 0, 0, 0);
                tv_title.setCompoundDrawablePadding(8);
            } else {
                tv_title.setPadding(32, 0, 0, 0);
            }
            TextView tv_value = (TextView) rowView.findViewById(R.id.tv_value);
            tv_title.setText(bean.getKey());
            tv_value.setText(bean.getValue());
            tv_value.setGravity(Gravity.LEFT);
            // A text colour of 0 means the value keeps the colour from the row layout.
            if (bean.getTextColor() != 0) {
                tv_value.setTextColor(ContextCompat.getColor(this, bean.getTextColor()));
            }
            mLLExamDetail.addView(rowView);
        }
        // Loading starts only after all rows are added, so the details show while the order
        // request runs.
        loadOrderDetails();
    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetails() {
        // Request body is the JSON string of orderno and the stored doctor user id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderno", exam.getOrderno());
        jsonObject.addProperty("userid", BaseDataInfoUtil.getDoctorUId(this));
        PayClient.createService(AgentService.class).getOrderDetails(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PayOrderDetails>(this, true) {
                    @Override
                    public void onSuccess(PayOrderDetails result) {
                        showOrderDetails(result);
                    }

                    public void showOrderDetails(PayOrderDetails result) {
                        orderDetails = result;
                        DebugLog.debug("ExamPayActivity", orderDetails.toString());
                        // A null or empty method list leaves payTypeManager null and hides the pay
                        // button, so no payment can start.
                        if (orderDetails.getThirdpays() == null || orderDetails.getThirdpays().isEmpty()) {
                            UIUtil.showToast(activity, "没有获取到支付方式");
                            mBtnPay.setVisibility(View.GONE);
                            return;
                        }
                        // The manager shows the methods in the window; onPayConfrim later reads
                        // its checked bean. The click listener only logs.
                        payTypeManager = new PayTypeListManager(getWindow(), orderDetails.getThirdpays());
                        payTypeManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean isDirect, PayTypeBean bean) {
                                if (isDirect) {
                                    DebugLog.debug("ExamPayActivity", "bean = " + bean);
                                } else {
                                    DebugLog.debug("ExamPayActivity", "click window pay");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        // On a load failure the error is shown and the pay button hidden, as in
                        // the no-method case.
                        UIUtil.showToast(activity, msg);
                        mBtnPay.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 核对支付
     */
    public void onPayConfrim() {
        // Returns silently when the order has not loaded, has no details entity, or no pay method
        // is checked.
        if (orderDetails != null && orderDetails.getDetails() != null) {
            PayOrderDetails.DetailsEntity detailsEntity = orderDetails.getDetails();
            if (payTypeManager != null && payTypeManager.getCheckedBean() != null) {
                DebugLog.debug("ExamPayActivity", "checked PayTypeBean = " + payTypeManager.getCheckedBean()
                );
                MyLogger.showLogWithLineNum(3, "onConfirmPayBtnClick orderuid = " + detailsEntity.getOrderuno());
                requestPayInfo(detailsEntity.getOrderno(), detailsEntity.getPtype(), detailsEntity.getOrderuno(),
                        payTypeManager.getCheckedBean().getThirdPayCode(), "192.168.1.23",
                        BaseDataInfoUtil.getDoctorUId(activity));
            }
        }
    }

    /**
     * 从商城后台获取第三方支付所需要的信息
     *
     * @param mOrderno      订单号,
     * @param mPType        业务类型
     * @param mOrderuno     商城订单号,
     * @param mPayThirdCode 第三方code
     * @param mClientIp     本地手机IP
     * @param mUserId       用户id
     */
    private void requestPayInfo(final String mOrderno, final int mPType, String mOrderuno, final String mPayThirdCode,
                                String mClientIp, final String mUserId) {
        // No request is made when this returns false.
        if (isNetConnectedWithHint()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderno", mOrderno);
            jsonObject.addProperty("ptype", mPType);
            jsonObject.addProperty("orderuno", mOrderuno);
            jsonObject.addProperty("thirdpaycode", mPayThirdCode);
            jsonObject.addProperty("clientip", mClientIp);
            jsonObject.addProperty("userid", mUserId);

            // clienttype is the fixed string "2" and result_url is always empty.
            jsonObject.addProperty("clienttype", "2");
            jsonObject.addProperty("result_url", "");

            PayClient.createService(AgentService.class).getOrderPayInfo(jsonObject.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject baseInfo) {
                            // Only the "result" object is passed on; the captured mPayThirdCode
                            // decides how it is parsed.
                            JsonObject result = JsonUtils.getJsonObject(baseInfo, "result");
                            handlePayResult(mPayThirdCode, result);
                        }

                        @Override
                        public void onError(String error) {
                            UIUtil.showToast(activity, error);
                        }
                    });
        }
    }

    /**
     * 处理第三方订单支付结果
     *
     * @param payThirdCode 第三方支付代码
     * @param payResult    第三方下单结果
     */
    private void handlePayResult(final String payThirdCode, JsonObject payResult) {
        // "001" parses the result as a WeChatPayBean. "011" expects a nested object under key
        // "011" holding "orderStr". Any other code does nothing.
        if ("001".equals(payThirdCode)) {
            WeChatPayBean weChatPayBean = new Gson().fromJson(payResult, WeChatPayBean.class);
            startWeChatPay(weChatPayBean);
        } else if ("011".equals(payThirdCode)) {
            JsonObject jsonObject = new Gson().fromJson(payResult, JsonObject.class);
            JsonObject aliPayJson = jsonObject.getAsJsonObject("011");
            final String orderString = aliPayJson.get("orderStr").getAsString();    //订单信息
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
            // result map to payHandler with what = 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    //创建支付宝支付客户端
                    PayTask alipay = new PayTask(activity);
                    //调用支付方法并返回支付结果
                    Map<String, String> result = alipay.payV2(orderString, true);
                    Message msg = new Message();
                    msg.what = 1;               //1: 支付宝
                    msg.obj = result;           //支付结果
                    payHandler.sendMessage(msg);    //支付结果回调
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the Handler uses the main
     * looper; toasts and finish in handleMessage therefore run on the UI thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();         //同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus(); //支付宝支付状态码

                    // TextUtils.equals is null-safe; only status "9000" counts as success, and any
                    // other status shows the memo after the failure text.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIUtil.showToast(activity, "支付成功");
                        EventBus.getDefault().post(new MessageEvent<ExamBean>(22, exam));
                        finish();
                    } else {
                        UIUtil.showToast(activity, "支付失败" + payResult.getMemo());   //支付宝错误信息
                    }
                    break;
            }
        }
    };

    /**
     * 启动微信支付
     *
     * @param weChatPayBean 微信参数
     */
    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, weChatPayBean.toString());
        // A missing value object means this pay type is not enabled, and only a toast is shown.
        if (weChatPayBean.getValue() != null) {
            WeChatPayBean.Result data = weChatPayBean.getValue();     //获取到微信支付参数
            IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid());
            // 微信客户端版本需支持支付
            if (api.getWXAppSupportAPI() >= 570425345) {
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.packageValue = data.getPackageX();
                request.sign = data.getSign();
                // sendReq only hands the request to the WeChat app; the outcome arrives later as a
                // WechatPayResultEvent.
                api.sendReq(request);
            } else {
                UIUtil.showToast(this, R.string.current_wechat_version_not_support_pay);
            }
        } else {
            UIUtil.showToast(this, R.string.current_pay_type_not_enable);
        }
    }

    @Subscribe
    public void onWechatPayResultBackEvent(WechatPayResultEvent paycallback) {
        MyLogger.showLogWithLineNum(5, "onWechatPayResultBackEvent..." + paycallback.getErrStr());
        // errCode 0 follows the same success path as Alipay status "9000"; -1 shows the error
        // string, and any other code is ignored.
        if (paycallback.getErrCode() == 0) {    //支付成功
            EventBus.getDefault().post(new MessageEvent<ExamBean>(22, exam));
            finish();
        } else if (paycallback.getErrCode() == -1) { //支付失败
            UIUtil.showToast(this, paycallback.getErrStr());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check mirrors init's guard, because unregistering a subscriber that is not
        // registered is not allowed by EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
