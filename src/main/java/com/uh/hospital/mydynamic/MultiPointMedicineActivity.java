/*
 * Lets the user pick one doctor from a list fetched from the server and returns that pick to the
 * calling screen. callIntent packs the dynamic being edited into the launching Intent, and init
 * reads it back, binds the shared doctors list to the adapter and starts loadDoctors. When the
 * response arrives, a doctor is preselected: the one whose id matches the dynamic's doctorhsmid,
 * or the signed-in doctoruid when no dynamic was passed. Tapping a row replaces selectedDoctor,
 * and submitClick returns it under MULTIPOINTMEDCINE with a result code of -1.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.NewDynamicZYDAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.mydynamic.bean.ZYDBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MultiPointMedicineActivity extends BaseActivity {
    /**
     * Extra key under which submitClick puts the chosen doctor, so the caller reads the result
     * with this same constant.
     */
    public static String MULTIPOINTMEDCINE = "MultiPointMedicine";
    private static String updateDynamicKey = "com.uh.hospital.mydynamicUpdateDynamic";
    private String tag = MultiPointMedicineActivity.class.getSimpleName();
    /**
     * The adapter is built over this same list instance, so it is final and filled in place rather
     * than replaced.
     */
    private final List<ZYDBean.DataEntity> doctors = new ArrayList<>();
    private List<BaseTask> taskList = new ArrayList<>();
    private NewDynamicZYDAdapter adapter;
    private MyDynamicBean.ResultEntity.ResultEntityBean dynamicBean;
    /**
     * Stays null until a row is tapped or the response matches a doctor, and is returned as is.
     */
    private ZYDBean.DataEntity selectedDoctor;
    MyListView mLst;

    /**
     * bean may be null, as for a new dynamic. Preselection then falls back to comparing against
     * the stored doctoruid.
     */
    public static Intent callIntent(Context context, MyDynamicBean.ResultEntity.ResultEntityBean bean) {
        Intent ret = new Intent(context, MultiPointMedicineActivity.class);
        ret.putExtra(updateDynamicKey, bean);
        return ret;
    }

    @Override

    public void setContentView() {
        setContentView(R.layout.activity_multipointmedicine);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, which sends loadDoctors to
        // the doctoruid branch.
        dynamicBean = (MyDynamicBean.ResultEntity.ResultEntityBean) getIntent().getSerializableExtra(updateDynamicKey);
        adapter = new NewDynamicZYDAdapter(this, doctors);
        mLst.setAdapter(adapter);
        mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as the index into doctors and into the
                // adapter's selection.
                selectedDoctor =doctors.get(position);
                adapter.setSelectID(position);
            }
        });
        loadDoctors();
    }

    public void submitClick(){
        Intent intent = new Intent();
        intent.putExtra(MULTIPOINTMEDCINE,selectedDoctor);
        // -1 is Activity.RESULT_OK. If nothing was selected, the extra carries null.
        setResult(-1,intent);
        finish();
    }

    private void loadDoctors() {
        // Cancels any tasks still held in taskList before the new request is added to it.
        stopBaseTask(taskList);

        new AbsBaseTask(this, JSONObjectUtil.DocInfoZYDJson(mSharedPrefUtil
                .getString("doctoruid", "0")),"https://infdoctor.hospital.example/Agent_Doctor/doctor/queryOccupationalMedicineDoctor", tag) {
            @Override
            public void onResponse(String response) throws Exception {
                ZYDBean zydBean = new Gson().fromJson(response,ZYDBean.class);
                if (MyConst.DOWN_RESULT_SUCC.equals(zydBean.getCode()) &&
                        zydBean.getData() != null) {
                    doctors.addAll(zydBean.getData());
                    adapter.setList(doctors);
                    for (int i = 0; i < doctors.size(); i++) {
                        if (dynamicBean != null) {
                            // Both ids are turned into strings with + "", so a numeric id and its
                            // text form match; for example 42 and "42" are equal here. The loop
                            // stops at the first match.
                            if ((dynamicBean.getDoctorhsmid() + "").equals(doctors.get(i).getId() + "")) {
                                selectedDoctor = doctors.get(i);
                                adapter.setSelectID(i);
                                break;
                            }
                        } else if (mSharedPrefUtil.getString("doctoruid", "0").equals(doctors.get(i).getId() + "")) {
                            selectedDoctor = doctors.get(i);
                            adapter.setSelectID(i);
                            break;
                        }

                    }

                }
            }
        }.executeAndAddTaskList(taskList);
    }
}
