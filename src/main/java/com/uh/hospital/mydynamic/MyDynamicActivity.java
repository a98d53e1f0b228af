/*
 * Shows the signed-in doctor's own dynamics as a paged list with pull-to-refresh, load-more and a
 * popup filter by review status. pageIndex, statusFilter and refreshState are shared state: the
 * refresh, load-more, filter and onRestart handlers set them and then call loadDynamics, which
 * requests one page of 10 items and hands the response to parseDynamicList. parseDynamicList
 * clears the adapter on page 1, appends results and derives refreshState from the page counts.
 * doOnFinallyBlock then stops the list indicator with that state and swaps between the list and
 * the empty view. Row menus either open the editor or confirm and delete through a separate Rx
 * request.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.mydynamic.adapter.MyDynamicAdapter_New;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yilianti.ExpertForumDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class MyDynamicActivity extends BaseActivity implements KJListView.KJListViewListener {

    private static final String TAG = MyDynamicActivity.class.getSimpleName();
    /**
     * Pages are numbered from 1. The value is moved forward before a load-more and moved back when
     * that load cannot run or fails.
     */
    private int pageIndex = 1;
    private KJListView listView;
    private MyDynamicAdapter_New adapter;
    /**
     * A value of 1 means more pages remain and -1 means the last page was reached. Each load ends
     * by passing it to stopRefreshData.
     */
    private int refreshState = 1;
    /**
     * Read from the launching Intent, defaulting to false, and forwarded unchanged to the editor
     * and detail screens.
     */
    private Boolean isFromDeptDynamic;
    private View popupView;
    private PopupWindow popupWindow;

    // 过滤状态 全部status == null, 已发布status == 1, 未通过status = 2, 审核中status = 0
    private String statusFilter;
    /**
     * The four filter entries live in the popup. Each filter handler restyles all four so that
     * only the chosen one is highlighted.
     */
    private TextView allTab, publishedTab, reviewingTab, rejectedTab;
    TextView title;

    /**
     * Shown in place of the list whenever the adapter is empty after a load.
     */
    private View emptyView;
    private View hiddenView;

    private TextView emptyText;

    public static Intent callIntent(Context context, Boolean isFromDeptDynamic) {
        Intent ret = new Intent(context, MyDynamicActivity.class);
        ret.putExtra("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic", isFromDeptDynamic);
        return ret;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mydynamicz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The same extra key is written by callIntent and put into the detail bundle.
        isFromDeptDynamic = getIntent().getBooleanExtra("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic", false);
        emptyView =  findViewById(R.id.nodynamicz);
        emptyText=(TextView)findViewById(R.id.noDynamic);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.add_popup_dialog2, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        title = (TextView) findViewById(R.id.title);
        // These entries are looked up in popupView, not in the activity layout, because they
        // belong to the popup.
        allTab = (TextView) popupView.findViewById(R.id.all);
        publishedTab = (TextView) popupView.findViewById(R.id.yfb);
        reviewingTab = (TextView) popupView.findViewById(R.id.shz);
        rejectedTab = (TextView) popupView.findViewById(R.id.wtg);
        listView = (KJListView) findViewById(R.id.listview);
        // Starts with no data; rows arrive only through parseDynamicList.
        adapter = new MyDynamicAdapter_New(activity, null);
        adapter.setClickPopMenuListener(new MyDynamicAdapter_New.ClickPopMenuListener() {
            @Override
            public void onClick(int popMenuIndex, MyDynamicBean.ResultEntity.ResultEntityBean item) {
                // Menu index 0 edits the item. Any other index deletes it, but only after the
                // dialog's confirm button is pressed.
                if (popMenuIndex == 0)
                    startActivity(NewDynamicActivity.callIntent(activity, "编辑", item, isFromDeptDynamic));
                else {
                    new AlertDialog(activity).builder()
                            .setTitle(appContext.getString(R.string.delect_ok))
                            .setMsg("删除后不可恢复，是否继续？")
                            .setPositiveButton("确认删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDynamic(item);
                                }
                            })
                            .setNegativeButton(appContext.getString(R.string.cancle))
                            .show();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(
                new Date()));
        listView.startRefresh();
        hiddenView = findViewById(R.id.myView);
        hiddenView.setVisibility(View.GONE);

    }

    @Override
    public void setListener() {
        findViewById(R.id.newdynamic).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // New dynamics may be created only when the doctor's validation state is "1". Any
                // other state shows a toast instead.
                if ("1".equals(BaseDataInfoUtil.getDocValidatestate(activity))) {
                    startActivity(NewDynamicActivity.callIntent(activity, "新增动态", null, isFromDeptDynamic));
                } else {
                    UIUtil.showToast(activity, "您的账号还未通过审核");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MyLogger.showLogWithLineNum(5,"setOnItemClickListener position = " + position);
                if (position < 1) {
                    return;
                }
                // The list shows a header row at position 0, so item positions are one ahead of
                // adapter indexes; the header itself is skipped above.
                MyDynamicBean.ResultEntity.ResultEntityBean entity = (MyDynamicBean.ResultEntity.ResultEntityBean) adapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("noticeEntity", entity);
                bundle.putBoolean("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic", isFromDeptDynamic);
                // The bundle is used only for the non-forum branch. Forum articles open by fid,
                // while other items open the detail screen for a result with request code 0.
                if (entity.getCtype() == 1) {//表示专家论坛文章
                    ExpertForumDetailActivity.startAty(activity, entity.getFid(),1);
                } else {
                    startActivityForResult(AllDoctorDynamicDetailActivity.callIntent(activity,bundle),0);
                }
            }
        });
    }

    /**
     * Sends the delete on an io thread and handles the reply on the main thread. On success the
     * entity is removed from the adapter directly, without reloading the page.
     */
    private void deleteDynamic(final MyDynamicBean.ResultEntity.ResultEntityBean entity) {
        final String json = JSONObjectUtil.DelectDynamicBodyJson(entity.getId());
        AgentClient.createService(AgentService.class)
                .deleteDynamic(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(MyDynamicActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        UIUtil.showToast(appContext, "删除成功");
                        adapter.remove(entity);
                    }

                });
    }

    /**
     * 显示全部
     *
     *
     */
    public void allClick(View v) {
        title.setText("全部");
        allTab.setBackgroundResource(R.drawable.popu_top_press);
        publishedTab.setBackgroundResource(R.drawable.popu_middle);
        reviewingTab.setBackgroundResource(R.drawable.popu_middle);
        rejectedTab.setBackgroundResource(R.drawable.popu_bottom);
        allTab.setTextColor(getResources().getColor(R.color.blue));
        publishedTab.setTextColor(getResources().getColor(
                R.color.text_color_lowlight));
        reviewingTab.setTextColor(getResources().getColor(
                R.color.text_color_lowlight));
        rejectedTab.setTextColor(getResources().getColor(
                R.color.text_color_lowlight));
        // Resetting to page 1 makes parseDynamicList clear the adapter, so the filtered results
        // replace the old rows instead of being appended.
        pageIndex = 1;
        statusFilter = null;
        // Restores full window opacity before the popup closes.
        onDismiss();
        popupWindow.dismiss();
        // The same reset-and-reload sequence follows in each filter handler; only statusFilter and
        // the highlighted entry differ.
        loadDynamics(); //全部
    }

    /**
     * 显示已发布
     *
     */
    public void yfbClick(View v) {
        title.setText("已发布");
        allTab.setBackgroundResource(R.drawable.popu_top1);
        publishedTab.setBackgroundResource(R.drawable.popu_middle_press);
        reviewingTab.setBackgroundResource(R.drawable.popu_middle);
        rejectedTab.setBackgroundResource(R.drawable.popu_bottom);
        allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        publishedTab.setTextColor(getResources().getColor(R.color.blue));
        reviewingTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        rejectedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        pageIndex = 1;
        statusFilter = "1";
        onDismiss();
        popupWindow.dismiss();
        loadDynamics(); //已发布
    }

    /**
     * 显示未通过
     *
     *
     */
    public void wtgClick(View v) {
        title.setText("未通过");
        allTab.setBackgroundResource(R.drawable.popu_top1);
        publishedTab.setBackgroundResource(R.drawable.popu_middle);
        reviewingTab.setBackgroundResource(R.drawable.popu_middle);
        rejectedTab.setBackgroundResource(R.drawable.popu_bottom_press);
        allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        rejectedTab.setTextColor(getResources().getColor(R.color.blue));
        reviewingTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        publishedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        pageIndex = 1;
        statusFilter = "2";
        onDismiss();
        popupWindow.dismiss();
        loadDynamics(); //未通过
    }

    /**
     * 显示审核中
     *
     */
    public void shzClick(View v) {
        title.setText("审核中");
        allTab.setBackgroundResource(R.drawable.popu_top1);
        publishedTab.setBackgroundResource(R.drawable.popu_middle);
        reviewingTab.setBackgroundResource(R.drawable.popu_middle_press);
        rejectedTab.setBackgroundResource(R.drawable.popu_bottom);
        rejectedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        allTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        publishedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        reviewingTab.setTextColor(getResources().getColor(R.color.blue));
        pageIndex = 1;
        statusFilter = "0";
        onDismiss();
        popupWindow.dismiss();
        loadDynamics(); //在审核
    }

    /**
     * Sets the window alpha back to 1 and is called by every filter handler.
     */
    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Any page that arrives is applied by parseDynamicList, and doOnFinallyBlock then updates the
     * list and empty views.
     */
    private void loadDynamics() {
        // Without a network the request is skipped, so the list refresh indicator is stopped
        // and a load-more's page step is undone here.
        if (!isNetConnectedWithHint()) {
            // Undoes the increment from onLoadMore; for example, an offline load of page 3 puts
            // pageIndex back to 2.
            if (pageIndex > 1) {
                pageIndex--;
            }
            listView.stopRefreshData(refreshState);
            return;
        }

        // Cancels any task still running before a new one replaces baseTask.
        stopBaseTask();

        // The body holds the page number, a page size of 10, the stored doctoruid (default "0")
        // and statusFilter, which is null for the unfiltered view.
        baseTask = new AbsBaseTask(
                this,
                JSONObjectUtil.MyDynamicBodyJson(pageIndex, 10, mSharedPrefUtil.getString("doctoruid", "0"), statusFilter),
                "https://infdoctor.hospital.example/Agent_Doctor/doctor/doctorNotice/queryPage", TAG) {

            @Override
            public void onResponse(String response) throws Exception {
                parseDynamicList(response);
            }

            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(new SimpleDateFormat("HH:mm")
                        .format(new Date()));
                listView.stopRefreshData(refreshState);

                // Runs after every request, whether it succeeded or failed, so the empty message
                // reflects whatever the adapter now holds.
                if (!adapter.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setText("赶快发布一条动态吧，让更多地患者了解您");
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

            }
        };

        // Runs with a progress dialog and records the task in baseTaskList.
        baseTask.executeShowDialog(true, baseTaskList);

    }

    private void parseDynamicList(String response) throws JSONException {
        MyDynamicBean dynamicBean = new Gson().fromJson(response, MyDynamicBean.class);
        // All three checks must pass; a null result object or a null item list is treated as a
        // failed load.
        if (MyConst.DOWN_RESULT_SUCC.equals(dynamicBean.getCode())
                && dynamicBean.getResult() != null
                && dynamicBean.getResult().getResult() != null) {

            if (pageIndex == 1) {
                adapter.clear();
            }

            // For example, page 2 of 3 sets refreshState to 1 so load-more stays possible, while
            // page 3 of 3 sets it to -1.
            if (dynamicBean.getResult().getCurrentPageNo() < dynamicBean.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            // Appended after the optional clear, so later pages extend the list.
            adapter.addAll(dynamicBean.getResult().getResult());

        } else {
            // On failure the page is moved back so that the next load-more asks for the same page
            // again; for example, a failed page 3 leaves pageIndex at 2.
            refreshState = 1;
            if (pageIndex > 1) {
                pageIndex--;
            }
            UIUtil.showToast(MyDynamicActivity.this, R.string.readnull);
        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and keeps the current statusFilter.
        pageIndex = 1;
        loadDynamics();
    }

    @Override
    public void onLoadMore() {
        // Moved forward before the request; loadDynamics or parseDynamicList moves it back if the
        // page is not obtained.
        pageIndex++;
        loadDynamics();
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageIndex = 1;
        statusFilter = null;
        allTab.setBackgroundResource(R.drawable.popu_top_press);
        publishedTab.setBackgroundResource(R.drawable.popu_middle);
        reviewingTab.setBackgroundResource(R.drawable.popu_middle);
        rejectedTab.setBackgroundResource(R.drawable.popu_bottom);
        allTab.setTextColor(getResources().getColor(R.color.blue));
        publishedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        reviewingTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        rejectedTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        loadDynamics();
    }

    @Override
    public void onDestroy() {
        // Guarded because the adapter is created in init. cleanUp runs before the superclass
        // teardown.
        if (adapter != null)
            adapter.cleanUp();
        super.onDestroy();
    }

}
