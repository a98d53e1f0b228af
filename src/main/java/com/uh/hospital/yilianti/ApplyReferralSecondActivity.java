/*
 * Collects a referral patient's basic details and passes them to the next step of the referral
 * flow. init reads the transfer bean from the intent and attaches a name filter. The view fields
 * are assigned by ApplyReferralSecondActivity_ViewBinding, which also routes clicks to
 * showPatientType, showSex, addrClick and applyReferral. The two dialogs and the address picker
 * fill text views and the province/city/district fields. applyReferral validates every field in
 * screen order, copies the values into the shared bean, and starts ApplyReferralThirdActivity with
 * that bean and the forwarded mtcid.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.util.AssetsUtils;
import com.uh.hospital.util.ChineseUtil;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ActionSheetDialog;
import com.uh.hospital.yilianti.bean.InsertTransferingBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 转诊申请：填写患者基本信息
 */
public class ApplyReferralSecondActivity extends YiLianTiUseCaseActivity {

    /**
     * Display labels: index 0 maps to ptype "1" and sex 1 in applyReferral, and any other text
     * maps to "2" and 2. The dialogs index these arrays with which - 1, so array order is also the
     * order the dialogs show.
     */
    private static final String[] patientTypes = {"成人", "儿童"};
    private static final String[] sexes = {"男", "女"};

    /**
     * Set in init from the intent extra. applyReferral writes into it and hands the same object
     * on, so it must arrive non-null.
     */
    private InsertTransferingBean transferBean;

    /**
     * 省、市、区
     */
    private String province, city, district;

    /**
     * These view fields stay non-private because the binding class in the same package assigns
     * them directly and nulls them in unbind.
     */
    EditText mEtName;

    TextView mTvPtype;

    TextView mTvSex;

    EditText mEtIdCard;

    /**
     * 手机号
     */
    EditText mEtPhone;

    /**
     * 地址
     */
    TextView mTvAddr;

    /**
     * 详细地址
     */
    TextView mTvDetailAddr;

    /**
     * The bean key must match the one read in init. mtcid is not used on this screen;
     * applyReferral forwards it unchanged.
     */
    public static void startAty(Context context, InsertTransferingBean transferBean,String mtcid) {
        Intent starter = new Intent(context, ApplyReferralSecondActivity.class);
        starter.putExtra("com.uh.hospital.yilianti.ApplyReferralSecondActivity_transfering_bean", transferBean);
        starter.putExtra("mtcid", mtcid);
        context.startActivity(starter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_apply_referral_second);
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    public String getTitleString() {
        return "填写基本信息";
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The key must stay identical to the one used in startAty.
        transferBean = (InsertTransferingBean) getIntent().getSerializableExtra("com.uh.hospital.yilianti.ApplyReferralSecondActivity_transfering_bean");

        TextWatcher nameFilter = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When filtering changes the text, setText fires this watcher again. The loop ends
                // once the text equals its filtered form. The cursor is moved to the end because
                // setText resets the selection.
                String nameNew = mEtName.getText().toString();
                String nameFiltered = ChineseUtil.stringFilter(nameNew);
                if (!nameNew.equals(nameFiltered)) {
                    mEtName.setText(nameFiltered);
                    mEtName.setSelection(nameFiltered.length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mEtName.addTextChangedListener(nameFilter);

    }

    /**
     * 下一步
     */
    public void applyReferral(View view) {
        // Returns before any validation when isNetConnectedWithHint reports false.
        if (!isNetConnectedWithHint()) {
            return;
        }
        final String name = mEtName.getText().toString();
        final String ptypeStr = mTvPtype.getText().toString();
        final String sexStr = mTvSex.getText().toString();
        final String idcard = mEtIdCard.getText().toString();
        final String phone = mEtPhone.getText().toString();
        final String addr = mTvAddr.getText().toString();
        final String detailAddr = mTvDetailAddr.getText().toString();

        // Mapped before validation. For example, "成人" gives "1" and "儿童" gives "2". Empty text
        // would map to "2", but the empty checks below stop that case before the value is used.
        final String ptype = patientTypes[0].equals(ptypeStr) ? "1" : "2";
        final int sex = sexes[0].equals(sexStr) ? 1 : 2;

        // Checks run in screen order and stop at the first failure with a single toast, so only
        // one problem is reported per tap.
        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_1));
            return;
        }
        // A one-character name is rejected even though it is non-empty.
        if (name.length() < 2) {
            UIUtil.showToast(appContext, getResources().getString(R.string.useriswrong));
            return;
        }

        if (TextUtils.isEmpty(ptypeStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_2));
            return;
        }

        if (TextUtils.isEmpty(sexStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_3));
            return;
        }

        if (TextUtils.isEmpty(idcard)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_4));
            return;
        }

        // The empty check runs first so a blank ID number gets its own message rather than the
        // format-error toast.
        if (!IDUtil.validateIdCard18(idcard)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_7));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_5));
            return;
        }

        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_8));
            return;
        }

        if (TextUtils.isEmpty(addr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_apply_referral_first_hint_6));
            return;
        }

        if (TextUtils.isEmpty(detailAddr)) {
            UIUtil.showToast(appContext, "请填写患者详细地址");
            return;
        }

        // The bean is changed only after every check passes. province, city and district hold
        // whatever the address picker last stored; the non-empty addr check above is their only
        // guard.
        transferBean.setName(name);
        transferBean.setPtype(ptype);
        transferBean.setSex(sex);
        transferBean.setIdcard(idcard);
        transferBean.setPhone(phone);
        transferBean.setProvince(province);
        transferBean.setCity(city);
        transferBean.setDistrict(district);
        transferBean.setAddress(detailAddr);

        // mtcid is read again from this activity's intent so the next screen gets the same value.
        ApplyReferralThirdActivity.startAty(activity,transferBean,getIntent().getStringExtra("mtcid"));

    }


    public void showPatientType(final View view) {
        // With both flags false, the back key and outside touches do not cancel the sheet.
        ActionSheetDialog builder = new ActionSheetDialog(ApplyReferralSecondActivity.this).builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        for (String patientType : patientTypes) {
            // Each item also gets an age-range subtitle: the adult text for index 0 and the child
            // text otherwise. These are displayed by showTwoTextview below.
            String ageRange = patientTypes[0].equals(patientType) ? "(16周岁及以上)" : "(16周岁以下)";
            builder.addSheetItem(patientType, ageRange, ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // which is 1-based, so tapping the first item (which = 1) selects
                            // patientTypes[0], "成人".
                            mTvPtype.setText(patientTypes[which - 1]);
                            // Only the hints of the ID and phone inputs switch between the adult
                            // and child prompts; any text already entered is kept.
                            if (patientTypes[0].equals(mTvPtype.getText())) {
                                showHints(R.string.addcommpatient_bodycertificate_prompt,
                                        R.string.addcommpatient_phone_prompt);
                            } else {
                                showHints(R.string.addcommpatient_children_bodycertificate_prompt,
                                        R.string.addcommpatient_children_phone_prompt);
                            }
                        }

                        private void showHints(final int idCardId, final int phoneId) {
                            mEtIdCard.setHint(getString(idCardId));
                            mEtPhone.setHint(getString(phoneId));
                        }
                    });
        }
        builder.showTwoTextview();
    }

    public void showSex(final View view) {
        ActionSheetDialog builder = new ActionSheetDialog(ApplyReferralSecondActivity.this).builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        for (String sex : sexes) {
            builder.addSheetItem(sex, ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // The same 1-based index as in showPatientType: which = 2 selects "女".
                            mTvSex.setText(sexes[which - 1]);
                        }
                    });
        }
        builder.show();
    }

    public void addrClick(View view) {
        // Hides the keyboard first so it does not stay over the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, view);

        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            // The asset is read and parsed on every tap. The TypeToken supplies the full generic
            // list type, which Gson cannot recover from a plain class.
            String json = AssetsUtils.readText(activity, "city.json");
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            data.addAll((ArrayList<AddressPicker.Province>) new Gson().fromJson(json, type));

            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            // Sets the initial wheel position when nothing has been picked yet.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    // These values are stored for applyReferral. mTvAddr shows them tab-separated,
                    // but its text is only checked for emptiness.
                    ApplyReferralSecondActivity.this.province = province;
                    ApplyReferralSecondActivity.this.city = city;
                    ApplyReferralSecondActivity.this.district = county;
                    mTvAddr.setText(ApplyReferralSecondActivity.this.province + "\t" + ApplyReferralSecondActivity.this.city + "\t" + ApplyReferralSecondActivity.this.district);

                }
            });
            picker.show();
        } catch (Exception e) {
            // If reading or parsing fails, the trace is printed, no picker appears, and the
            // address fields keep their previous values.
            e.printStackTrace();
        }
    }


}
