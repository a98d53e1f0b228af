/*
 * Paged list of study items for one union, loaded from one of two endpoints. initView reads the
 * type and union id from the intent and sets the title. onRefreshData fetches a page and passes it
 * to setData for StudyListAdapter, which uses a video layout for item type 2 and a text-and-image
 * layout for type 1. Tapping a video item opens the forum detail screen; any other item opens
 * StudyDetailActivity.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.yilianti.bean.StudyMultiItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StudyListActivity extends BaseRecyclerViewActivity {

    /**
     * Created in initView and passed to the adapter by getAdapter.
     */
    private List<StudyMultiItem> items;

    private String mtcId;

    /**
     * Next page to request; it starts at 1 and goes up by one after each successful load.
     */
    private int pageNo = 1;

    /**
     * initView replaces this default with the intent extra, so a launch without that extra leaves
     * it null and the title unset.
     */
    private String diseaseTypeId = "3";

    /**
     * Stays empty in this class, so onRefreshData leaves typeid out of the request.
     */
    private String typeId = "";

    public static void callIntent(Context mContext, String diseaseTypeId, String mtcid) {
        Intent intent = new Intent(mContext, StudyListActivity.class);
        intent.putExtra("diseaseTypeId", diseaseTypeId);
        intent.putExtra("mtcid", mtcid);
        mContext.startActivity(intent);
    }

    /**
     * Same as the three-argument form but also passes a group id, which makes onRefreshData use
     * the group study endpoint.
     */
    public static void callIntent(Context mContext, String diseaseTypeId, String groupId, String mtcid) {
        Intent intent = new Intent(mContext, StudyListActivity.class);
        intent.putExtra("diseaseTypeId", diseaseTypeId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("mtcid", mtcid);
        mContext.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_study_list);
    }

    @Override
    public void initView() {
        diseaseTypeId = getIntent().getStringExtra("diseaseTypeId");
        mtcId = getIntent().getStringExtra("mtcid");
        String topTitle = null;
        // Only "1", "2" and "3" get a title; any other value, including null, passes null to
        // setMyActTitle.
        if ("3".equals(diseaseTypeId)) {
            topTitle = "讲座";
        } else if ("2".equals(diseaseTypeId)) {
            topTitle = "病例学习";
        } else if ("1".equals(diseaseTypeId)) {
            topTitle = "专业知识";
        }
        setMyActTitle(topTitle);
        items = new ArrayList<StudyMultiItem>();
        setEmptyView(R.drawable.water_knowledge);
    }

    @Override
    public RecyclerView getRecyClerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new StudyListAdapter(items);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        StudyMultiItem item = (StudyMultiItem) adapter.getData().get(position);
        // Type 2 items open ExpertForumDetailActivity with the id parsed by Integer.valueOf, so a
        // non-numeric id throws NumberFormatException; every other type opens the web detail page
        // with the id string.
        if (item.getItemType() == 2) {
            ExpertForumDetailActivity.startAty(activity, Integer.valueOf(item.getId()));
        } else {
            startActivity(StudyDetailActivity.getIntent(appContext, item.getId()));
        }
    }

    /**
     * Registers two layouts keyed by item type, which the base multi-item adapter matches against
     * each item's getItemType.
     */
    class StudyListAdapter extends BaseMultiItemQuickAdapter {
        public StudyListAdapter(List<StudyMultiItem> datas) {
            super(datas);
            addItemType(1, R.layout.adapter_activity_study_list);
            addItemType(2, R.layout.adapter_activity_study_video);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (StudyMultiItem) item);
        }

        protected void bindItem(BaseViewHolder helper, final StudyMultiItem item) {
            if (item.getItemType() == 2) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getHospitalname());
                helper.setText(R.id.tv_doctor, String.format("主讲: %s", item.getDoctorname()));
                helper.setText(R.id.tv_playnum, String.format("%s次播放 %s次评论", item.getSeenum(), item.getCommentnum()));
                helper.setText(R.id.tv_time, item.getTime_len());
                ImageView ivVideo = helper.getView(R.id.iv_video);
                Glide.with(activity).load(item.getVedio_picurl()).into(ivVideo);
            } else {
                // An empty image url skips loading, and the image view is left as it was.
                if (!TextUtils.isEmpty(item.getImgurl())) {
                    Glide.with(activity).load(item.getImgurl()).into((ImageView) helper.getView(R.id.adapter_activity_study_list_img));
                }
                // Each badge is shown only for the string "1"; null or any other value hides it.
                if ("1".equals(item.getIstop())) {
                    helper.setVisible(R.id.adapter_study_list_is_top, true);
                } else {
                    helper.setVisible(R.id.adapter_study_list_is_top, false);
                }
                if ("1".equals(item.getQuintessence())) {
                    helper.setVisible(R.id.adapter_study_list_jing_hua, true);
                } else {
                    helper.setVisible(R.id.adapter_study_list_jing_hua, false);
                }
                helper.setText(R.id.adapter_activity_study_list_content, item.getTitle());
            }
        }
    }

    @Override
    public void onRefreshData() {
        // Example: with type "2", group "g1" and pageNo 1, the request sends currentPageNo 1,
        // pageSize 20, mtcid, type "2" and groupid "g1" to getGroupStudyList. Without a group id,
        // the same fields minus groupid go to getStudyList.
        JsonObject params = new JsonObject();
        params.addProperty("currentPageNo", pageNo);
        params.addProperty("pageSize", 20);
        params.addProperty("mtcid", mtcId);
        // 1、专业知识
        // 2、病例学习
        // 3、讲座
        params.addProperty("type", diseaseTypeId);
        // 类型id
        if (!TextUtils.isEmpty(typeId)) {
            params.addProperty("typeid", typeId);
        }

        String groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            params.addProperty("groupid", groupId);
        }

        (!TextUtils.isEmpty(groupId)
                ? AgentClient.createService(AgentService.class).getGroupStudyList(params.toString())
                : AgentClient.createService(AgentService.class).getStudyList(params.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<StudyMultiItem>>(this) {

                    @Override
                    public void onSuccess(PageResult<StudyMultiItem> resultPage) {
                        onPageLoaded(resultPage);
                    }

                    protected void onPageLoaded(PageResult<StudyMultiItem> resultPage) {
                        // setData receives the page's items and the total page count. pageNo rises
                        // only after a successful page, so a failed request asks for the same page
                        // again.
                        setData(resultPage.getResult(), resultPage.getTotalPageCount());
                        pageNo++;
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // 忽略错误
                    }
                });

    }
}
