/*
 * Lets the user pick one patient type from a list supplied by the caller and returns it as the
 * activity result. callIntent stores the list as a Serializable extra, and init reads it back
 * under the same key and fills a MyQuickAdapter whose rows show each entry's getValue(). A row tap
 * puts the chosen entry under INTENT_KEY_PATIENT_TYPE_BEAN, sets RESULT_OK and finishes. The
 * caller only receives it if it started this activity for a result.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.PatientResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientTypeActivity extends BaseActivity {

    /**
     * Replaced in init by the list from the intent. The click handler indexes this same list with
     * the tapped position, so it must stay in step with what the adapter was filled from.
     */
    private List<PatientResult> patientList = new ArrayList<>();
    private ListView listView;
    private MyQuickAdapter<PatientResult> adapter;

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }


    private static final String TAG = PatientTypeActivity.class.getSimpleName();
    /**
     * Public so callers can read the chosen PatientResult back out of the result intent.
     */
    public static final String INTENT_KEY_PATIENT_TYPE_BEAN =
            "com.uh.hospital.booking.PatientTypeActivity_patientType_bean";


    public static Intent callIntent(Context context, List<PatientResult> patientList) {
        Intent intent = new Intent(context, PatientTypeActivity.class);
        // The cast to Serializable throws ClassCastException unless the runtime list class is
        // serializable, as ArrayList is.
        intent.putExtra("com.uh.hospital.booking.PatientTypeActivity_patientType_list", (Serializable) patientList);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_patient_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The key must match the one written in callIntent.
        patientList = (List<PatientResult>) getIntent().getSerializableExtra(
                "com.uh.hospital.booking.PatientTypeActivity_patientType_list");
        listView = (ListView) findViewById(R.id.listview);
        // Each row uses the adapter_socialsecurity layout, and its tv view shows the entry's
        // value.
        adapter = createAdapter(appContext, R.layout.adapter_socialsecurity);
        adapter.addAll(patientList);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_PATIENT_TYPE_BEAN, patientList.get(pos));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    private MyQuickAdapter<PatientResult> createAdapter(Context context, int layout) {
        // The adapter is raw, so convert receives Object. The casts hold only because it is filled
        // solely from patientList entries and uses MyBaseAdapterHelper helpers.
        return new MyQuickAdapter(context, layout) {
            @Override
            public void convert(BaseAdapterHelper helper, Object object, int position) {
                bindPatientItem((MyBaseAdapterHelper) helper, (PatientResult) object, position);
            }

            protected void bindPatientItem(MyBaseAdapterHelper helper, PatientResult patient, int position) {
                helper.setText(R.id.tv, patient.getValue());
            }
        };
    }

}
