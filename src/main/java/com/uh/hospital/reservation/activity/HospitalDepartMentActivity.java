/*
 * Shows a hospital's departments as two linked lists: top-level departments in one, and the
 * sub-departments of the selected entry in the other. init picks which hospital to show, wires
 * both adapters through selectDefult and calls load(). The load() reply fills the top list and at
 * once requests the children of its first entry through load(String). Tapping a top entry
 * highlights it and reloads the children. Tapping a child writes the department id and name to the
 * "loginUserSharedPref" preferences. Both requests go to the same endpoint and unpack the same
 * Base64 envelope.
 */
package com.uh.hospital.reservation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.booking.HosDepartAdapter;
import com.uh.hospital.reservation.adapter.HosDepartDetailAdapter;
import com.uh.hospital.booking.bean.HosResultBean.HosBean;
import com.uh.hospital.reservation.bean.HospitalDepartBean;
import com.uh.hospital.booking.bean.HospitalDepartListBean;
import com.uh.hospital.bean.SystemMessageResultBean;
import com.uh.hospital.booking.bean.SearchHotResultBean;
import com.uh.hospital.booking.bean.SearchResultList;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HospitalDepartMentActivity extends BaseActivity {
    private final String TAG = "HospitalDepartMentActivity";
    private RelativeLayout imageView_back;//返回按钮
    private ListView listView;
    private ListView ChikldLv;
    private HosDepartAdapter hosAdapter;
    /**
     * Top-level departments; replaced by the server's list on success and handed to the adapter,
     * so the click listener indexes the same list the adapter shows.
     */
    private List<HospitalDepartListBean> list = new ArrayList<HospitalDepartListBean>();
    /**
     * Sub-departments of the selected top entry; replaced wholesale on each successful
     * second-level reply and read by position in the child click listener.
     */
    private List<HospitalDepartListBean> childs = new ArrayList<HospitalDepartListBean>();
    private HosDepartDetailAdapter subAdapter;
    private HosBean Hospital;
    /**
     * Hospital id sent with both requests; stays null when no extra is present and no "hosId"
     * preference was stored.
     */
    private String parentId;
    private SharedPrefUtil sharedPrefUtil;
    private SystemMessageResultBean hos;
    private SearchHotResultBean hotBean;
    private SearchResultList searchResultList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hosdepart);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The child click listener writes its department choice to this same preferences file.
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        Hospital = (HosBean) getIntent().getSerializableExtra("HOSPITAL");
        hos = (SystemMessageResultBean) getIntent().getSerializableExtra("favoriteshispital");
        hotBean = (SearchHotResultBean) getIntent().getSerializableExtra("SearchHotResultBean");
        searchResultList = (SearchResultList) getIntent().getSerializableExtra("search_hos");

        // The id comes from the first non-null extra in this order; e.g. with only "search_hos"
        // present and idxid 42, parentId becomes "42". The + "" turns those ids into strings.
        if (Hospital != null) {
            parentId = Hospital.getId();
        } else if (hos != null) {
            parentId = hos.getId() + "";
        } else if(hotBean != null){
            parentId = hotBean.getHid();
        }else if(searchResultList != null){
            parentId = searchResultList.getIdxid() + "";
            DebugLog.debug(TAG,parentId);
        }
        else {
            // Last resort: the hospital id saved earlier in preferences, or null if none was
            // saved.
            parentId = sharedPrefUtil.getString("hosId", null);
        }
        listView = (ListView) findViewById(R.id.listView);
        imageView_back = (RelativeLayout) findViewById(R.id.srea_back);
        ChikldLv = (ListView) findViewById(R.id.subListView);
        hosAdapter = new HosDepartAdapter(this, list);
        listView.setAdapter(hosAdapter);
        // selectDefult runs first so that subAdapter exists by the time the second-level reply
        // calls setList on it.
        selectDefult();
        load();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlighting and invalidating redraws the selection at once; the child list
                // keeps the previous entry's departments until load(String) succeeds.
                hosAdapter.setSelectedPosition(position);
                hosAdapter.notifyDataSetInvalidated();
                load(list.get(position).getId());
            }
        });
        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Highlights row 0 before any data arrives. This matches load(), which fetches children for
     * the first entry. Also creates the child adapter over the current childs list.
     */
    private void selectDefult() {
        hosAdapter.setSelectedPosition(0);
        hosAdapter.notifyDataSetInvalidated();
        subAdapter = new HosDepartDetailAdapter(getApplicationContext(), childs, 0);
        ChikldLv.setAdapter(subAdapter);
        ChikldLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the child's id and name and clears any stored doctor name; the screen
                // stays open.
                sharedPrefUtil.putString("departid", childs.get(position).getId());
                sharedPrefUtil.putString("departname", childs.get(position).getDeptname());
                sharedPrefUtil.putString("doctorname", null);
                sharedPrefUtil.commit();
            }
        });
    }

    /**
     * Fetches the hospital's top-level departments. The reply is JSON with Base64 "body" and
     * "head" strings. The body decodes to UTF-8 JSON whose "code" must equal
     * MyConst.DOWN_RESULT_SUCC before Gson maps the same text to HospitalDepartBean. A parse or
     * cast failure is caught and only printed, so the lists stay as they were and no toast
     * appears.
     */
    private void load() {
        BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).FromHospital_toDepart_FormBodyJson(parentId), MyUrl.From_HOSPITAL_TO_DEPARTMENT) {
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
                        Gson gson = new Gson();

                        HospitalDepartBean hosdep = gson.fromJson(new String(Base64.decode(body), "UTF-8"), HospitalDepartBean.class);
                        DebugLog.debug(TAG, hosdep.getCode() + "");
                        // An empty result shows the no-data toast and keeps the old list. A
                        // non-empty one replaces it and chains the child request for its first
                        // entry, matching the row 0 highlight.
                        if (hosdep.getResult().size() > 0) {
                            list = hosdep.getResult();
                            hosAdapter.setList(list);
                            hosAdapter.notifyDataSetChanged();
                            load(list.get(0).getId());
                        } else {
                            UIUtil.showToast(HospitalDepartMentActivity.this, R.string.readnull);
                        }
                    } else {
                        UIUtil.showToast(HospitalDepartMentActivity.this, R.string.download_hint);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }

    /**
     * Fetches the sub-departments of top entry id within parentId, with the same envelope and
     * success check as load().
     */
    private void load(String id) {
        DebugLog.debug(TAG, id);
        BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this).FromHospital_toDepart_Form_Second_BodyJson(parentId, id), MyUrl.From_HOSPITAL_TO_DEPARTMENT) {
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
                        // Empties the list the adapter currently holds before it is swapped for
                        // the new result.
                        childs.clear();
                        Gson gson = new Gson();
                        HospitalDepartBean hosdep = gson.fromJson(new String(Base64.decode(body), "UTF-8"), HospitalDepartBean.class);
                        DebugLog.debug(TAG, hosdep.getCode() + "");
                        // Reassigning the field keeps the child click listener, which reads
                        // childs, in step with what the adapter now shows.
                        childs = hosdep.getResult();
                        subAdapter.setList(childs);
                        subAdapter.notifyDataSetChanged();
                    } else {
                        UIUtil.showToast(HospitalDepartMentActivity.this, "下载数据失败，请重试");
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
