/*
 * Shows one incoming referral in detail and lets the doctor open the patient chat, call the
 * patient, view case images, open NewPhotoActivity, and accept or refuse the transfer. init sets
 * the button row from the jumpFrom extra, sets up a non-scrolling image list and calls loadDetail.
 * The response is parsed with Gson; on success, showDetail fills the views and stores the result
 * in detail, and comdeList keeps the list handed to the accept screen. The click handlers, wired
 * in the view binding, act on detail and comdeList, which hold loaded data only after a successful
 * response.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.CallUtil;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.yilianti.bean.TransferingDetailBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import java.util.ArrayList;

public class ReferralDetailInActivity extends YiLianTiUseCaseActivity {
    /**
     * The transfer id travels under "com.uh.hospital.yilianti_transferId", which loadDetail reads
     * back, and jumpFrom decides whether the llBtn row is shown.
     */
    public static Intent callIntent(Context cxt, String id,boolean jumpFrom) {
        Intent it = new Intent(cxt, ReferralDetailInActivity.class);
        it.putExtra("com.uh.hospital.yilianti_transferId", id);
        it.putExtra("jumpFrom", jumpFrom);
        return it;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_detail_in);
    }

    /**显示转诊类型的tag*/
    TextView mTvTmode;
    /**显示转诊各个状态的tag*/
    TextView mTvType;
    /** 患者信息相关 **/
    TextView mTvName;
    ImageView mTvSex;
    TextView mTvPtype;
    TextView mTvAddr;
    TextView mTvMedicalType;
    TextView mTvIdCard;
    TextView mTvPhone;
    /** 申请方信息相关 **/
    TextView mTvApplyHospital;
    TextView mTvApplyDoctor;
    TextView mTvContact;
    /**申请时间时间相关*/
    TextView mTvApplyTime;
    /**查看时间相关*/
    TextView mTvCheckTime;
    /**预约时间相关*/
    TextView mTvInhospitaldateTime;
    /** 患者情况相关 **/
    TextView mTvPatientCandition;
    TextView mTvDiscribe;
    TextView text_bianji;
    TextView mTvDisWatermark;
    RecyclerView mRecyclerView;
    LinearLayout llBtn;

    /**
     * Holds an ImageTypeAdapter whose rows come from the image groups in the loaded detail.
     */
    protected BaseQuickAdapter mAdapter;
    /**
     * Null until showDetail runs; callTel and lianXiTa check for that before using it.
     */
    private TransferingDetailBean.ResultBean detail;
    /**
     * Empty until a successful load replaces it with the response's list, which agreeRefer passes
     * on unchanged.
     */
    private ArrayList<TransferingDetailBean.ComdelistBean> comdeList = new ArrayList<>();
    private boolean jumpFrom;

    @Override
    public void init(Bundle savedInstanceState) {
        jumpFrom = getIntent().getBooleanExtra("jumpFrom",false);
        mTvTmode.setFocusable(true);
        mTvTmode.setFocusableInTouchMode(true);
        // The action row appears only when the launcher passed jumpFrom as true; a missing extra
        // counts as false.
        if(jumpFrom){
            llBtn.setVisibility(View.VISIBLE);
        }else{
            llBtn.setVisibility(View.GONE);
        }
        // Vertical scrolling is turned off in the layout manager, so the image list does not
        // scroll on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(createItemDecoration());
        mAdapter = new ImageTypeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // loadDetail is called only from here, so the detail is requested once in this screen.
        loadDetail();
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(ReferralDetailInActivity.this, R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.activity_referral_detail_title);
    }

    public void callTel(View view) {
        // An empty phone line means nothing was filled in, so the tap is ignored.
        if (TextUtils.isEmpty(mTvPhone.getText())) {
            return;
        }
        // The number comes from the loaded detail, not from the styled line with its label.
        if (detail != null && !TextUtils.isEmpty(detail.getPhone())) {
            CallUtil.dialTel(activity, detail.getPhone());
        }
    }

    public void lianXiTa(View view) {
        // Chat opens only when the patient app state is "2"; any other state shows a toast. Until
        // the detail has loaded, the tap does nothing.
        if (detail == null) {
            return;
        }
        if ("2".equals(detail.getAppstate())) {
            ChatRecordActivity.startAty(activity, detail.getId(), detail.getName(),"1011");
        } else {
            UIUtil.showToast(appContext, getString(R.string.doctor_not_open));
        }
    }

    /** 加载详情 （默认加载一次）**/
    private void loadDetail() {
        // The request JSON combines the signed-in doctor's id with the transfer id from the launch
        // intent.
        String json = YiLianTiJsonObjectUtil.transferingDetailFormJson(BaseDataInfoUtil.getDoctorUId(appContext),getIntent().getStringExtra("com.uh.hospital.yilianti_transferId"));
        getUseCase().transferingDetail(json, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable e) {
                return false;
            }

            @Override
            public void onResponseSuccess(String response) throws Exception {
                TransferingDetailBean bean = new Gson().fromJson(response, TransferingDetailBean.class);
                // Only code 1 with err_code 0 and a non-null result counts as success; code 0 with
                // err_code 2 shows the server message, and any other combination is ignored
                // without feedback.
                if (1 == bean.getCode() && 0 == bean.getErr_code()) {
                    if(null != bean.getResult()){
                        // showDetail sets detail before comdeList is replaced, so both fields hold
                        // this response once the block finishes.
                        showDetail(bean);//展示内容信息
                        comdeList = bean.getComdelist();
                    }
                }else if(0 == bean.getCode() && 2 == bean.getErr_code()){
                    UIUtil.showToast(appContext,bean.getMsg());
                }
            }
        });
    }

    private void showDetail(final TransferingDetailBean bean) {
        // detail is assigned here, so every later handler works on the same result the views were
        // filled from.
        detail = bean.getResult();
        String noData = getString(R.string.no_data);
        //设置转诊类型的tag
        if("0".equals(detail.getTmode())){
            mTvTmode.setText(getString(R.string.activity_referral_detail_referral_tmode_0));
        }else if("1".equals(detail.getTmode())){
            mTvTmode.setText(getString(R.string.activity_referral_detail_referral_tmode_1));
        }
        //显示转诊各个状态的tag
        if("0".equals(detail.getType())){
            mTvType.setText(getString(R.string.activity_referral_list_3));
            mTvType.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_blue));
        }else if("1".equals(detail.getType())){
            mTvType.setText(getString(R.string.activity_referral_list_4));
            mTvType.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_yellow));
        }
        /** 患者信息相关 **/
        // 姓名
        mTvName.setText(detail.getName());
        // 性别
        if(2==detail.getSex()){
            mTvSex.setImageResource(R.drawable.icon_female_large);
        }else if(1==detail.getSex()){
            mTvSex.setImageResource(R.drawable.icon_male_large);
        }
        // 年龄
        if(!detail.getAge().isEmpty()){
            // The age is shown with 岁 appended, so "35" becomes "35岁"; an empty age clears the
            // text.
            mTvPtype.setText(detail.getAge() + "岁");
        }else{
            mTvPtype.setText("");
        }
        // 现住址
        mTvAddr.setText(detail.getProvince()+detail.getCity()+detail.getDistrict()+detail.getAddress());
        // 医保类型
        mTvMedicalType.setText(detail.getMedicaltype());
        // 身份证号
        String cardNum = detail.getIdcard();
        // Eighteen asterisks are shown unless the number has at least 18 characters. In that case
        // the code keeps the first six characters, adds eleven asterisks and then everything from
        // index 17 on. An 18-character number therefore shows its first six and last characters
        // and stays 18 characters long.
        StringBuilder sbCard = new StringBuilder("******************");
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() >= 18) {
            sbCard.delete(0, sbCard.length());
            sbCard.append(cardNum.substring(0, 6)).append("***********").append(cardNum.substring(17));
        }
        // The labelled line is styled in two passes: the range 0 to 4 gets the prefix style, and 5
        // to the end gets the item style. The time lines below use the same ranges, while the
        // phone line uses 0 to 3 and 4 to the end.
        CharSequence tempIdCard = SpannableUtil.getColorAndStyleText(appContext, getString(R.string.activity_referral_detail_1, sbCard.toString()),
                R.style.activity_referral_detail_out_item_prefix, 0, 4);
        mTvIdCard.setText(SpannableUtil.getColorAndStyleText(appContext,
                tempIdCard, R.style.activity_referral_detail_out_item, 5, tempIdCard.length()));
        // 联系方式
        CharSequence tempPhone = SpannableUtil.getColorAndStyleText(appContext,
                getString(R.string.activity_referral_detail_2, detail.getPhone()), R.style.activity_referral_detail_out_item_prefix, 0, 3);
        mTvPhone.setText(SpannableUtil.getColorAndStyleText(appContext,
                tempPhone, R.style.activity_referral_detail_out_item, 4, tempPhone.length()));
        /** 申请方信息相关 **/
        // 申请医院
        mTvApplyHospital.setText(getString(R.string.activity_referral_detail_9,
                detail.getApplyhospitaluname() + getString(R.string.space_less) + detail.getApplydeptname()));
        // 申请医生
        if (!TextUtils.isEmpty(detail.getApplydoctorname())) {
            mTvApplyDoctor.setText(getString(R.string.activity_referral_detail_3, detail.getApplydoctorname()));
            ViewUtil.showView(mTvContact);
        } else {
            mTvApplyDoctor.setText(getString(R.string.activity_referral_detail_3, getString(R.string.activity_referral_detail_14)));
            ViewUtil.hideView(mTvContact, true);
        }

        // 申请时间
        if(!TextUtils.isEmpty(detail.getCreatedate())){
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_4, detail.getCreatedate()), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvApplyTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }else{
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_4,noData), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvApplyTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }

        //查看时间
        if(!TextUtils.isEmpty(detail.getCheckdate())){
            ViewUtil.showView(mTvCheckTime);
        }else{
            ViewUtil.hideView(mTvCheckTime, true);
        }
        if(!TextUtils.isEmpty(detail.getCheckdate())){
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_5, detail.getCheckdate()), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvCheckTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }else{
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_5,noData), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvCheckTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }

        //预约时间
        if("1".equals(detail.getState())){
            if(!TextUtils.isEmpty(detail.getInhospitaldate())){
                mTvInhospitaldateTime.setVisibility(View.VISIBLE);
            }
        }else{
            mTvInhospitaldateTime.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detail.getInhospitaldate())){
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_12, detail.getInhospitaldate()), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvInhospitaldateTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }else{
            CharSequence tempTime = SpannableUtil.getColorAndStyleText(appContext,
                    getString(R.string.activity_referral_detail_12,noData), R.style.activity_referral_detail_out_item_prefix, 0, 4);
            mTvInhospitaldateTime.setText(SpannableUtil.getColorAndStyleText(appContext,
                    tempTime, R.style.activity_referral_detail_out_item, 5, tempTime.length()));
        }
        /** 患者情况相关 **/
        if (!TextUtils.isEmpty(detail.getConditionofapatient())) {
            mTvPatientCandition.setText(getString(R.string.indent) + detail.getConditionofapatient());
        }else{
            mTvPatientCandition.setText(getString(R.string.indent) + noData);
        }
        //病历
        mAdapter.addData(bean.getImglist());
        mAdapter.notifyDataSetChanged();
        // text_bianji gets its click listener only here, so it has no action until the detail has
        // loaded; the listener passes the loaded detail to NewPhotoActivity.
        text_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NewPhotoActivity.CallIntent(activity,detail));
            }
        });
        mTvDiscribe.setText(detail.getIntroduc());
    }

    /** 转入 同意转入 按钮操作**/
    public void agreeRefer() {
        // Sends the transfer id and the comdeList from the response to the accept screen.
        AgreeReferralActivity.start(activity, detail.getId(),comdeList);
    }
    /** 转入 拒绝转入 按钮操作**/
    public void refuseRefer() {
        RefuseReferralActivity.start(activity, detail.getId());
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
    /**图形类型展示*/
    class ImageTypeAdapter extends BaseQuickAdapter {
        public ImageTypeAdapter() {
            super(R.layout.adapter_referral_four_pic_type);
        }
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object item) {
            bindImageType(baseViewHolder, (TransferingDetailBean.ImageType) item);
        }
        protected void bindImageType(BaseViewHolder baseViewHolder, TransferingDetailBean.ImageType item) {
            NoScrollGridView gridView = (NoScrollGridView) baseViewHolder.getView(R.id.gv_photo);
            TextView tv_type_name = (TextView) baseViewHolder.getView(R.id.type_name);
            baseViewHolder.setText(R.id.type_name, item.getTypename());
            if (item.getImglist() == null || item.getImglist().isEmpty()) {
                gridView.setVisibility(View.GONE);
                tv_type_name.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                tv_type_name.setVisibility(View.VISIBLE);
                // The thumbnail and full-size arrays are filled in the same order, so grid
                // position i opens imageUrls at i; with three images, tapping the second opens the
                // pager at index 1 over all three full-size URLs.
                final String[] imgIconUrls = new String[item.getImglist().size()];
                final String[] imageUrls = new String[item.getImglist().size()];
                for (int i = 0; i < item.getImglist().size(); i++) {
                    imgIconUrls[i] = item.getImglist().get(i).getImgicon();
                    imageUrls[i] = item.getImglist().get(i).getImgurl();
                }
                gridView.setAdapter(new DynamicGridAdapter(imgIconUrls, activity));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));
                    }
                });
            }
        }
    }
}
