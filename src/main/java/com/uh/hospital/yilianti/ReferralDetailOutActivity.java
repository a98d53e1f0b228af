/*
 * Shows the detail of one outgoing referral and lets the doctor call, chat with, edit or revoke
 * it. The transfer id travels in the intent built by callIntent. init sets up the image-type list,
 * then loadReferralDetail requests the detail, and its success callback hands the parsed bean to
 * showReferralDetail. That method stores the result in referralBean, which callTel, lianXiTa, the
 * edit listener and revokeReferral read afterwards, and fills the text views, the state banner and
 * the adapter. revokeReferral is reached through the confirm dialog in backOutRefer; it sends
 * state 3 to the server and closes the screen on success.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.CallUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.bean.TransferingDetailBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends YiLianTiUseCaseActivity, whose getUseCase supplies the transferingDetail request and
 * whose setContentView, init and getTitleString hooks are overridden here.
 */
public class ReferralDetailOutActivity extends YiLianTiUseCaseActivity {

    /**
     * Header of the state banner; showReferralState sets its text, color and left icon.
     */
    TextView mTvReferralState;
    /**
     * Revoke button, shown only when the detail's isbackout is "1".
     */
    Button btnBackReferral;
    TextView mTvTmode;
    TextView mTvType;
    TextView mTvName;
    ImageView mTvSex;
    TextView mTvPtype;
    TextView mTvAddr;
    TextView mTvMedicalType;
    /**
     * Edit button; its click listener is attached only after the detail loads, and it opens
     * NewPhotoActivity with referralBean.
     */
    TextView btn_bianji;
    TextView mTvIdCard;
    TextView mTvPhone;
    /**
     * Shown only for accepted referrals, state "1".
     */
    ImageView mIvPhoneIcon;
    /**
     * Block with the appointment department and doctor, shown only for state "1".
     */
    LinearLayout mLayoutAppointmentDeptDoctor;
    TextView mTvAppointmentDeptName;
    TextView mTvAppointmentDoctorName;
    //申请时间
    TextView mTvApplyTime;
    //接诊时间
    TextView mTvCheckTime;
    TextView mTvAppointmentHospitalName;
    //患者病情
    TextView mTvPatientCandition;
    //拒绝原因
    TextView mTvRefuseCause;
    /**
     * Made visible only when the detail's image list is empty; its visibility is not set anywhere
     * else here.
     */
    TextView mTvDisWatermark;
    //病情描述
    TextView mTvDiscribe;
    /**
     * Holds one row per image type; rows are appended with addData once the detail loads.
     */
    protected BaseQuickAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView mTvContact;
    /**
     * Vertical line on the left of the state banner, colored with the state.
     */
    View mLine;
    LinearLayout mLinearReferralState;

    /**
     * The loaded detail; it stays null until showReferralDetail runs.
     */
    private TransferingDetailBean.ResultBean referralBean;

    /**
     * The extra key must match the one loadReferralDetail reads; with a missing extra,
     * getStringExtra returns null and the request goes out without a transfer id.
     */
    public static Intent callIntent(Context context, String transferId) {
        Intent intent = new Intent(context, ReferralDetailOutActivity.class);
        intent.putExtra("com.uh.hospital.yilianti_transferId", transferId);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_detail_out);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTvReferralState.setFocusable(true);
        mTvReferralState.setFocusableInTouchMode(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Do not let the RecyclerView scroll.
                return false;
            }
        });
        mRecyclerView.addItemDecoration(createItemDecoration());
        mAdapter = new ImageTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The adapter must be attached before the load starts, because the success callback
        // appends image rows into mAdapter.
        loadReferralDetail();
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Divider between image-type rows, in the main_bg color at size 1.0; style 3 is passed to
        // the builder as is.
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0f).build();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.activity_referral_detail_title);
    }

    public void callTel(View view) {
        // Does nothing while the phone row is still empty, as it is before the first load.
        if (!TextUtils.isEmpty(mTvPhone.getText())) {
            // The number comes from the loaded detail, not from the displayed text, which also
            // includes the styled label prefix.
            if (referralBean != null && !TextUtils.isEmpty(referralBean.getPhone())) {
                CallUtil.dialTel(activity, referralBean.getPhone());
            }
        }
    }

    /**
     * 联系他
     */
    public void lianXiTa(View view){
        // Before the detail has loaded there is no id or name to open a chat with.
        if (referralBean == null) {
            return;
        }
        // Chat opens only when appstate is "2"; any other value, null included, shows the not-open
        // toast instead. The loaded id and name and the fixed "1011" go straight to
        // ChatRecordActivity.
        if("2".equals(referralBean.getAppstate())) {
            ChatRecordActivity.startAty(activity, referralBean.getId(), referralBean.getName(), "1011");
        }else {
            UIUtil.showToast(appContext,getString(R.string.doctor_not_open));
        }
    }

    private void loadReferralDetail() {
        // The request body combines the signed-in doctor's uid with the transfer id from the
        // launch intent.
        String formJson = YiLianTiJsonObjectUtil.transferingDetailFormJson(BaseDataInfoUtil.getDoctorUId(appContext)
                , getIntent().getStringExtra("com.uh.hospital.yilianti_transferId"));
        getUseCase().transferingDetail(formJson, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String data) throws Exception {
                TransferingDetailBean base = new Gson().fromJson(data, TransferingDetailBean.class);
                // Only code 1 with err_code 0 counts as success. Even then, a null result leaves
                // the screen unfilled.
                if (1 == base.getCode() && base.getErr_code() == 0) {
                    if (base.getResult() != null)
                        showReferralDetail(base);
                } else {
                    // Code 0 with err_code 2 shows the server message; every other combination is
                    // dropped without any feedback.
                    if (base.getCode() == 0 && 2 == base.getErr_code()){
                        UIUtil.showToast(ReferralDetailOutActivity.this.appContext, base.getMsg());
                    }

                }
            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable throwable) {
                return false;
            }
        });
    }

    /**
     * 转诊详情中的转诊状态
     *
     * @param stateText       状态文字
     * @param stateTextColor  状态文字颜色
     * @param stateIconRes    状态图标资源
     * @param linearLineColor 状态左边竖线颜色
     */
    private void showReferralState(String stateText, int stateTextColor, int stateIconRes, int linearLineColor,
                                   int linearLayoutBgColor) {
        // All five views are set together so the text, icon, side line and background share one
        // color family. The icon goes in the left compound drawable, and the other three sides are
        // cleared.
        mTvReferralState.setText(stateText);
        mTvReferralState.setTextColor(stateTextColor);
        mTvReferralState.setCompoundDrawablesWithIntrinsicBounds(stateIconRes, 0, 0, 0);
        mLine.setBackgroundColor(linearLineColor);
        mLinearReferralState.setBackgroundColor(linearLayoutBgColor);
    }

    private void showReferralDetail(TransferingDetailBean base) {
        // This assignment must happen before updateReferralState, which reads referralBean.
        // revokeReferral also dereferences it, so before a successful load it would throw on null;
        // lianXiTa and callTel do nothing until it is set.
        referralBean = base.getResult();
        String defaultString = getString(R.string.no_data);
        // The state code string is reused below to decide the phone icon and the appointment
        // block.
        String referralState = referralBean.getState();
        // Revoke is offered only when the server flags isbackout as "1"; any other value hides the
        // button.
        if (("1").equals(referralBean.getIsbackout())) {
            btnBackReferral.setVisibility(View.VISIBLE);
        } else {
            btnBackReferral.setVisibility(View.GONE);
        }
        updateReferralState(referralState);
        //申请类型
        if ("0".equals(referralBean.getTmode())) {
            // Only tmode "0" and "1" set a label; any other value leaves the view as it was.
            mTvTmode.setText(getString(R.string.activity_referral_detail_referral_tmode_0));
        } else if ("1".equals(referralBean.getTmode())) {
            mTvTmode.setText(getString(R.string.activity_referral_detail_referral_tmode_1));
        }
        //转诊方向
        if ("0".equals(referralBean.getType())) {
            // Direction "0" and "1" each pair a label with a blue or a yellow background; any
            // other value changes neither.
            mTvType.setText(R.string.activity_referral_list_3);
            mTvType.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_blue));
        } else if ("1".equals(referralBean.getType())) {
            mTvType.setText(R.string.activity_referral_list_4);
            mTvType.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_yellow));
        }
        mTvName.setText(referralBean.getName());
        // Sex 2 picks the female icon and 1 the male icon; any other number keeps the image the
        // layout already has.
        if (2 == referralBean.getSex()) {
            mTvSex.setImageResource(R.drawable.icon_female_large);
        } else if (1 == referralBean.getSex()) {
            mTvSex.setImageResource(R.drawable.icon_male_large);
        }
        // A non-empty age gets the 岁 suffix, so "35" becomes "35岁"; an empty age clears the text.
        if (!referralBean.getAge().isEmpty()) {
            mTvPtype.setText(referralBean.getAge() + "岁");
        } else {
            mTvPtype.setText("");
        }
        mTvAddr.setText(referralBean.getProvince() + referralBean.getCity() + referralBean.getDistrict() + referralBean
                .getAddress());
        mTvMedicalType.setText(referralBean.getMedicaltype());
        String idCard = referralBean.getIdcard();
        // A missing id number, or one shorter than 18 characters, is replaced by 18 asterisks.
        // Otherwise the first 6 characters and everything from index 17 on are kept, with 11
        // asterisks between. An 18-character number therefore shows its first 6 and its last
        // character and keeps its length of 18.
        if (TextUtils.isEmpty(idCard) || idCard.length() < 18) {
            idCard = "******************";
        } else {
            idCard =
                    idCard.substring(0, 6) + "***********"
                            + idCard.substring(17);
        }
        // The formatted row is styled in two passes: offsets 0 to 4 get the prefix style, then
        // offsets 5 to the end get the item style on top of that result. The offsets are fixed to
        // the label length in activity_referral_detail_1, so changing that string means changing
        // them too.
        CharSequence idCardItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_referral_detail_1, idCard),
                R.style.activity_referral_detail_out_item_prefix, 0, 4);
        mTvIdCard.setText(SpannableUtil.getColorAndStyleText(appContext, idCardItemPrefix,
                R.style.activity_referral_detail_out_item, 5, idCardItemPrefix.length()));
        // Same two-pass styling for the phone row, but with the shorter label: the prefix style
        // covers offsets 0 to 3 and the item style runs from 4 to the end.
        CharSequence phoneItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_referral_detail_2, referralBean.getPhone()),
                R.style.activity_referral_detail_out_item_prefix, 0, 3);
        mTvPhone.setText(SpannableUtil.getColorAndStyleText(appContext, phoneItemPrefix,
                R.style.activity_referral_detail_out_item, 4, phoneItemPrefix.length()));
        // The phone icon and the appointment block below both appear only for accepted referrals,
        // state "1".
        if (referralState.equals("1")) {
            ViewUtil.showView(mIvPhoneIcon);
        } else {
            ViewUtil.hideView(mIvPhoneIcon, true);
        }

        if ("1".equals(referralState)) {
            ViewUtil.showView(mLayoutAppointmentDeptDoctor);
            mTvAppointmentDeptName.setText(getString(R.string.activity_referral_detail_10, referralBean
                    .getAppointmentdeptname()));
            mTvAppointmentDoctorName.setText(getString(R.string.activity_referral_detail_11, referralBean
                    .getAppointmentdoctorname()));
        } else {
            ViewUtil.hideView(mLayoutAppointmentDeptDoctor, true);
        }

        // A missing create date falls back to the no_data text, so the row still shows its styled
        // label.
        if (!TextUtils.isEmpty(referralBean.getCreatedate())) {
            CharSequence applyTimeItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_4, referralBean.getCreatedate()),
                    R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvApplyTime.setText(SpannableUtil.getColorAndStyleText(appContext, applyTimeItemPrefix,
                    R.style.activity_referral_detail_out_item, 5, applyTimeItemPrefix.length()));
        } else {
            CharSequence applyTimeItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_4, defaultString),
                    R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvApplyTime.setText(SpannableUtil.getColorAndStyleText(appContext, applyTimeItemPrefix,
                    R.style.activity_referral_detail_out_item, 5, applyTimeItemPrefix.length()));
        }
        // With no check date the row is hidden, though the following block still fills it with the
        // no_data text.
        if (!TextUtils.isEmpty(referralBean.getCheckdate())) {
            ViewUtil.showView(mTvCheckTime);
        } else {
            ViewUtil.hideView(mTvCheckTime, true);
        }
        if (!TextUtils.isEmpty(referralBean.getCheckdate())) {
            CharSequence checkTimeItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_5, referralBean.getCheckdate()),
                    R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvCheckTime.setText(SpannableUtil.getColorAndStyleText(appContext, checkTimeItemPrefix,
                    R.style.activity_referral_detail_out_item, 5, checkTimeItemPrefix.length()));
        } else {
            CharSequence checkTimeItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_5, defaultString),
                    R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvCheckTime.setText(SpannableUtil.getColorAndStyleText(appContext, checkTimeItemPrefix,
                    R.style.activity_referral_detail_out_item, 5, checkTimeItemPrefix.length()));
        }
        // Unlike the date rows, the hospital name has no fallback for an empty value.
        CharSequence appointmentHospitalNameItemPrefix = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_referral_detail_7, referralBean.getAppointmenthospitaluname()),
                R.style.activity_referral_detail_out_item_prefix, 0, 4);
        mTvAppointmentHospitalName.setText(SpannableUtil.getColorAndStyleText(appContext, appointmentHospitalNameItemPrefix,
                R.style.activity_referral_detail_out_item, 5, appointmentHospitalNameItemPrefix.length()));

        // Both branches start with the indent string, so the condition text lines up whether or
        // not it is present.
        if (!TextUtils.isEmpty(referralBean.getConditionofapatient())) {
            mTvPatientCandition.setText(getString(R.string.indent) + referralBean.getConditionofapatient());
        } else {
            mTvPatientCandition.setText(getString(R.string.indent) + defaultString);
        }
        if(base.getImglist().isEmpty()){
            mTvDisWatermark.setVisibility(View.VISIBLE);
        }
        // addData appends to whatever the adapter already holds, so the image rows depend on the
        // single load started from init.
        mAdapter.addData(base.getImglist());
        mAdapter.notifyDataSetChanged();
        mTvDiscribe.setText(referralBean.getIntroduc());
        // The listener is set here, not in init, so that it always has a loaded referralBean to
        // pass.
        btn_bianji.setOnClickListener((v)->{
            startActivity(NewPhotoActivity.CallIntent(activity,referralBean));
        });
    }

    /**
     * Maps the state code to a banner label and color family: 0 is yellow pending, 1 blue
     * accepted, 2 red refused, 3 gray revoked, and 40, 41 and 42 all green in progress. Any other
     * code leaves the banner and the cause row untouched.
     */
    private void updateReferralState(String referralState) {
        if ("0".equals(referralState)) {
            // 待处理
            ViewUtil.hideView(mTvRefuseCause, true);
            showReferralState("待处理", getResources().getColor(R.color.yilianti_yellow), R.drawable
                            .icon_referral_state_todo,
                    getResources().getColor(R.color.yilianti_yellow), getResources().getColor(R.color
                            .yilianti_yellow_low));
        } else if ("1".equals(referralState)) {
            //已接收
            if (!TextUtils.isEmpty(referralBean.getInhospitaldate())) {
                // For an accepted referral the cause row is reused to show the in-hospital date in
                // blue. Without that date, the row's visibility is left as it was.
                ViewUtil.showView(mTvRefuseCause);
                mTvRefuseCause.setText(getString(R.string.activity_referral_detail_15, referralBean
                        .getInhospitaldate()));
                mTvRefuseCause.setTextColor(getResources().getColor(R.color.yilianti_blue));
            }
            showReferralState("已接收", getResources().getColor(R.color.yilianti_blue), R.drawable
                            .icon_referral_state_agree,
                    getResources().getColor(R.color.yilianti_blue), getResources().getColor(R.color.yilianti_blue_low));
        } else if ("2".equals(referralState)) {
            //已拒绝
            ViewUtil.showView(mTvRefuseCause);
            // A refused referral always shows the cause row, in red, with the refusal cause filled
            // into activity_referral_detail_13.
            mTvRefuseCause.setText(getString(R.string.activity_referral_detail_13,
                    referralBean.getRefusalcause()));
            mTvRefuseCause.setTextColor(getResources().getColor(R.color.yilianti_red));
            showReferralState("已拒绝", getResources().getColor(R.color.yilianti_red), R.drawable
                            .icon_referral_state_refuse,
                    getResources().getColor(R.color.yilianti_red), getResources().getColor(R.color.yilianti_red_low));
        } else if ("3".equals(referralState)) {
            //已撤销
            ViewUtil.hideView(mTvRefuseCause, true);
            showReferralState("已撤销", getResources().getColor(R.color.yilianti_gray), R.drawable
                            .icon_referral_state_revoke,
                    getResources().getColor(R.color.yilianti_gray),
                    getResources().getColor(R.color.yilianti_gray_low));
        } else if ("40".equals(referralState) || "41".equals(referralState) || "42".equals(referralState)) {
            //处理中
            ViewUtil.hideView(mTvRefuseCause, true);
            showReferralState("处理中", getResources().getColor(R.color.yilianti_green), R.drawable
                            .icon_referral_state_doing,
                    getResources().getColor(R.color.yilianti_green),
                    getResources().getColor(R.color.yilianti_green_low));
        }
    }

    /**
     * Each row is one image type: its type name above a non-scrolling grid of thumbnails.
     */
    class ImageTypeAdapter extends BaseQuickAdapter<TransferingDetailBean.ImageType, BaseViewHolder> {


        public ImageTypeAdapter() {
            super(R.layout.adapter_referral_four_pic_type);
        }

        @Override
        public void convert(BaseViewHolder helper, TransferingDetailBean.ImageType item) {
            convertImageType(helper, item);
        }

        protected void convertImageType(BaseViewHolder helper, TransferingDetailBean.ImageType item) {
            NoScrollGridView noScrollGridView = helper.getView(R.id.gv_photo);
            final TextView tvMedicalNoWaterMark = helper.getView(R.id.type_name);
            helper.setText(R.id.type_name, item.getTypename());
            // A type whose image list is null or empty hides both its grid and its name, so it
            // takes up no visible space.
            if (item.getImglist() == null || item.getImglist().isEmpty()) {
                noScrollGridView.setVisibility(View.GONE);
                tvMedicalNoWaterMark.setVisibility(View.GONE);
            } else {
                noScrollGridView.setVisibility(View.VISIBLE);
                tvMedicalNoWaterMark.setVisibility(View.VISIBLE);
                // The two arrays are parallel by index. imgicon feeds the thumbnail grid and
                // imgurl the full-size pager, so a tap at position p opens image p of the same
                // type.
                final String[] imgUrl = new String[item.getImglist().size()];
                final String[] imageUrls = new String[item.getImglist().size()];
                for (int i = 0; i < item.getImglist().size(); i++) {
                    imgUrl[i] = item.getImglist().get(i).getImgicon();
                    imageUrls[i] = item.getImglist().get(i).getImgurl();
                }
                noScrollGridView.setAdapter(new DynamicGridAdapter(imgUrl, activity));
                noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only this type's urls reach the pager, so the position counts within the
                        // type, not across the whole detail.
                        startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));
                    }
                });
            }
        }
    }

    /**
     * 点击撤销
     */
    public void backOutRefer() {
        // The revoke request is sent only from the confirm button; the cancel button has no action
        // attached.
        new AlertDialog(this).builder()
                .setTitle("提示").setMsg("确认撤销该转诊单吗？")
                .setPositiveButton("确认", new View
                        .OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        revokeReferral();
                    }
                }).setNegativeButton("取消").show();
    }

    private void revokeReferral() {
        // The body asks the server to move this referral to state "3", the same code
        // updateReferralState shows as revoked.
        JsonObject root = new JsonObject();
        root.addProperty("id", referralBean.getId());
        root.addProperty("state", "3");
        root.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the toast and finish have to happen.
        AgentClient.createService(AgentService.class)
                .doctorcheck(root.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        UIUtil.showToast(activity, JsonUtils.getString(jsonObject, "msg"));
                        // finish only schedules this screen's teardown, so posting right after it
                        // still works. The MessageEvent carries code 21 and "0" for any subscriber
                        // listening for it.
                        finish();
                        EventBus.getDefault().post(new MessageEvent<>(21, "0"));
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are handled entirely by JsonSubscriber's own onError.
                        super.onError(msg);
                    }
                });
    }

}
