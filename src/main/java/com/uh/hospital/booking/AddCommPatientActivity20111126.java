/*
 * Collects a new patient's type, name, sex, birth date, ID card number, phone and region,
 * validates them and posts them as JSON to the common-people insert endpoint. The type row drives
 * the form: a text watcher hides the sex and birth-date rows for the first type and shows them for
 * the second. Pickers and action sheets write their choices into TextViews and into the province,
 * city and county fields, which validateAndSubmit reads back. On a success code the activity
 * returns RESULT_OK with the entered name and finishes; otherwise the server's message is shown as
 * a toast.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.tools.gui.BitmapProcessor;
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
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.ActionSheetDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class AddCommPatientActivity20111126 extends BaseActivity {

    private static final String tag = AddCommPatientActivity20111126.class.getSimpleName();

    TextView commdoctorTypeTv, addcommdoctorSexTv, addcommdoctorBirthdateTv;
    /**
     * Index 0 maps to type value "1" in the request and any other text to "2"; only the second
     * type makes sex and birth date required.
     */
    private static final String[] patientTypes = {"成人", "儿童"};
    /**
     * Index 0 maps to sex value 1 and index 1 to 2; any other text, including empty, is sent as 0.
     */
    private static final String[] sexItems = {"男", "女"};

    private EditText nameEdit, idCardEdit, phoneEdit;
    private TextView switchButtonTv;
    private TextView addressTv;
    /**
     * Together with city and county, set only by the address picker's callback; null until a
     * region is picked, and passed unchanged into the request body.
     */
    private String province;
    private String city;
    private String county;
    RelativeLayout mSexLayout, mDateLayout;
    View mSexLayoutLine, mDateLayoutLine;

    public static Intent callIntent(Context context) {
        return new Intent(context, AddCommPatientActivity20111126.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addcommdoctor_20161126);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setMyActTitle(getString(R.string.addcommpatient_patient));

        // Defaults the type to the first entry, so the empty-type check in validateAndSubmit
        // passes unless this text is later cleared.
        commdoctorTypeTv.setText(patientTypes[0]);

        nameEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_name_tv);
        idCardEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit);
        phoneEdit = (EditText) findViewById(R.id.activity_addcommdoctor_20161126_phone_edit);
        switchButtonTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_switchButton);
        addressTv = (TextView) findViewById(R.id.activity_addcommdoctor_20161126_addr_edit);
    }

    @Override
    public void setListener() {
        switchButtonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the number stored under "phone" in shared preferences; a missing key
                // yields the null default.
                phoneEdit.setText(mSharedPrefUtil.getString("phone", null));
            }
        });

        final TextWatcher watcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the name with its filtered form and puts the cursor at the end. setText
                // re-enters this watcher, and the equality check stops further rewrites once
                // filtering leaves the text unchanged.
                String text = nameEdit.getText().toString();
                String filtered = ChineseUtil.stringFilter(text);
                if (!text.equals(filtered)) {
                    nameEdit.setText(filtered);
                    nameEdit.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        nameEdit.addTextChangedListener(watcherName);
        final TextWatcher watcherType = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs whenever the type text changes: the first type hides the sex and birth-date
                // rows with their divider lines, the second shows them, and any other text leaves
                // visibility as it is.
                String type = commdoctorTypeTv.getText().toString();
                if (patientTypes[0].equals(type)) {
                    ViewUtil.hideView(mSexLayout, true);
                    ViewUtil.hideView(mSexLayoutLine, true);
                    ViewUtil.hideView(mDateLayout, true);
                    ViewUtil.hideView(mDateLayoutLine, true);
                } else if (patientTypes[1].equals(type)) {
                    ViewUtil.showView(mSexLayout);
                    ViewUtil.showView(mSexLayoutLine);
                    ViewUtil.showView(mDateLayout);
                    ViewUtil.showView(mDateLayoutLine);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        commdoctorTypeTv.addTextChangedListener(watcherType);

    }

    public void submitClick(View view) {

        validateAndSubmit();

    }

    public void showSex(View view) {
        ActionSheetDialog menuView = new ActionSheetDialog(this).builder();
        menuView.setCancelable(false);
        menuView.setCanceledOnTouchOutside(false);
        // The click index is treated as 1-based, so which = 1 selects sexItems[0] and which = 2
        // selects sexItems[1]; the sheet can only be closed by choosing an item.
        for (final String item : sexItems) {
            menuView.addSheetItem(item, ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            addcommdoctorSexTv.setText(sexItems[which - 1]);
                        }
                    });
        }
        menuView.show();
    }

    public void showCommdoctorType(View view) {

        ActionSheetDialog menuView = new ActionSheetDialog(this).builder();
        menuView.setCancelable(false);
        menuView.setCanceledOnTouchOutside(false);
        for (final String item : patientTypes) {

            // Each type gets an age hint as second text: the first type is labelled 16 and over,
            // the second under 16. Picking an item sets the type text, which fires the type
            // watcher and updates the rows.
            menuView.addSheetItem(item, patientTypes[0].equals(item) ? "(16周岁及以上)" : "(16周岁以下)",
                    ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            commdoctorTypeTv.setText(patientTypes[which - 1]);

                        }
                    });

        }
        menuView.showTwoTextview();
    }

    public void AreaClick(View view) {
        // Hides the soft keyboard so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, view);

        try {
            ArrayList<AddressPicker.Province> addressList = new ArrayList<>();
            // Loads the province list from the city.json asset and parses it with Gson into
            // AddressPicker.Province objects.
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            addressList.addAll((ArrayList<AddressPicker.Province>) gson.fromJson(json, listType));

            AddressPicker picker = new AddressPicker(activity, addressList);
            picker.setOffset(2);
            // Preselects a fixed province, city and county when the picker opens.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setLineColor(getColorCompat(this, R.color.blue));
            picker.setTextColor(getColorCompat(this, R.color.blue), getColorCompat(this, R.color.text_color_lowlight));
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    // Stores the picked region in the fields later sent in the request, then shows
                    // it in addressTv.
                    AddCommPatientActivity20111126.this.province = province;
                    AddCommPatientActivity20111126.this.city = city;
                    AddCommPatientActivity20111126.this.county = county;
                    showAddress();
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses Context.getColor on API 23 and above and Resources.getColor below it.
     */
    private int getColorCompat(Context context, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorId);
        }
        return context.getResources().getColor(colorId);
    }


    public void dateClick(View view) {
        // The period string is read by position: characters 0–3 are the year, 5–6 the month and
        // 8–9 the day, skipping the separators at 4 and 7. That year is the upper bound of the
        // selectable range and the date is the initial selection.
        StringBuilder period = TimeUtil.getPeriodDate('9', 1);
        String yearStr = period.toString().substring(0, 4);
        int year = Integer.parseInt(yearStr);

        DatePicker picker = new DatePicker(this);
        picker.setRange(1900, year);
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOffset(2);
        picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
        picker.setSelectedItem(Integer.parseInt(period.toString().substring(0, 4)), Integer.parseInt(period.toString().substring(5, 7)), Integer.parseInt(period.toString().substring(8, 10)));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String yearstr, String monthstr, String daystr) {
                // The birth date is stored as year-month-day joined by hyphens, in the form the
                // picker returns each part.
                String dateStr = yearstr + "-" + monthstr + "-" + daystr;
                addcommdoctorBirthdateTv.setText(dateStr);
            }
        });
        picker.show();

    }

    private void submitRequest(String body) {
        // Returns quietly on no connection; the hint is shown by isNetConnectedWithHint.
        if (!isNetConnectedWithHint()) return;

        BitmapProcessor.stop();
        // The task posts the JSON body to the insert endpoint and is added to baseTaskList; the
        // response is handled in handleSubmitResponse.
        baseTask = new AbsBaseTask(this, body, "https://api.example/Agent_Doctor/app/commonpeople/insert", tag) {//调用基类AbsBaseTask构造函数

            @Override
            public void onResponse(String result) throws Exception {
                handleSubmitResponse(result);

            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void handleSubmitResponse(String result) throws JSONException {
        Gson gson = new Gson();
        FailBody failBody = gson.fromJson(result, FailBody.class);
        // Success is decided only by the code matching MyConst.DOWN_RESULT_SUCC; the returned
        // intent carries the entered name under "name".
        if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
            Intent intent = new Intent();
            intent.putExtra("name", nameEdit.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // On any other code the server's result text is shown and the form stays open for
            // correction.
            UIUtil.showToast(this, failBody.getResult());
        }
    }


    private void showAddress() {
        // Joins the three region parts with tabs; addressTv being non-empty is what
        // validateAndSubmit checks as the address.
        addressTv.setText(province + "\t" + city + "\t" + county);
    }

    /**
     * 数据校验后发送添加就诊人请求
     */
    private void validateAndSubmit() {
        // Validation order matters: type, name (at least 2 characters), then sex and birth date
        // for the second type only, then ID card, phone and address; the first failure shows its
        // toast and stops.
        if (!isNetConnectedWithHint()) return;

        String name = nameEdit.getText().toString();
        String sex = addcommdoctorSexTv.getText().toString();
        String type = commdoctorTypeTv.getText().toString();
        String idCardStr = idCardEdit.getText().toString();
        String addDateStr = addcommdoctorBirthdateTv.getText().toString();
        String telStr = phoneEdit.getText().toString();


        // Values are derived before validation; for example the second type with sex sexItems[1]
        // yields typeValue "2" and sexValue 2.
        String typeValue;
        if (patientTypes[0].equals(type)) {
            typeValue = "1";
        } else {
            typeValue = "2";
        }

        int sexValue = 0;
        if (sexItems[0].equals(sex)) {
            sexValue = 1;
        } else if (sexItems[1].equals(sex)) {
            sexValue = 2;
        }

        if (TextUtils.isEmpty(type)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.patientnull));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.userisnull));
            return;
        } else if (name.length() < 2) {
            UIUtil.showToast(appContext, getResources().getString(R.string.useriswrong));
            return;
        }

        // For the first type these rows are hidden, so their empty text is allowed and sexValue
        // goes out as 0.
        if (patientTypes[1].equals(type)) {
            if (TextUtils.isEmpty(sex)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.sexnull));
                return;
            }

            if (TextUtils.isEmpty(addDateStr)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.birthdatenull));
                return;
            }
        }

        if (TextUtils.isEmpty(idCardStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
            return;
        } else if (!IDUtil.validateIdCard18(idCardStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
            return;
        }

        if (TextUtils.isEmpty(telStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        } else if (!IDUtil.isMobileNO(telStr)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            return;
        }
        if(TextUtils.isEmpty(addressTv.getText().toString())){
            UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
            return;
        }

        // The doctor id comes from shared preferences under "doctoruid", falling back to
        // MyConst.DOWN_RESULT_FAIL when absent; the two null arguments are sent as null.
        String body = JSONObjectUtil.AddCommonFormBodyJson(name, telStr, idCardStr,
                mSharedPrefUtil.getString("doctoruid", MyConst.DOWN_RESULT_FAIL), null,
                province, city, county, null, typeValue, String.valueOf(sexValue), addDateStr);
        DebugLog.debug(tag, body);
        submitRequest(body);
    }


    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

}
