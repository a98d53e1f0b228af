/*
 * Shows a paged list of study items for the mtcid passed in the launching intent, filtered by one
 * of three tag buttons. Each request posts a JSON body with the current page, a fixed page size of
 * 20, the mtcid, the list type chosen by the active tag and an optional typeid, then hands the
 * page to setData and advances pageNo. A tag click restyles the three tags, resets paging and the
 * filter, clears the adapter data and loads again. Items of type 2 are drawn with the video layout
 * and open ExpertForumDetailActivity; all others use the article layout and open
 * StudyDetailActivity.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.uh.hospital.yilianti.bean.StudyTypeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JktyStudyListActivity extends BaseRecyclerViewActivity {

    /**
     * Tag buttons; they are assigned from the layout by JktyStudyListActivity_ViewBinding, not
     * inside this class.
     */
    TextView mTvTag1;
    TextView mTvTag2;
    TextView mTvTag3;
    private TextView [] tagViews;
    /**
     * Backing list handed to the adapter in getAdapter; it starts empty in initView.
     */
    private List<StudyMultiItem> items;
    /**
     * Page to request next: 1 after a tag reset, then incremented after each successful load, so
     * repeated onRefreshData calls walk forward page by page.
     */
    private int pageNo = 1;
    /**
     * Sent as the request's type; it defaults to "3", the same value the first tag sets.
     */
    private String listType = "3";
    /**
     * Sent as typeid only when non-empty; every tag handler resets it to empty.
     */
    private String typeId = "";


    /**
     * The mtcid extra is read back with getStringExtra on every load rather than copied into a
     * field.
     */
    public static Intent callIntent(Context context, String mtcid) {
        Intent intent = new Intent(context, JktyStudyListActivity.class);
        intent.putExtra("mtcid", mtcid);
        return intent;
    }


    /**
     * Builds an intent that carries only the type under its extra key, with no target component
     * set.
     */
    public static Intent callIntent(StudyTypeBean.Type type) {
        Intent intent = new Intent();
        intent.putExtra("com.uh.hospital.yilianti.StudyListActivity_type", type);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_jkty_study_list);
    }

    @Override
    public void initView() {
        setMyActTitle("学习园地");
        // The array copies whatever the three tag fields hold at this moment, so they must already
        // be bound when initView runs or selectTag will meet null entries.
        tagViews = new TextView[]{
                mTvTag1,
                mTvTag2,
                mTvTag3
        };
        items = new ArrayList<>();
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
        // Reads the item from the adapter's own data, so position must index that list.
        StudyMultiItem item = (StudyMultiItem) adapter.getData().get(position);
        // Type 2 items need a numeric id here; Integer.valueOf throws NumberFormatException if it
        // is not.
        if (item.getItemType() == 2) {
            //跳转至视频界面
            ExpertForumDetailActivity.startAty(activity, Integer.valueOf(item.getId()));
        } else {
            startActivity(StudyDetailActivity.getIntent(appContext, item.getId()));
        }
    }


    @Override
    public void onRefreshData() {
        // Example: on the first load after tag 2 is clicked, the body has currentPageNo 1,
        // pageSize 20, the mtcid, type "2" and no typeid.
        final JsonObject body = new JsonObject();
        body.addProperty("currentPageNo", pageNo);
        body.addProperty("pageSize", 20);
        body.addProperty("mtcid", getIntent().getStringExtra("mtcid"));
        body.addProperty("type", listType);
        if (!TextUtils.isEmpty(typeId)) {
            body.addProperty("typeid", typeId);
        }

        AgentService service = AgentClient.createService(AgentService.class);
        service.getStudyList(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<StudyMultiItem>>(this) {
                    @Override
                    public void onSuccess(PageResult<StudyMultiItem> result) {
                        // pageNo advances only here, so a failed request leaves it unchanged and
                        // the next call asks for the same page again.
                        setData(result.getResult(), result.getTotalPageCount());
                        pageNo++;
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }


    /**
     * Each tag handler follows the same order: restyle, reset pageNo and the filter, clear the
     * current rows, then request page 1. Tag 1 sends type "3", tag 2 sends "2" and tag 3 sends
     * "1".
     */
    public void onTag1Click() {
        selectTag(mTvTag1);
        pageNo = 1;
        listType = "3";
        typeId = "";
        // Clears the adapter's list before the request, so rows from the previous filter are
        // dropped before page 1 of the new one arrives.
        mAdapter.getData().clear();
        onRefreshData();
    }

    public void onTag2Click() {
        selectTag(mTvTag2);
        pageNo = 1;
        listType = "2";
        typeId = "";
        mAdapter.getData().clear();
        onRefreshData();
    }

    public void onTag3Click() {
        selectTag(mTvTag3);
        pageNo = 1;
        listType = "1";
        typeId = "";
        mAdapter.getData().clear();
        onRefreshData();
    }

    /**
     *  设置tag样式
     */
    private void selectTag(TextView textView){
        System.gc();
        for (TextView t : tagViews) {
            // Matches by view id: the tag whose id equals the argument's gets white text on
            // shape_textback2, and the others get blue text on shape_textback5.
            if (t.getId() == textView.getId()) {
                t.setTextColor(ContextCompat.getColor(this, R.color.white));
                t.setBackgroundResource(R.drawable.shape_textback2);
            } else {
                t.setTextColor(ContextCompat.getColor(this, R.color.blue));
                t.setBackgroundResource(R.drawable.shape_textback5);
            }
        }
    }

    /**
     * 知识列表Adapter
     */
    class StudyListAdapter extends BaseMultiItemQuickAdapter {

        /**
         * Registers layouts for item types 1 and 2; the multi-item base class picks the layout
         * from each item's getItemType.
         */
        public StudyListAdapter(List<StudyMultiItem> data) {
            super(data);
            addItemType(1, R.layout.adapter_activity_study_list);
            addItemType(2, R.layout.adapter_activity_study_video);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (StudyMultiItem) item);
        }

        protected void bindItem(BaseViewHolder helper, StudyMultiItem item) {
            // Video rows fill the title, hospital, speaker, play and comment counts and duration,
            // then load the cover picture with Glide.
            if (item.getItemType() == 2) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getHospitalname());
                helper.setText(R.id.tv_doctor, String.format("主讲: %s", item.getDoctorname()));
                helper.setText(R.id.tv_playnum, String.format("%s次播放 %s次评论", item.getSeenum(), item.getCommentnum()));
                helper.setText(R.id.tv_time, item.getTime_len());
                ImageView imageView = helper.getView(R.id.iv_video);
                Glide.with(activity)
                        .load(item.getVedio_picurl())
                        .into(imageView);
            } else {

                // The picture is loaded only when a URL is present; otherwise the image view is
                // left as it is.
                if (!TextUtils.isEmpty(item.getImgurl())) {
                    Glide.with(activity)
                            .load(item.getImgurl())
                            .into((ImageView) helper.getView(R.id.adapter_activity_study_list_img));
                }

                // The top and featured badges show only when their flag is exactly "1"; null or
                // any other value hides them.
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
}
