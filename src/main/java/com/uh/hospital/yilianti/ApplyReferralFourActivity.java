/*
 * Shows a read-only summary of a referral application built from Intent data and submits it.
 * startAty packs the application bean, an mtcid string and a list of picture groups into the
 * Intent. init reads them back, fills the text rows through fillApplyInfo and lists the picture
 * groups in a RecyclerView via PicTypeAdapter. The submit button is wired by the view binding to
 * commitApply, which runs submitApply to merge the bean with the current doctor's hospital,
 * department and identity into one JSON request. On a success code it finishes the activities in
 * activity list 2 and posts an event carrying the heart-hospital flag.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.SpannableUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.bean.InsertTransferingBean;
import com.uh.hospital.yilianti.bean.MtcPicTypeBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApplyReferralFourActivity extends YiLianTiUseCaseActivity {
    /**
     * These view fields are filled by ApplyReferralFourActivity_ViewBinding; they are null before
     * binding and after unbind.
     */
    TextView mTvName;
    TextView mTvPtype;
    TextView mTvSex;
    TextView mTvIdCard;
    TextView mTvPhone;
    TextView mTvAddr;
    TextView mTvAppointmentTvHospitalName;
    TextView mTvMedicalType;
    TextView mTvPatientCandition;
    TextView tv_keshi;
    TextView tv_yisheng;

    RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    /**
     * Replaced in init by the list from the Intent; each element becomes one row of
     * PicTypeAdapter.
     */
    private ArrayList<MtcPicTypeBean> picTypeList = new ArrayList<>();

    /**
     * Read once in init and used afterwards by both fillApplyInfo and submitApply; neither checks
     * it for null, so the Intent must carry it.
     */
    private InsertTransferingBean transferingBean;

    /**
     * Callers must use the same keys that init and submitApply read. The bean is read back with
     * getSerializableExtra, so the cast in init only works for a Serializable
     * InsertTransferingBean.
     */
    public static void startAty(Context context, InsertTransferingBean transferingBean,
                                String mtcid, ArrayList<MtcPicTypeBean> imgUrlList) {
        Intent intent = new Intent(context, ApplyReferralFourActivity.class);
        intent.putExtra("com.uh.hospital.yilianti.ApplyReferralThirdActivity_transfering_bean", transferingBean);
        intent.putExtra("mtcid", mtcid);
        intent.putExtra("imgUrlList", imgUrlList);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_apply_referral_four);
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public String getTitleString() {
        return "确认信息";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The key must match the long class-prefixed key used in startAty character for character.
        transferingBean = (InsertTransferingBean) getIntent().
                getSerializableExtra("com.uh.hospital.yilianti.ApplyReferralThirdActivity_transfering_bean");
        // picTypeList is replaced here, not appended to, so the adapter shows exactly the groups
        // passed to startAty.
        picTypeList = getIntent().getParcelableArrayListExtra("imgUrlList");
        // fillApplyInfo needs only transferingBean and the bound text views, so it can run before
        // the list is set up.
        fillApplyInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        mAdapter = new PicTypeAdapter();
        mAdapter.addData(picTypeList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds a 1-unit divider in the main background colour, drawn between picture-group rows.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider
                .Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1f)
                .build();
    }

    /**
     * Click target for the next button, wired by ApplyReferralFourActivity_ViewBinding; the View
     * argument is not used.
     */
    public void commitApply(View view) {
        submitApply();
    }

    /**
     * Each row formats a string resource with one bean value, then applies a prefix style from
     * index 0 to the first offset and a value style from the second offset to the end. The offsets
     * are 0–5/6, 0–3/4 or 0–7/8, and they are tied to the label length in each resource. Editing a
     * label's text therefore means changing its offsets too.
     */
    private void fillApplyInfo(){
        //1.推荐科室信息
        CharSequence recommendkeshi = getString(R.string.activity_apply_referral_third_item_9, transferingBean.getRecommenddeptname());
        // Each styling call takes the previous result as input, so both spans end up on the same
        // text.
        recommendkeshi = SpannableUtil.getColorAndStyleText(appContext, recommendkeshi,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        recommendkeshi = SpannableUtil.getColorAndStyleText(appContext, recommendkeshi,
                R.style.activity_apply_referral_third_item, 6, recommendkeshi.length());
        tv_keshi.setText(recommendkeshi);

        //2.推荐医生信息
        CharSequence recommendyisheng = getString(R.string.activity_apply_referral_third_item_10, transferingBean.getRecommenddoctorname());
        recommendyisheng = SpannableUtil.getColorAndStyleText(appContext, recommendyisheng,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        recommendyisheng = SpannableUtil.getColorAndStyleText(appContext, recommendyisheng,
                R.style.activity_apply_referral_third_item, 6, recommendyisheng.length());
        tv_yisheng.setText(recommendyisheng);

        //3.患者姓名
        CharSequence name = getString(R.string.activity_apply_referral_third_item_1, transferingBean.getName());
        name = SpannableUtil.getColorAndStyleText(appContext, name,
                R.style.activity_apply_referral_third_item_prefix, 0, 3);
        name = SpannableUtil.getColorAndStyleText(appContext, name,
                R.style.activity_apply_referral_third_item, 4, name.length());
        mTvName.setText(name);
        //4.患者类型
        String ptypeStr = "1".equals(transferingBean.getPtype()) ? getString(R.string.common_adult) :
                getString(R.string.common_children);
        CharSequence ptype = getString(R.string.activity_apply_referral_third_item_2, ptypeStr);
        ptype = SpannableUtil.getColorAndStyleText(appContext, ptype,
                R.style.activity_apply_referral_third_item_prefix, 0, 3);
        ptype = SpannableUtil.getColorAndStyleText(appContext, ptype,
                R.style.activity_apply_referral_third_item, 4, ptype.length());
        mTvPtype.setText(ptype);
        //5.患者性别
        String sexStr = 1 == transferingBean.getSex() ? getString(R.string.common_male) :
                getString(R.string.common_female);
        CharSequence sex = getString(R.string.activity_apply_referral_third_item_3, sexStr);
        sex = SpannableUtil.getColorAndStyleText(appContext, sex,
                R.style.activity_apply_referral_third_item_prefix, 0, 3);
        sex = SpannableUtil.getColorAndStyleText(appContext, sex,
                R.style.activity_apply_referral_third_item, 4, sex.length());
        mTvSex.setText(sex);
        //6.身份证
        CharSequence idcard = getString(R.string.activity_apply_referral_third_item_4, transferingBean.getIdcard());
        idcard = SpannableUtil.getColorAndStyleText(appContext, idcard,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        idcard = SpannableUtil.getColorAndStyleText(appContext, idcard,
                R.style.activity_apply_referral_third_item, 6, idcard.length());
        mTvIdCard.setText(idcard);
        //7.患者联系电话
        CharSequence phone = getString(R.string.activity_apply_referral_third_item_5, transferingBean.getPhone());
        phone = SpannableUtil.getColorAndStyleText(appContext, phone,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        phone = SpannableUtil.getColorAndStyleText(appContext, phone,
                R.style.activity_apply_referral_third_item, 6, phone.length());
        mTvPhone.setText(phone);
        //8.患者住址限定于省/市/区/县/详细地址
        String addrStr = transferingBean.getProvince() + transferingBean.getCity() +
                transferingBean.getDistrict() + transferingBean.getAddress();
        CharSequence addr = getString(R.string.activity_apply_referral_third_item_6, addrStr);
        addr = SpannableUtil.getColorAndStyleText(appContext, addr,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        addr = SpannableUtil.getColorAndStyleText(appContext, addr,
                R.style.activity_apply_referral_third_item, 6, addr.length());
        mTvAddr.setText(addr);
        //9.预约联系医院
        CharSequence appointmenthospitalname = getString(R.string.activity_apply_referral_third_item_7, transferingBean.getAppointmenthospitalname());
        appointmenthospitalname = SpannableUtil.getColorAndStyleText(appContext, appointmenthospitalname,
                R.style.activity_apply_referral_third_item_prefix, 0, 5);
        appointmenthospitalname = SpannableUtil.getColorAndStyleText(appContext, appointmenthospitalname,
                R.style.activity_apply_referral_third_item, 6, appointmenthospitalname.length());
        mTvAppointmentTvHospitalName.setText(appointmenthospitalname);
        //类型
        CharSequence medicaltypeStr = getString(R.string.activity_apply_referral_third_item_8, transferingBean.getMedicaltypeName());
        medicaltypeStr = SpannableUtil.getColorAndStyleText(appContext, medicaltypeStr,
                R.style.activity_apply_referral_third_item_prefix, 0, 7);
        medicaltypeStr = SpannableUtil.getColorAndStyleText(appContext, medicaltypeStr,
                R.style.activity_apply_referral_third_item, 8, medicaltypeStr.length());
        mTvMedicalType.setText(medicaltypeStr);
        //11.患者病情
        mTvPatientCandition.setText(getString(R.string.indent) + transferingBean.getCanditionofapatient());
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Returns without building or sending anything when isNetConnectedWithHint reports false.
        if(!isNetConnectedWithHint()){
            return;
        }
        final String isheart = BaseDataInfoUtil.getIsHeartHos(appContext);
        // Normalises the stored value to exactly "1" or "0", so null or any other value gives "0".
        // It is final because the success callback reads it when posting the event.
        final String heartFlag = "1".equals(isheart)?"1":"0";
        //上传的用户信息
        //先把照片id存入
        String assetIdString = "";
        for (String assetId : transferingBean.getMSelectedPhotos()) {
            assetIdString += assetId+",";
        }
        String typeIdString = "";
        for (String typeId : transferingBean.getMSelectedPhotosType()) {
            typeIdString += typeId+",";
        }
        // Read from the extra set in startAty; it is null if the caller passed none.
        String mtcId = getIntent().getStringExtra("mtcid");
        // The ins-prefixed values come from BaseDataInfoUtil and describe the current doctor and
        // institution, not the patient in the bean.
        String inshospitaluid = BaseDataInfoUtil.getDoctorUHospitalId(appContext);
        String inshospitalname = BaseDataInfoUtil.getDoctorUHospitalName(appContext);
        String insdeptid = BaseDataInfoUtil.getDoctorUDeptId(appContext);
        String insdeptname = BaseDataInfoUtil.getDoctorUDeptName(appContext);
        String insdoctorid = BaseDataInfoUtil.getDoctorUId(appContext);
        String insdoctorname = BaseDataInfoUtil.getDoctorUName(appContext);
        String name = transferingBean.getName();
        int sex = transferingBean.getSex();
        String idcard = transferingBean.getIdcard();
        String phone = transferingBean.getPhone();
        String province = transferingBean.getProvince();
        String city = transferingBean.getCity();
        String district = transferingBean.getDistrict();
        String address = transferingBean.getAddress();
        String ptype = transferingBean.getPtype();
        String isheartstr = heartFlag;
        // Fixed at "0" for every request sent from this screen.
        String islefttopright = "0";
        String medicaltype = transferingBean.getMedicaltypeCode();
        String canditionofapatient = transferingBean.getCanditionofapatient();
        String appointmenthospitaluid = transferingBean.getAppointmenthospitaluid();
        String appointmenthospitalname = transferingBean.getAppointmenthospitalname();
        // The argument order must match the parameter order of insertTransferingFormJson exactly.
        // Most of these are strings, so a swap would still compile.
        String recommendJson = YiLianTiJsonObjectUtil.insertTransferingFormJson(mtcId, inshospitaluid,
                inshospitalname, insdeptid, insdeptname, insdoctorid, insdoctorname, name, sex, idcard,
                phone, province, city, district, address, ptype, isheartstr, islefttopright, medicaltype,
                canditionofapatient, appointmenthospitaluid, appointmenthospitalname,
                assetIdString.length()>0?assetIdString.substring(0,assetIdString.length()-1):"",
                typeIdString.length()>0?typeIdString.substring(0,typeIdString.length()-1):"",
                transferingBean.getRecommenddeptid(), transferingBean.getRecommenddeptname(),
                transferingBean.getRecommenddoctorid(), transferingBean.getRecommenddoctorname());
        getUseCase().insertTransfering(recommendJson, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                // getString throws JSONException when code or msg is missing. onResponseSuccess
                // declares Exception, so the error passes to the callback's base class.
                JSONObject jsonObjectTop = new JSONObject(result);
                // Both branches toast the server's msg. Only the success branch closes activities
                // and posts the event, so on failure the user stays on this screen and can submit
                // again.
                if (MyConst.DOWN_RESULT_SUCC.equals(jsonObjectTop.getString("code"))){
                    UIUtil.showToast(appContext, jsonObjectTop.getString("msg"));
                    ActivityUtil.finishActivity(getAppInstance().getActivityList2());
                    // Event id 21 carries heartFlag, "1" or "0", to EventBus subscribers.
                    EventBus.getDefault().post(new MessageEvent<>(21, heartFlag));
                } else{
                    UIUtil.showToast(appContext, jsonObjectTop.getString("msg"));
                }
            }
            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable e) {
                return false;
            }
        });
    }

    /**
     * Renders one row per picture group: the group name above a non-scrolling grid of its images.
     */
    class PicTypeAdapter extends BaseQuickAdapter<MtcPicTypeBean, BaseViewHolder>{
        public PicTypeAdapter() {
            super(R.layout.adapter_referral_four_pic_type);
        }

        @Override
        public void convert(BaseViewHolder helper, MtcPicTypeBean item) {
            bindPicType(helper, item);
        }

        protected void bindPicType(BaseViewHolder helper, MtcPicTypeBean item){
            NoScrollGridView gv_photo =  helper.getView(R.id.gv_photo);
            TextView type_name =  helper.getView(R.id.type_name);
            // Rows are recycled, so both branches must set visibility explicitly, or a reused row
            // could stay hidden or show stale content. A group with a null or empty image list
            // takes no space.
            if(item.getImgList() == null || item.getImgList().isEmpty()){
                type_name.setVisibility(View.GONE);
                gv_photo.setVisibility(View.GONE);
            }else{
                type_name.setVisibility(View.VISIBLE);
                gv_photo.setVisibility(View.VISIBLE);
                helper.setText(R.id.type_name, item.getName());
                // imgArray is final so the click listener can use it. The grid and the pager get
                // the same array, so a grid position indexes straight into it.
                final String[] imgArray = item.getImgList().toArray(new String[0]);
                gv_photo.setAdapter(new DynamicGridAdapter(imgArray, activity));
                gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the image pager with the tapped position and the full image array
                        // of this group.
                        startActivity(ImagePagerActivity.getIntent(appContext, position, imgArray));
                    }
                });
            }
        }
    }

}
