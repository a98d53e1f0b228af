/*
 * Shows a disease zone's notices in a paged pull-to-refresh list, with edit and delete actions on
 * each item. onRefresh and onResume reset to page 1, and onLoadMore advances the page; each then
 * calls loadData, which posts the zone id and page number and hands the reply to parseResult.
 * parseResult replaces or appends adapter items and sets pullState, which the request's finally
 * block passes to the list before switching between the list and the empty placeholder. Deletions
 * run as separate tasks tracked in pendingTasks. The host activity must be a DiseaseAreaActivity,
 * because it is cast to one for the zone id.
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

public class DiseaseFragment4 extends BaseFragment implements KJListView.KJListViewListener {
    private static final String TAG = DiseaseFragment4.class.getSimpleName();
    KJListView mListView;
    TextView mTvWater;
    private DiseaseAreaKnowadgeAdapter adapter;
    /**
     * Formats the "last refreshed" label as hours and minutes, set in init and after every list
     * request.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    // 1: more pages can be loaded, -1: no more data
    private int pullState = 1;
    /**
     * One-based page number sent with each list request; parseResult uses it to decide between
     * replacing and appending items.
     */
    private int pageNo = 1;
    /**
     * Delete requests kept apart from the list request, so onDestroyView can stop them separately.
     */
    private List<BaseTask> pendingTasks=new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_knowadge, container, false);
    }

    @Override
    public void init(View mView, Bundle savedInstanceState) {
        adapter = new DiseaseAreaKnowadgeAdapter(mActivity,null, BaseDataInfoUtil.getDoctorUId(mActivity));
        mListView.setAdapter(adapter);
        mListView.setKJListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
        // Shows the refresh header at once; onResume also requests page 1 when the fragment
        // becomes visible.
        mListView.startRefresh();
    }

    @Override
    public void setListener() {
        adapter.setClickPopMenuListener(new DiseaseAreaKnowadgeAdapter.ClickPopMenuListener() {
            @Override
            public void onClick(int type,final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean knnowadgeBean) {
                // Type 0 opens the edit screen; any other type asks for confirmation before
                // deleting.
                if (type == 0) {
                    startActivity(UpdateDiseaseActivity.CallIntent(mActivity, 3, knnowadgeBean,((DiseaseAreaActivity)mActivity).getmZoneId()));
                } else {
                    new AlertDialog(mActivity).builder().setTitle(mActivity.getString(R.string.delect_ok)).setMsg("删除后不可恢复，是否继续？")
                            .setPositiveButton("确认删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteItem(knnowadgeBean);
                                }
                            }).setNegativeButton(mActivity.getString(R.string.cancle)).show();
                }
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),false, true));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiseaseKnowadgeResult.ResultBean.KnnowadgeBean knnowadgeBean = (DiseaseKnowadgeResult.ResultBean.KnnowadgeBean) parent.getAdapter().getItem(position);
                // Null is skipped, so a position that yields no notice opens nothing.
                if (knnowadgeBean != null) {
                    startActivity(DiseaseAreaDetailActivity.callIntent(mActivity, knnowadgeBean, 3));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes parseResult clear the old items before adding the new ones.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // When offline, the footer is stopped with the current pullState and the page is not
        // advanced.
        if (!isNetConnectedWithHint()) {
            mListView.stopRefreshData(pullState);
            return;
        }
        // The page is advanced before the request; parseResult steps it back if nothing comes
        // back. For example, page 2 becomes 3, and an empty reply returns it to 2, so the next
        // pull asks for page 3 again.
        pageNo += 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume brings back changes made in the edit or detail
        // screens.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter!=null){
            adapter.cleanUp();
        }
        // Stops any delete requests still tracked when the view goes away.
        super.stopBaseTask(pendingTasks);
    }

    private void loadData() {
        if (!isNetConnectedWithHint()) { mListView.stopRefreshData(pullState); return; }
        // Called before baseTask is replaced by the new request.
        super.stopBaseTask();
        baseTask = new AbsBaseTask(mActivity, JSONObjectUtil.dieaseAreaKnowadgeFormJson(((DiseaseAreaActivity)mActivity).getmZoneId(),pageNo),
                "https://doctor-api.example/Agent_Doctor/doctor/zone/queryZoneNoticeList", TAG) {
            @Override
            public void onResponse(String data) throws Exception {
                parseResult(data);
            }

            @Override
            public void doOnFinallyBlock() {
                // The finally block runs whether or not parsing succeeded, so the spinner always
                // stops and the placeholder reflects the adapter's final contents.
                mListView.setRefreshTime(timeFormat.format(new Date()));
                mListView.stopRefreshData(pullState);
                if (adapter.isEmpty()) {
                    mTvWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.water_notice, 0, 0);
                    mTvWater.setText(getString(R.string.fragment_disease_notice_no));
                    mTvWater.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mTvWater.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        };
        baseTask.executeShowDialog(true, baseTaskList);
    }

    private void parseResult(String data) throws JSONException {
        DiseaseKnowadgeResult result = new Gson().fromJson(data, DiseaseKnowadgeResult.class);
        // Items are taken only when the code matches the success constant (compared as a string),
        // the result is non-null and the list is non-empty.
        if (MyConst.DOWN_RESULT_SUCC.equals(String.valueOf(result.getCode())) && result.getResult() != null && result.getResult().getResult().size() > 0) {
            if (pageNo == 1) {
                this.adapter.clear();
            }
            // For example, current page 2 of 3 keeps pullState at 1, which allows more loading,
            // while page 3 of 3 sets it to -1.
            if (result.getResult().getCurrentPageNo() < result.getResult().getTotalPageCount()) {
                pullState = 1;
            } else {
                pullState = -1;
            }
            this.adapter.addAll(result.getResult().getResult());
        } else {
            // A failed or empty reply keeps load-more enabled and steps pageNo back, but never
            // below 1.
            pullState = 1;
            if(pageNo>1){
                pageNo-=1;
            }
            UIUtil.showToast(mActivity, R.string.readnull);
        }
    }

    private void deleteItem(final DiseaseKnowadgeResult.ResultBean.KnnowadgeBean bean) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops earlier delete requests before this one is started.
        stopBaseTask(pendingTasks);
        BaseTask task = new AbsBaseTask(mActivity,
                JSONObjectUtil.dieaseAreaDeleteFormJson(bean.getId(), bean.getDoctoruid()), "https://doctor-api.example/Agent_Doctor/doctor/zone/deleteZoneNotice", TAG) {
            @Override
            public void onResponse(String data) throws Exception {
                AddDynamic addDynamic = new Gson().fromJson(data, AddDynamic.class);
                if (MyConst.DOWN_RESULT_SUCC.equals(addDynamic.getCode())) {
                    UIUtil.showToast(context, "删除成功");
                    // On success the item is removed from the adapter directly, without reloading
                    // the list.
                    adapter.remove(bean);
                } else {
                    UIUtil.showToast(context, "删除失败");
                }

            }
        };
        task.executeAndAddTaskList(pendingTasks);
    }

}
