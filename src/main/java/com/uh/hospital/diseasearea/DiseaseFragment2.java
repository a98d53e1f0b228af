/*
 * Shows a paged, pull-to-refresh list of knowledge entries for the zone of the hosting
 * DiseaseAreaActivity, with edit, delete and open-detail actions on each row. init fills the list
 * view with an empty adapter and asks it to refresh, and onRefresh and onLoadMore set pageIndex
 * before calling loadData. loadData posts the zone id and page, handleResponse merges the parsed
 * page into the adapter, and the task's final step stops the list's loading state and switches
 * between list and watermark. pageIndex and refreshState are shared by these callbacks, and the
 * host must be a DiseaseAreaActivity because the zone id is read through a cast.
 */
package com.uh.hospital.diseasearea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.diseasearea.adapter.DiseaseAreaKnowadgeAdapter;
import com.uh.hospital.diseasearea.bean.DiseaseKnowadgeResult;
import com.uh.hospital.mydynamic.bean.AddDynamic;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import butterknife.Bind;

public class DiseaseFragment2 extends BaseFragment implements KJListView.KJListViewListener {
    private static final String tag = DiseaseFragment2.class.getSimpleName();
    @Bind(R.id.det_water)
    TextView mTvWater;

    @Bind(R.id.lv_knowadge)
    KJListView mListView;

    private DiseaseAreaKnowadgeAdapter adapter;
    /**
     * Formats the last-refresh time shown by the list as hour and minute.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private int refreshState = 1;// 1 表示还有更多页，-1 表示没有更多
    private int pageIndex = 1;// 分页索引
    /**
     * Holds the delete tasks, which are stopped before each new delete and when the view is
     * destroyed.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_knowadge, container, false);
    }

    @Override
    public void init(View v, Bundle savedInstanceState) {
        // The adapter starts with no data and gets the current doctor's uid from BaseDataInfoUtil.
        adapter = new DiseaseAreaKnowadgeAdapter(mActivity, null, BaseDataInfoUtil.getDoctorUId(mActivity));
        adapter.setKnowlFlag();
        mListView.setAdapter(adapter);
        mListView.setKJListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
        // Starts the first load; onRefresh then fetches from page 1.
        mListView.startRefresh();
    }

    @Override
    public void setListener() {
        // 0 为编辑，其他为删除
        adapter.setClickPopMenuListener(new DiseaseAreaKnowadgeAdapter.ClickPopMenuListener() {
            @Override
            public void onClick(int index, final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean knowledge) {
                // Editing opens UpdateDiseaseActivity with type 1, the entry and the zone id taken
                // from the host activity.
                if (index == 0) {
                    startActivity(UpdateDiseaseActivity.CallIntent(mActivity, 1, knowledge,
                            ((DiseaseAreaActivity) mActivity).getmZoneId()));
                } else {
                    // Deleting is confirmed first, and only the positive button calls deleteItem.
                    new AlertDialog(mActivity).builder()
                            .setTitle(mActivity.getString(R.string.delect_ok))
                            .setMsg("删除后不可恢复，是否继续？")
                            .setPositiveButton("确认删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteItem(knowledge);
                                }
                            }).setNegativeButton(mActivity.getString(R.string.cancle)).show();
                }
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));// 滑动时不暂停加载图片，快速滑动时暂停
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the view's own adapter so the position matches what the
                // list shows, and rows with no entry are ignored.
                DiseaseKnowadgeResult.ResultBean.KnnowadgeBean item = (DiseaseKnowadgeResult.ResultBean.KnnowadgeBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    startActivity(DiseaseAreaDetailActivity.callIntent(mActivity, item, 1));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so handleResponse will clear the old rows.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before loading, and loadData or handleResponse lower it again if that
        // page cannot be fetched, for example 4 back to 3.
        pageIndex++;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.cleanUp();
        }
        stopBaseTask(taskList);
    }

    private void loadData() {
        // With no network the page index steps back and the list stops waiting.
        if (!isNetConnectedWithHint()) {
            if (pageIndex > 1)
                pageIndex--;
            // Passing the current refreshState keeps the footer's more or no-more state as it was.
            mListView.stopRefreshData(refreshState);
            return;
        }
        // Stops the running load before baseTask is replaced with the new request.
        stopBaseTask();
        // The request body carries the zone id and the current pageIndex.
        baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.dieaseAreaKnowadgeFormJson(((DiseaseAreaActivity) mActivity).getmZoneId(), pageIndex),
                "https://hospital-api.example/Agent_Doctor/app/zone/queryZoneKnowledgeList", tag) {
            @Override
            public void onResponse(String response) throws Exception {
                handleResponse(response);
            }

            // Stamps the refresh time, stops the list's loading state, then shows the list when
            // the adapter has rows and the knowledge watermark text otherwise.
            @Override
            public void doOnFinallyBlock() {
                mListView.setRefreshTime(timeFormat.format(new Date()));
                mListView.stopRefreshData(refreshState);
                if (!adapter.isEmpty()) {
                    mTvWater.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    mTvWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_knowledge, 0, 0);
                    mTvWater.setText(getString(R.string.fragment_disease_knowledge_no));
                    mTvWater.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeShowDialog(true,baseTaskList);
    }

    private void handleResponse(String response) throws JSONException {
        DiseaseKnowadgeResult results = new Gson().fromJson(response, DiseaseKnowadgeResult.class);
        // A page counts as loaded only when the code matches DOWN_RESULT_SUCC, the result is
        // present and its list has at least one entry, so an empty page takes the failure branch
        // and leaves the old rows in place.
        if (MyConst.DOWN_RESULT_SUCC.equals(String.valueOf(results.getCode()))&& results.getResult() !=null &&
                results.getResult().getResult().size() > 0) {
            // Page 1 replaces the list, while later pages are appended.
            if (pageIndex == 1) {
                adapter.clear();
            }
            // For example, page 2 of 3 keeps loading more enabled with 1, and page 3 of 3 sets -1.
            if ( results.getResult().getCurrentPageNo() < results.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            adapter.addAll(results.getResult().getResult());
        } else {
            // After a failed load, more can be tried again, and the page falls back to the last
            // one that loaded.
            refreshState = 1;
            if (pageIndex > 1)
                pageIndex--;
        }
    }

    // 删除item
    private void deleteItem(final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean knowledge) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops any earlier delete still running before this one starts.
        stopBaseTask(taskList);
        // The delete request carries the entry's id and the uid of the doctor who owns it.
        new AbsBaseTask(mActivity,JSONObjectUtil.dieaseAreaDeleteFormJson(knowledge.getId(), knowledge.getDoctoruid() ),
                "https://hospital-api.example/Agent_Doctor/doctor/zone/deleteZoneKnowledge", tag) {
            @Override
            public void onResponse(String response) throws Exception {
                AddDynamic dynamic = new Gson().fromJson(response, AddDynamic.class);
                // Only on success is the row removed from the adapter, with no reload of the list.
                if (MyConst.DOWN_RESULT_SUCC.equals(dynamic.getCode())) {
                    UIUtil.showToast(context, "删除成功");
                    adapter.remove(knowledge);
                } else {
                    UIUtil.showToast(context, "删除失败");
                }
            }
        }.executeAndAddTaskList(taskList);
    }
}
