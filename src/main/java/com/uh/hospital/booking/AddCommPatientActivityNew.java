/*
 * Collects a new common patient's details for the doctor whose uid is stored under doctoruid,
 * checks them and posts them to the server. init and the view binding supply the view fields.
 * showSex, showCommdoctorType, AreaClick and dateClick open dialogs that fill the sex, patient
 * type, area and birth date views, and an adult's 18-digit ID also fills the birth date.
 * submitClick runs validateAndSubmit, which checks each field, builds the JSON body and hands it
 * to postPatient; handleSaveResponse closes the screen on success. The chosen patient type drives
 * the ID hint, the birth year range and the ID-to-birth-date fill, and dateClick refuses to open
 * until a type is picked.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AssetsUtils;
import com.uh.hospital.util.ChineseUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.IDUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.TimeUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ActionSheetDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddCommPatientActivityNew extends BaseActivity {

    /**
     * Tag passed to the network task and to DebugLog.
     */
    private static final String className = AddCommPatientActivityNew.class
            .getSimpleName();

    private EditText phoneEt, idEt, usernameEt;

    /**
     * Package-private because AddCommPatientActivityNew_ViewBinding assigns these three views; the
     * other view fields are looked up in init.
     */
    TextView addcommdoctorSexTv, addcommdoctorBirthdateTv, commdoctorTypeTv;

    private Button switchBtn, submitBtn;

    /**
     * Set only by the address picker callback, so they stay null until an area is picked; county
     * starts as an empty string instead.
     */
    private String province, city;

    private String county = "";

    private TextView areaTv;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addcommdoctor_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.addcommpatient_patient));
        submitBtn = (Button) findViewById(R.id.commdoctor_add);
        usernameEt = (EditText) findViewById(R.id.addcommdoctor_username);
        idEt = (EditText) findViewById(R.id.addcommdoctor_id);

        phoneEt = (EditText) findViewById(R.id.addcommdoctor_phone);

        switchBtn = (Button) findViewById(R.id.switchButton);
        areaTv = (TextView) findViewById(R.id.addcommdoctor_area);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole field rather than s. When stringFilter changes the text, setText
                // fires this watcher again, but the second pass finds nothing to strip, so the
                // loop stops after one round; setSelection then puts the cursor after the filtered
                // text.
                String text = usernameEt.getText().toString();
                String filtered = ChineseUtil.stringFilter(text);
                if (!text.equals(filtered)) {
                    usernameEt.setText(filtered);
                    usernameEt.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        usernameEt.addTextChangedListener(watcher);
    }

    @Override
    public void setListener() {
        idEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String commdoctorType = commdoctorTypeTv.getText().toString()
                        .trim();
                // Only an adult patient's ID is parsed, and only once all 18 characters are
                // present; children's IDs and shorter input leave the birth date untouched.
                if (patientTypes[0].equals(commdoctorType) && s.length() == 18) {
                    String id = s.toString();
                    if (IDUtil.validateIdCard18(id)) {
                        // An 18-digit ID carries the birth date as yyyyMMdd at indices 6 to 13.
                        // This splits it into year (6–9), month (10–11) and day (12–13) joined
                        // with hyphens, the same year-month-day shape that dateClick writes.
                        String bir = id.substring(6, 10) + "-"
                                + id.substring(10, 12) + "-"
                                + id.substring(12, 14);
                        addcommdoctorBirthdateTv.setText(bir);
                    } else {
                        UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
                    }
                }
            }
        });
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    public void submitClick(View v) {
        validateAndSubmit();
    }

    public void showSex(View v) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        for (String sexOption : sexOptions) {
            dialog.addSheetItem(sexOption, ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // which - 1 turns the listener's position into an array index, so
                            // positions are expected to start at 1; showCommdoctorType uses the
                            // same mapping.
                            addcommdoctorSexTv.setText(sexOptions[which - 1]);
                        }
                    });
        }
        dialog.show();
    }

    private static final String[] sexOptions = {"男", "女"};
    private static final String[] patientTypes = {"成人", "儿童"};

    public void showCommdoctorType(View v) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        for (String patientType : patientTypes) {
            // The second text labels the first type as 16 years and older and the other as under
            // 16; showTwoTextview displays both texts.
            dialog.addSheetItem(patientType, (patientTypes[0].equals(patientType) ? "(16周岁及以上)" : "(16周岁以下)"), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            commdoctorTypeTv.setText(patientTypes[which - 1]);
                            // Compares against the text just set, so the first branch runs exactly
                            // when the first type was chosen; the hints switch the ID and phone
                            // fields between adult and child wording.
                            if (patientTypes[0].equals(commdoctorTypeTv
                                    .getText())) {
                                setHints(R.string.addcommpatient_bodycertificate_prompt, R.string.addcommpatient_phone_prompt);
                            } else {
                                setHints(R.string.addcommpatient_children_bodycertificate_prompt, R.string.addcommpatient_children_phone_prompt);
                            }
                        }

                        private void setHints(int idHint, int phoneHint) {
                            idEt.setHint(getString(idHint));
                            phoneEt.setHint(getString(phoneHint));
                        }
                    });
        }
        dialog.showTwoTextview();
    }

    public void AreaClick(View v) {
        // The keyboard is hidden first so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, v);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            // The province list is read from the city.json asset on every click and parsed by
            // Gson; the TypeToken keeps the generic element type that a plain class literal would
            // lose. Any read or parse failure lands in the catch, and no picker appears.
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            data.addAll((ArrayList<AddressPicker.Province>) gson.fromJson(json, listType));

            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            // Preselects a fixed province, city and county each time the picker opens, not the
            // last area picked.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {

                @Override
                public void onAddressPicked(String province, String city,
                                            String county) {
                    // Qualified with the outer class because the callback parameters shadow the
                    // fields; these values feed showArea and the request body.
                    AddCommPatientActivityNew.this.province = province;
                    AddCommPatientActivityNew.this.city = city;
                    AddCommPatientActivityNew.this.county = county;
                    showArea();
                }
            });
            picker.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void dateClick(View v) {
        String patinettype = commdoctorTypeTv.getText().toString().trim();
        // The year range depends on the patient type, so without one the picker is not shown.
        if (TextUtils.isEmpty(patinettype)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.patientnull));
            return;
        }
        // Only the text layout of this date is relied on: characters 0–3 give the year, 5–6 the
        // month and 8–9 the day.
        String toDay = TimeUtil.getPeriodDate('9', 1).toString();
        int start = 1900, end = Integer.parseInt(toDay.substring(0, 4));
        // With Y the year read from toDay, adults get 1900 to Y-16 and children Y-15 to Y, so the
        // two ranges meet without overlap; any other type text keeps 1900 to Y.
        if (patientTypes[0].equals(patinettype)) {
            start = 1900;
            end = Integer.parseInt(toDay.substring(0, 4)) - 16;
        } else if (patientTypes[1].equals(patinettype)) {
            start = Integer.parseInt(toDay.substring(0, 4)) - 16 + 1;
            end = Integer.parseInt(toDay.substring(0, 4));
        }
        DatePicker picker = new DatePicker(this);
        picker.setRange(start, end);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        // 指定字体的颜色
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
        if (patientTypes[0].equals(patinettype)) {
            // Adults open on 1 January of Y-16, the latest year in their range; children open on
            // the toDay date itself.
            picker.setSelectedItem(Integer.parseInt(toDay.substring(0, 4)) - 16, 1, 1);
        } else if (patientTypes[1].equals(patinettype)) {
            picker.setSelectedItem(Integer.parseInt(toDay.substring(0, 4)),
                    Integer.parseInt(toDay.substring(5, 7)),
                    Integer.parseInt(toDay.substring(8, 10)));
        }

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined as the picker returns them; validateAndSubmit later
                // compares this text through TimeUtil.DateCompare.
                String bir = year + "-" + month + "-" + day;
                addcommdoctorBirthdateTv.setText(bir);
            }
        });
        picker.show();
    }

    private void postPatient(String addPatientBody) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Any earlier task is stopped before baseTask is reassigned to the new request.
        stopBaseTask();
        baseTask = new AbsBaseTask(this, addPatientBody, "https://api.example/Agent_Doctor/app/commonpeople/insert", className) {
            @Override
            public void onResponse(String response) throws Exception {
                handleSaveResponse(response);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void handleSaveResponse(String response) throws Exception {
        // The response is read as a FailBody for both outcomes. A code equal to
        // MyConst.DOWN_RESULT_SUCC closes the screen, and any other code shows the server's result
        // text and keeps the form open for another try.
        FailBody data = new Gson().fromJson(response, FailBody.class);

        if (data.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {

            finish();
        } else {

            UIUtil.showToast(activity, data.getResult());
        }
    }

    private void showArea() {
        // Parts are tab-separated; a county that was never picked shows as empty rather than null.
        areaTv.setText(province + "\t" + city + "\t" + county);
    }

    private void validateAndSubmit() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String username = usernameEt.getText().toString();
        String sex = addcommdoctorSexTv.getText().toString();
        String patientType = commdoctorTypeTv.getText().toString();
        String userid = idEt.getText().toString();
        String userbir = addcommdoctorBirthdateTv.getText().toString();
        String phone = phoneEt.getText().toString();

        // isAdult and gender are derived before the empty checks. An empty type yields "2" and an
        // empty sex yields 2, but both are rejected below before either value is used.
        String isAdult = patientTypes[0].equals(patientType) ? "1" : "2";// 是否成人:1-成人、2-非成人
        int gender = sexOptions[0].equals(sex) ? 1 : 2;
        // Checks run in a fixed order and stop at the first failure, so one toast names the
        // earliest problem. The order is type, name, name length of 2 to 15, sex, ID, ID format,
        // birth date, birth date comparison, phone, phone format and area.
        if (TextUtils.isEmpty(patientType)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.patientnull));
            return;
        }
        if (TextUtils.isEmpty(username)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.userisnull));
            return;
        }
        if (username.length() < 2 || username.length() > 15) {
            UIUtil.showToast(appContext, getResources().getString(R.string.useriswrong));
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.sexnull));
            return;
        }
        if (TextUtils.isEmpty(userid)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
            return;
        }
        // The ID must pass the 18-digit check for children too, although setListener fills the
        // birth date only for adults.
        if (!IDUtil.validateIdCard18(userid)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
            return;
        }
        if (TextUtils.isEmpty(userbir)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.birthdatenull));
            return;
        }
        String date = TimeUtil.getPeriodDate('9', 0).toString();
        // A result of 1 from DateCompare for the birth date against this reference date is
        // rejected as a wrong birth date.
        if (TimeUtil.DateCompare(userbir, date) == 1) {
            UIUtil.showToast(activity, getString(R.string.birthdate_error));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        }
        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            return;
        }
        // An empty area view is taken to mean no area has been picked.
        if (TextUtils.isEmpty(areaTv.getText().toString())) {
            UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
            return;
        }
        // The doctor's uid comes from shared preferences and falls back to
        // MyConst.DOWN_RESULT_FAIL when absent. Two slots are passed as null, and isAdult and
        // gender are sent as strings.
        String addPatientBody = JSONObjectUtil.AddCommonFormBodyJson(username,
                phone, userid, mSharedPrefUtil.getString("doctoruid",
                        MyConst.DOWN_RESULT_FAIL), null, province, city,
                county, null, isAdult, String.valueOf(gender), userbir);

        DebugLog.debug(className, addPatientBody);
        postPatient(addPatientBody);
    }

}
