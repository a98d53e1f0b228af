/*
 * Loads the hospitals a doctor is listed at, lets the user switch hospital and pick a diagnose
 * type, and shows a QR code built from a string the server returns. init requests the hospital
 * list. The first entry, or the one picked in onSelectHospitalClick, sets the shared fields price,
 * hospitalDoctorId, hospitalUid and hospDocRankId. applyAllowOrder then sets which views are
 * visible, refreshQrCode requests the code and loadDiagnoseTypes fills skillList, and both of
 * these read the fields, so the fields must be set first. Every request runs on the io scheduler
 * and delivers on the main thread, where the views are written.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.MoneyUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.ActionSheetDialog;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DoctorPlusSignActivity extends BaseActivity {
    TextView mTvDoctorName;
    TextView mTvDate;
    TextView mTvHosName;
    TextView mTvHosDept;
    TextView mEdtPrice;
    ImageView mIvQrCode;
    LinearLayout mLlQrcode;
    LinearLayout mLlWater;
    Button mBtnRefreshQrCode;
    TextView mTvBottomTip;
    TextView mTvHistory;
    LinearLayout mLayoutSkill;
    TextView mTvSkill;
    /**
     * Values of the currently selected hospital entry; all stay null until the first hospital list
     * arrives.
     */
    private String hospitalDoctorId;
    private String hospitalUid;
    private String hospDocRankId;
    private String price;
    /**
     * The whole list from queryDoctorinfoList, kept so the hospital switch dialog can offer every
     * entry; it is null until that response comes.
     */
    private JsonArray hospitalInfoList;
    /**
     * Diagnose types of the selected hospital, replaced each time loadDiagnoseTypes succeeds.
     */
    private List<JsonObject> skillList = new ArrayList<>();
    /**
     * Sent as "doctorrank" with each QR request. It starts empty and only a skill pick changes it,
     * so switching hospital keeps the last picked name.
     */
    private String skillName = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_plus_sign);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(R.string.main_menu_plus_sign);
        mTvDoctorName.setText(BaseDataInfoUtil.getDoctorUName(this));
        // The date shown here is also the "visitdate" that refreshQrCode reads back from this
        // view.
        mTvDate.setText(DateUtil.getCurDateStr("yyyy-MM-dd"));

        JsonObject request = new JsonObject();
        request.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        // Missing location values are stored as null, which Gson's addProperty writes as JSON
        // null.
        request.addProperty("longitude", mSharedPrefUtil.getString("LOCATION_LONGITUDE", null));
        request.addProperty("latitude", mSharedPrefUtil.getString("LOCATION_LATITUDE", null));
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.queryDoctorinfoList(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<JsonArray>(this, true) {

                    @Override
                    public void onSuccess(JsonArray response) {
                        fillHospitalInfo(response); // 填充医院信息
                    }

                    /**
                     * 填充医院信息
                     */
                    public void fillHospitalInfo(JsonArray jsonArray) {
                        // The list is stored before the size check, so after an empty reply the
                        // switch dialog opens with no items.
                        hospitalInfoList = jsonArray;
                        // An empty array leaves the screen unfilled; otherwise index 0 is read
                        // directly.
                        if (jsonArray.size() == 0) {
                            return;
                        }
                        JsonObject hospital = jsonArray.get(0).getAsJsonObject();

                        // The price is converted with MoneyUtil.fen2Yuan for display;
                        // refreshQrCode converts the shown text back with yuan2Fen.
                        price = MoneyUtil.fen2Yuan(hospital.get("price").getAsString());
                        hospitalDoctorId = hospital.get("id").getAsString();
                        hospitalUid = hospital.get("hospitaluid").getAsString();
                        hospDocRankId = JsonUtils.getString(hospital, "hospdocrankid");
                        mTvHosName.setText(hospital.get("hospitalname").getAsString());
                        mTvHosDept.setText(hospital.get("deptname").getAsString());
                        mEdtPrice.setText(price);
                        // applyAllowOrder calls length() on hospDocRankId, so the value read above
                        // must be non-null by this point.
                        applyAllowOrder(hospital.get("allowaddorder").getAsString());
                        // The QR request is sent whether or not allowaddorder is "1"; in the other
                        // case only the button is disabled.
                        refreshQrCode(mBtnRefreshQrCode);
                        // Diagnose types are requested last because that request uses the
                        // hospitalUid set above.
                        loadDiagnoseTypes();
                    }
                });
    }


    /**
     * Reads hospitalUid at call time, so it must run after the selected entry's fields are
     * assigned.
     */
    private void loadDiagnoseTypes() {
        JsonObject request = new JsonObject();
        request.addProperty("hospitaluid", hospitalUid);
        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.getDiagnoseTypes(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<ArrayList<JsonObject>>(activity, true) {
                    @Override
                    public void onSuccess(ArrayList<JsonObject> response) {
                        addSkills(response);
                    }

                    public void addSkills(ArrayList<JsonObject> jsonArray) {
                        // Replaces the types loaded for the previously selected hospital.
                        skillList.clear();
                        skillList.addAll(jsonArray);
                    }
                });
    }

    /**
     * 设置是否显示二维码
     */
    private void applyAllowOrder(String allowaddorder) {
        // "1" shows the tip, the QR area and the history link and enables the refresh button. Any
        // other value, null included, hides them and shows the ll_water layout instead.
        if ("1".equals(allowaddorder)) {
            ViewUtil.showView(mTvBottomTip);

            ViewUtil.showView(mLlQrcode);
            ViewUtil.showView(mTvHistory);
            ViewUtil.hideView(mLlWater, true);

            mBtnRefreshQrCode.setEnabled(true);
            // The skill row is offered only when the entry carries no rank id, so the user can
            // pick one; an entry with a rank id hides the row.
            if (hospDocRankId.length()==0) {
                mLayoutSkill.setVisibility(View.VISIBLE);
            }else{
                mLayoutSkill.setVisibility(View.GONE);
            }
        } else {
            ViewUtil.hideView(mTvBottomTip, true);

            ViewUtil.hideView(mLlQrcode, true);
            ViewUtil.hideView(mTvHistory, true);
            ViewUtil.showView(mLlWater);

            mBtnRefreshQrCode.setEnabled(false);
            mLayoutSkill.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出医院切换列表
     */
    public void onSelectHospitalClick(View view) {
        // setCancelable(false) and setCanceledOnTouchOutside(false) stop the dialog from being
        // dismissed by the back key or by a touch outside it.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Before the hospital list arrives the dialog is built but never shown.
        if (hospitalInfoList == null) {
            return;
        }
        for (int i = 0; i < hospitalInfoList.size(); i++) {
            // Each listener captures its own final entry, so a tap applies that hospital and the
            // which index is not used.
            final JsonObject hospital = hospitalInfoList.get(i).getAsJsonObject();

            dialog.addSheetItem(hospital.get("hospitalname").getAsString() + hospital.get("deptname").getAsString(),
                    ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Applies the chosen entry with the same steps, in the same order, as
                            // fillHospitalInfo in init.
                            price = MoneyUtil.fen2Yuan(hospital.get("price").getAsString());
                            hospitalDoctorId = hospital.get("id").getAsString();
                            hospitalUid = hospital.get("hospitaluid").getAsString();
                            hospDocRankId = JsonUtils.getString(hospital, "hospdocrankid");
                            mTvHosName.setText(hospital.get("hospitalname").getAsString());
                            mTvHosDept.setText(hospital.get("deptname").getAsString());
                            mEdtPrice.setText(price);
                            applyAllowOrder(hospital.get("allowaddorder").getAsString());
                            refreshQrCode(mBtnRefreshQrCode);
                            loadDiagnoseTypes();
                        }
                    });
        }
        dialog.show();
    }

    public void onSelectSkillClick(View view){
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // An empty skillList still shows the dialog, just with no items.
        for (int i = 0; i < skillList.size(); i++) {
            final JsonObject skill = skillList.get(i);

            dialog.addSheetItem(skill.get("name").getAsString(),
                    ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Picking a type overwrites hospDocRankId but does not request a new
                            // QR code; the next refreshQrCode sends the new id and name.
                            hospDocRankId = skill.get("id").getAsString();
                            skillName = skill.get("name").getAsString();
                            mTvSkill.setText(skillName);
                        }
                    });
        }
        dialog.show();
    }

    public void refreshQrCode(View view) {
        JsonObject entity = new JsonObject();
        // The "doctoruid" sent here is the selected entry's "id", not the doctor uid used in init.
        entity.addProperty("doctoruid", hospitalDoctorId);
        // Whatever text the price view holds is converted back with yuan2Fen, so the request
        // carries the displayed price.
        entity.addProperty("price", MoneyUtil.yuan2Fen(mEdtPrice.getText().toString()));
        entity.addProperty("visitdate", mTvDate.getText().toString());
        entity.addProperty("hospdocrankid", hospDocRankId);
        entity.addProperty("doctorrank", skillName);

        AgentService agentService = AgentClient.createService(AgentService.class);
        agentService.queryDoctorOrder(entity.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<String>(this, true) {
                    @Override
                    public void onSuccess(String response) {
                        showQrCode(response);
                    }

                    public void showQrCode(String response) {
                        // The response string itself is encoded as a 520 by 520 pixel bitmap; the
                        // fourth argument is passed as null.
                        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(response, 520, 520, null);
                        mIvQrCode.setImageBitmap(qrCodeBitmap);
                    }
                });
    }

    /**
     * 点击历史加号记录
     */
    public void onHistoryClick() {
        // hospitalDoctorId is still null if this runs before the hospital list has loaded.
        PlusSignRecordActivity.startAty(this, hospitalDoctorId);
    }

    /**
     * Starts this screen with the given value under the "allowaddorder" extra.
     */
    public static void startAty(Context ctx,String allowaddorder) {
        Intent it = new Intent(ctx, DoctorPlusSignActivity.class);
        it.putExtra("allowaddorder",allowaddorder);
        ctx.startActivity(it);
    }
}
