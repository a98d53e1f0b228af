/*
 * Lists doctor dynamics twenty per page with pull-to-refresh and load-more, and shows a text
 * placeholder instead of the list when nothing is loaded. Tapping a row opens the detail screen
 * with that item under request code 0. A RESULT_OK reply writes its like state and counts back
 * into the tapped row. Each row's like control sends a like or an unlike for that item, and on
 * success it updates the item and redraws its row. List view positions run one above data indices
 * throughout, so index 0 is list position 1.
 */
package com.uh.hospital.mydynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.adapter.DoctorDynamicAdapter;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * pageNo and loadState follow the detail screen's liker paging: loadState is 1 while pages remain
 * and -1 at the end, and pageNo is rolled back on failed loads.
 */
@Deprecated
public class DoctorDynamicActivity extends BaseActivity implements KJListView.KJListViewListener {

    TextView title;
    KJListView listview;
    TextView layoutView;

    private DoctorDynamicAdapter adapter;
    /**
     * Raw list view position of the last tapped row, reused when the detail screen returns.
     */
    private int clickedPosition;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private int loadState = 1;
    private int pageNo = 1;
    /**
     * Backing list shared with the adapter; parseResult changes it and then notifies the adapter.
     */
    private List<MyDynamicBean.ResultEntity.ResultEntityBean> dynamicList = new ArrayList<>();
    private static final String TAG = DoctorDynamicActivity.class.getSimpleName();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctordynamic);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("医生动态");
        adapter = new DoctorDynamicAdapter(dynamicList, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(dateFormat.format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position - 1 turns the list view position into the dynamicList index, so
                // position 1 is element 0.
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeEntity", dynamicList.get(position - 1));
                startActivityForResult(AllDoctorDynamicDetailActivity.callIntent(DoctorDynamicActivity.this, bundle), 0);
            }
        });

        // The adapter reports a data position and its item; doLike and doUnlike add one to the
        // position when redrawing.
        adapter.setOnGreatChangedListener(new DoctorDynamicAdapter.OnGreatChangedListener() {
            @Override
            public void onClick(int position, MyDynamicBean.ResultEntity.ResultEntityBean bean) {

                /** 已赞则取消点赞 **/
                if (bean.getIsup() == 1) {
                    doUnlike(position, bean);
                } else {
                    doLike(position, bean);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, which parseResult clears before adding rows.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNo += 1;
        loadData();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** 查询数据参数返回 **/
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Bundle.getInt yields 0 for any key the detail screen didn't set; data must be
            // non-null when the result is RESULT_OK.
            Bundle bundle = data.getExtras();
            int isUp = bundle.getInt(AllDoctorDynamicDetailActivity.INTENT_KEY_IS_UP);
            int upNum = bundle.getInt(AllDoctorDynamicDetailActivity.INTENT_KEY_UP_NUM);
            int selectNum = bundle.getInt(AllDoctorDynamicDetailActivity.INTENT_KEY_SELECT_NUM);

            // clickedPosition is already a list view position, so it is passed without an offset.
            adapter.updataItem(listview, clickedPosition, isUp, upNum, selectNum);
        }
    }

    /**
     * 拉取医生动态
     */
    private void loadData() {
        if (!isNetConnectedWithHint()) {
            // Without a connection a load-more advance is undone, for example 3 back to 2, and the
            // pull state ends with the last loadState.
            if (pageNo > 1) {
                pageNo--;
            }
            listview.stopRefreshData(loadState);
            return;
        }
        stopBaseTask();
        // Asks for 20 items of pageNo, with the doctor id from shared preferences (null if unset)
        // and the current doctor uid.
        baseTask = new AbsBaseTask(activity,
                JSONObjectUtil.doctorMainDoctorDynamicBodyJson(pageNo, 20, mSharedPrefUtil.getString("doctorid", null), BaseDataInfoUtil.getDoctorUId(appContext)),
                "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/queryPage",
                TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                parseResult(result);
            }

            @Override
            public void doOnFinallyBlock() {
                listview.setRefreshTime(dateFormat.format(new Date()));
                listview.stopRefreshData(loadState);
                // Shows the placeholder instead of the list whenever dynamicList is empty after a
                // load, whether it succeeded or not.
                if (dynamicList.isEmpty()) {
                    layoutView.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    layoutView.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * 解析json数据
     */
    private void parseResult(String result) throws JSONException, IOException {
        JSONObject object = (JSONObject) new JSONTokener(result).nextValue();

        if (object.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
            if (pageNo == 1) {
                dynamicList.clear();
            }
            MyDynamicBean bean = new Gson().fromJson(result, MyDynamicBean.class);
            // Compares the requested page with the total, so page 2 of 3 gives 1 and page 3 of 3
            // gives -1.
            if (pageNo < bean.getResult().getTotalPageCount()) {
                loadState = 1;
            } else {
                loadState = -1;
            }
            dynamicList.addAll(bean.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            // A failure code keeps load-more on and undoes a later page; on page 1 the current
            // rows stay.
            loadState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
        }

    }

    /**
     * 点赞
     */
    private void doLike(final int position, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        if (!isNetConnectedWithHint()) {
            return;
        }

        /** 请求参数json设置 */
        String params = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), item.getId() + "");

        AgentService topicService = AgentClient.createService(AgentService.class);
        topicService.upnotice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        item.setUpnum(item.getUpnum() + 1);
                        item.setIsup(1);
                        // position is a data index, so one is added to get the list view row;
                        // upnum 4 becomes 5.
                        adapter.updataItem(listview, position + 1, item.getIsup(), item.getUpnum(), item.getSelectnum());
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void doUnlike(final int position, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        if (!isNetConnectedWithHint()) {
            return;
        }

        /** 请求参数json设置 */
        String params = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), item.getId() + "");

        AgentService topicService = AgentClient.createService(AgentService.class);
        topicService.unnotice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Keeps the count from going below zero, so 0 stays 0 and 3 becomes 2.
                        if (item.getUpnum() >= 1) {
                            item.setUpnum(item.getUpnum() - 1);
                        } else {
                            item.setUpnum(0);
                        }
                        item.setIsup(0);
                        adapter.updataItem(listview, position + 1, item.getIsup(), item.getUpnum(), item.getSelectnum());
                    }
                });
    }

}
