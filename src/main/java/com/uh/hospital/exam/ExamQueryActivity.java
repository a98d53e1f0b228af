/*
 * Collects an ID card number, a name and, when the "isLogin" extra is true, a phone number, then
 * validates them and opens ExamListActivity. Name and card are prefilled from stored doctor data.
 * The same flag decides whether the phone row shows, whether a phone is required, and which uid is
 * passed on.
 */
package com.uh.hospital.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;

public class ExamQueryActivity extends BaseActivity {


    EditText mEdtPhone;
    EditText mEdtName;
    EditText mEdtCard;
    LinearLayout mLlPhone;

    /**
     * isUserInfo is stored under "isLogin", which both init and onQueryClick read.
     */
    public static void startAty(Context context, boolean isUserInfo) {
        Intent intent = new Intent(context, ExamQueryActivity.class);
        intent.putExtra("isLogin", isUserInfo);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_exam_query);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("考试查询");
        // Without the flag, the phone row keeps the visibility set in its layout.
        if (getIntent().getBooleanExtra("isLogin", false)) {
            mLlPhone.setVisibility(View.VISIBLE);
        }
        mEdtName.setText(BaseDataInfoUtil.getDoctorUName(this));
        mEdtCard.setText(BaseDataInfoUtil.getDoctorIdCard(this));
    }

    public void onQueryClick() {
        if (TextUtils.isEmpty(mEdtCard.getText())) {
            UIUtil.showToast(this, "请输入身份证号!");
            return;
        }
        String card = mEdtCard.getText().toString();
        // Only the length is checked: 15 or 18 characters pass, so a 17-character entry is
        // rejected, but an 18-character string of any characters is accepted.
        if (card.length() != 15 && card.length() != 18) {
            UIUtil.showToast(this, "身份证长度不正确!");
            return;
        }
        String name = mEdtName.getText().toString();
        String phone = mEdtPhone.getText().toString();
        String uid = BaseDataInfoUtil.getDoctorUId(this);
        // With the flag, a phone is required. Card "A" and phone "B" are stored as uid "A-B", and
        // then an empty uid is passed on, not the stored one.
        if (getIntent().getBooleanExtra("isLogin", false)) {
            if (TextUtils.isEmpty(mEdtPhone.getText())) {
                UIUtil.showToast(this, "请输入手机号!");
                return;
            }
            uid = card + "-" + phone;
            BaseDataInfoUtil.putDoctorUId(this, uid);
            uid = "";
        }
        // Without the flag, the uid is the stored doctor uid unchanged.
        ExamListActivity.startAty(this, uid, name, card);
    }
}
