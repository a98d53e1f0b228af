/*
 * Lists a hospital's departments below an "all departments" header row. A tap saves the chosen
 * department to shared preferences, opens DoctorActivity and closes this screen. setContentView
 * registers the activity with the application's lists and with ActivityManeger. init resolves the
 * hospital id and title from the "hos" extra or stored preferences, attaches the header and
 * adapter, and calls load(). load() posts to the 1_5 department endpoint and unpacks the Base64
 * envelope. On success with a non-empty page it fills the adapter and reveals the header.
 */
package com.uh.hospital.reservation.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.activity.HospitalDetailActivity;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.reservation.adapter.HosDepartAdapter1_5;
import com.uh.hospital.reservation.adapter.HosDepartDetailAdapter;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5;
import com.uh.hospital.reservation.bean.HospitalDepartBean;
import com.uh.hospital.booking.bean.HospitalDepartListBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.ActivityManeger;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HospitalDepartMentActivity1_5 extends BaseActivity {
    private final String TAG = "HospitalDepartMentActivity1_5";
    private ListView listView;
    private ListView ChikldLv;
    private HosDepartAdapter1_5 hosAdapter;
    private List<HosdepBean1_5> list = new ArrayList<HosdepBean1_5>();
    private List<HospitalDepartListBean> childs = new ArrayList<HospitalDepartListBean>();
    private HosDepartDetailAdapter subAdapter;
    private HosBean Hospital;
    private String HospitalId;
    private ImageView depIv, hosIv, hosChannelIv, depChannelIv;//导航条
    private TextView hosnameTv;
    private ActivityManeger maneger;
    private RelativeLayout imageView_back;//返回按钮
    /**
     * Header row inflated in init; it takes list position 0, so adapter items start at position 1.
     */
    private View head;
    private View head_container;
    private TextView tv_title;//title

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hosdepart1_5);
        ((MyApplication) getApplication()).activityList.add(this);
        ((MyApplication) getApplication()).activityList2.add(this);
        maneger = ActivityManeger.getIndece();
        maneger.setActivity(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The header's container starts hidden, so the "all departments" row appears only after
        // load() returns at least one department.
        head = LayoutInflater.from(activity).inflate(R.layout.child_listview_head, null, true);
        head_container = head.findViewById(R.id.child_listview_head_container);
        head_container.setVisibility(View.GONE);
        Hospital = (HosBean) getIntent().getSerializableExtra("hos");
        tv_title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.listView);
        imageView_back = (RelativeLayout) findViewById(R.id.srea_back);
        ChikldLv = (ListView) findViewById(R.id.subListView);
        hosIv = (ImageView) findViewById(R.id.iv_selecttop_hos);
        hosChannelIv = (ImageView) findViewById(R.id.iv_selecttp_hoschannel);
        depIv = (ImageView) findViewById(R.id.iv_selecttop_dep);
        depChannelIv = (ImageView) findViewById(R.id.iv_selecttp_depchannel);
        hosnameTv = (TextView) findViewById(R.id.tv_hosdep_hosname);
        // Without the "hos" extra, both the id and the title come from the "hosId" and "hosname"
        // preferences, which are null if never stored.
        if (Hospital != null) {
            HospitalId = Hospital.getId();
            tv_title.setText(Hospital.getHospitalname());
        } else {
            HospitalId = mSharedPrefUtil.getString("hosId", null);
            tv_title.setText(mSharedPrefUtil.getString("hosname", null));
        }
        hosAdapter = new HosDepartAdapter1_5(this, list);
        // Adding the header before setAdapter keeps it as the first row.
        listView.addHeaderView(head);
        listView.setAdapter(hosAdapter);
        load();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "all departments" header
                if (position == 0) {
                    // The header stores an empty id together with the all-departments name.
                    mSharedPrefUtil.putString("departid", "");
                    mSharedPrefUtil.putString("departname", "全部科室");
                    mSharedPrefUtil.commit();
                } else {
                    // Item rows are shifted by the header: position 3 maps to list.get(2). The +
                    // "" turns the id into a string.
                    mSharedPrefUtil.putString("departid", list.get(position - 1).getId() + "");
                    mSharedPrefUtil.putString("departname", list.get(position - 1).getDeptname());
                    mSharedPrefUtil.commit();
                }
                // Both branches commit before the next screen starts, so the choice is saved
                // first; finish then drops this screen from the back stack.
                startActivity(DoctorActivity.class);
                finish();

            }
        });
        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //医院详情
    public void HopitalDetailClick(View view) {

        // Opens the hospital detail screen. The public View-parameter form is the one
        // android:onClick layout attributes require.
        startActivity(HospitalDetailActivity.class);
    }

    /**
     * Builds the request from HospitalId with the fixed arguments 1000 and 1. The body JSON is
     * built twice: once for the log, once for the task.
     */
    private void load() {
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(this).FromHospital_toDepart_FormBodyJson1_5(1000, 1, HospitalId));
        BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).FromHospital_toDepart_FormBodyJson1_5(1000, 1, HospitalId), MyUrl.From_HOSPITAL_TO_DEPARTMENT_1_5) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    // The reply is JSON with Base64 "body" and "head" strings. The body decodes to
                    // UTF-8 JSON whose "code" must equal MyConst.DOWN_RESULT_SUCC before Gson maps
                    // it to HosdepBeanResult1_5.
                    super.onPostExecute(result);
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String body = jsonObject.getString("body");
                    String head = jsonObject.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
                    DebugLog.debug(TAG, bodyCode);
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        Gson gson = new Gson();
                        HosdepBeanResult1_5 hosdep = gson.fromJson(new String(Base64.decode(body), "UTF-8"), HosdepBeanResult1_5.class);
                        DebugLog.debug(TAG, hosdep.getCode() + "");
                        // Results sit one level deeper here, under getPage().getResult(). An empty
                        // page keeps the header hidden and shows the no-data toast.
                        if (hosdep.getPage().getResult().size() > 0) {
                            list = hosdep.getPage().getResult();
                            hosAdapter.setList(list);
                            // Revealing the header only on a non-empty result means a failed or
                            // empty load shows just an empty list.
                            head_container.setVisibility(View.VISIBLE);
                            hosAdapter.notifyDataSetChanged();
                        } else {
                            UIUtil.showToast(HospitalDepartMentActivity1_5.this, R.string.readnull);
                        }
                    } else {
                        UIUtil.showToast(HospitalDepartMentActivity1_5.this, R.string.download_hint);
                    }
                } catch (Exception e) {
                    // A parse or cast failure is only printed; the header stays hidden and no
                    // toast appears.
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }

    private void load(String id) {
        DebugLog.debug(TAG, id);
        BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).FromHospital_toDepart_Form_Second_BodyJson(HospitalId, id), MyUrl.From_HOSPITAL_TO_DEPARTMENT) {
            @Override
            protected void onPostExecute(String result) {
                try {
                    super.onPostExecute(result);
                    JSONTokener jsonParser = new JSONTokener(result);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String body = jsonObject.getString("body");
                    String head = jsonObject.getString("head");
                    DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
                    DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
                    JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
                    String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
                    DebugLog.debug(TAG, bodyCode);
                    if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
                        childs.clear();
                        Gson gson = new Gson();
                        HospitalDepartBean hosdep = gson.fromJson(new String(Base64.decode(body), "UTF-8"), HospitalDepartBean.class);
                        DebugLog.debug(TAG, hosdep.getCode() + "");
                        childs = hosdep.getResult();
                        subAdapter.setList(childs);
                        subAdapter.notifyDataSetChanged();
                    } else {
                        UIUtil.showToast(HospitalDepartMentActivity1_5.this, "下载数据失败，请重试");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause so the statistics SDK can record time spent on this
        // screen.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
