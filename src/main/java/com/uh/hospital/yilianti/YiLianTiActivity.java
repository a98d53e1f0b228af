/*
 * Shows one group, identified by mtcid, as a RecyclerView whose header comes from
 * YiLianTiMainHolder and whose rows are study items. init reads mtcid and mtype from the launching
 * Intent, builds the list and sends two independent requests: loadIndex fills the header and
 * loadData fills the rows. A group picked in YiLianTiListActiivty comes back through
 * onActivityResult, which stores it, updates the holder and reloads both parts. Tapping a row
 * opens a detail screen chosen by the item's type.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.binding.DataBindingAdapter;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.yilianti.bean.StudyMultiItem;
import com.uh.hospital.yilianti.bean.YLTIndexBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YiLianTiActivity extends YiLianTiUseCaseActivity {
    private RecyclerView recyclerView;

    private String mtcId;
    private String mType;
    //加载recycleview的adapter
    private DataBindingAdapter adapter;
    private YiLianTiMainHolder mainHolder;

    /**
     * The two extra keys written here are the ones init and onActivityResult read back.
     */
    public static Intent callIntent(Context context, String mtcId, String mtype) {
        Intent intent = new Intent(context, YiLianTiActivity.class);
        intent.putExtra("mtcid", mtcId);
        intent.putExtra("mtype", mtype);
        return intent;
    }

    /**
     * No component is set, so this Intent cannot start an activity; YiLianTiListActiivty passes it
     * to setResult to hand back its pick.
     */
    public static Intent callIntent(String mtcId, String mtype) {
        Intent intent = new Intent();
        intent.putExtra("mtcid", mtcId);
        intent.putExtra("mtype", mtype);
        return intent;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_yilianti_home);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        BaseDataInfoUtil.clearFamilyNumberData(appContext);

        mtcId = getIntent().getStringExtra("mtcid");
        mType = getIntent().getStringExtra("mtype");
        recyclerView = findViewById(R.id.recycler_view);
        // The holder keeps its own copies of mtcid and mtype for its buttons, so onActivityResult
        // must update it through setMtcid and setMtype whenever they change.
        mainHolder = new YiLianTiMainHolder(YiLianTiActivity.this, mtcId, mType);
        adapter = new DataBindingAdapter(R.layout.adapter_activity_yi_lian_ti, 1);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0F).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.addHeaderView(mainHolder.getView());
        loadIndex(mtcId);
        loadData(mtcId);
    }

    @Override
    public void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 opens the forum detail with the id parsed by Integer.valueOf, so that id
                // must be a decimal number or the call throws. Type 1 opens the study detail, and
                // any other type does nothing.
                StudyMultiItem item = (StudyMultiItem) adapter.getData().get(position);
                if (item.getItemType() == 2) {
                    ExpertForumDetailActivity.startAty(activity, Integer.valueOf(item.getId()));
                } else if (item.getItemType() == 1) {
                    startActivity(StudyDetailActivity.getIntent(appContext, item.getId()));
                }
            }
        });
    }

    /**
     * 切换医联体后，重置所有数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the list without a pick returns no Intent, so nothing is reset;
        // resultCode is not checked.
        if (null == data) return;
        switch (requestCode) {
            // Request code 0 matches the one YiLianTiMainHolder passes to startActivityForResult
            // for its switch button.
            case 0:
                // The picked id is stored first, then the fields and the holder are updated, so
                // both reloads and later button taps use the new id.
                BaseDataInfoUtil.putMtcId(appContext, data.getStringExtra("mtcid"));
                mtcId = data.getStringExtra("mtcid");
                mType = data.getStringExtra("mtype");
                mainHolder.setMtcid(mtcId);
                mainHolder.setMtype(mType);
                loadIndex(mtcId);
                loadData(mtcId);
                break;
        }
    }

    /**
     * 根据mtcid获取医联体首页信息
     */
    private void loadIndex(String mtcid) {

        // Offline, the header keeps its current content and no request is sent.
        if (!isNetConnectedWithHint()) return;

        //设置请求参数
        JsonObject obj = new JsonObject();
        obj.addProperty("mtcid", mtcid);
        obj.addProperty("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(activity));
        obj.addProperty("deptuid", BaseDataInfoUtil.getDoctorUDeptId(activity));

        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // showIndex may touch views directly.
        AgentClient.createService(AgentService.class).yiLianTiIndex(obj.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<YLTIndexBean>(this, true) {
                    @Override
                    public void onSuccess(YLTIndexBean data) {
                        showIndex(data);
                    }

                    public void showIndex(YLTIndexBean yltIndexBeanResultBean) {

                        BaseDataInfoUtil.putIsHeartHos(appContext, yltIndexBeanResultBean.getType());
                        mainHolder.setViewData(yltIndexBeanResultBean);


                    }
                });

    }

    /**
     * 根据mtcid获取学习列表
     */
    public void loadData(String mtcid) {
        //设置请求参数
        JsonObject obj = new JsonObject();
        // Always asks for the first page of 10 items; no later pages are fetched here.
        obj.addProperty("currentPageNo", 1);
        obj.addProperty("pageSize", 10);
        obj.addProperty("mtcid", mtcid);

        AgentClient.createService(AgentService.class).getStudyList(obj.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<StudyMultiItem>>(this) {
                    @Override
                    public void onSuccess(PageResult<StudyMultiItem> data) {
                        showList(data);
                    }

                    public void showList(PageResult<StudyMultiItem> pageResult) {

                        // Old rows are cleared and the list redrawn before adding, so rows from
                        // two groups never mix; a null page leaves the list empty.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        if (pageResult != null) {
                            adapter.addData(pageResult.getResult());
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
