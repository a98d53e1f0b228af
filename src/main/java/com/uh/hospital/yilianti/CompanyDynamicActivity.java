/*
 * Shows a paged, pull-to-refresh list of news items for the id passed in the "mtcid" extra, and
 * opens a web detail screen when a row is tapped. The list's refresh and load-more callbacks set
 * currentPage and then call loadData, which shows the error view when offline and otherwise
 * requests that page. The response handler clears the adapter for page 1, appends the returned
 * rows, and records in loadState whether more pages remain. The finally hook passes loadState to
 * stopRefreshData, and a failed request steps currentPage back so the same page is asked for
 * again.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yilianti.bean.CompanyDynamicListBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 企业动态列表
 *
 */
public class CompanyDynamicActivity extends YiLianTiUseCaseActivity implements KJListView.KJListViewListener {

    /**
     * Assigned by CompanyDynamicActivity_ViewBinding from the layout, and set back to null when it
     * unbinds.
     */
    KJListView mKJListView;
    TextView mWatermark;

    private MyQuickAdapter<CompanyDynamicListBean.DynamicBean> adapter;
    /**
     * Formats the "last refreshed" label as hour and minute in the device locale, for example
     * 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 1 means more pages can be loaded and -1 means the last page was reached; it is handed to
     * stopRefreshData after each successful response or exception.
     */
    private int loadState = 1;
    /**
     * One-based page number sent with each request: reset to 1 on refresh, incremented on
     * load-more, and decremented again when a later page fails.
     */
    private int currentPage = 1;

    @Override
    public String getTitleString() {
        return getString(R.string.activity_company_dynamic_title);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_company_dynamic);
    }

    /**
     * The id travels under "mtcid", and requestDynamicList reads that same key back for every page
     * request.
     */
    public static Intent callIntent(final Context context, String id) {
        Intent intent = new Intent(context, CompanyDynamicActivity.class);
        intent.putExtra("mtcid", id);
        return intent;
    }

    @Override
    public void init(final Bundle savedInstanceState) {
        // Text and top icon shown by the empty-state view when a page comes back with no news.
        mWatermark.setText("暂无新闻动态");
        mWatermark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_yilianti_dynamic, 0, 0);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(dateFormat.format(new Date()));
        mKJListView.startRefresh();
        // The adapter starts empty; rows arrive only through the request callback.
        adapter = createAdapter(appContext, R.layout.adapter_activity_company_dynamic);
        mKJListView.setAdapter(adapter);
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row through the list's own adapter, then opens the detail page
                // with that row's id.
                CompanyDynamicListBean.DynamicBean dynamicBean = (CompanyDynamicListBean.DynamicBean) parent.getAdapter().getItem(position);
                startActivity(CompanyDynamicDetailActivity.getIntent(appContext, dynamicBean.getId()));
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.id.activity_company_dynamic_listview;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success handler clear the old rows instead of appending
        // to them.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the failure branches undo this so that a
        // later load-more asks for the same page again.
        currentPage++;
        loadData();
    }

    /**
     * 点击错误页重新加载
     */
    @Override
    public void onClickErrorView() {
        // Retrying keeps currentPage as it is, so the page that failed is requested again.
        loadData();
    }

    private void loadData() {
        // With no network no request is sent; only the error view is shown.
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else {
            requestDynamicList();
        }
    }

    /**
     * 请求动态列表接口
     */
    private void requestDynamicList() {
        // Request body built from the current page number and the id given to callIntent.
        String jsonString = YiLianTiJsonObjectUtil.companyDynamicFormJson(currentPage, getIntent().getStringExtra("mtcid"));
        getUseCase().getDynamicList(jsonString, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                CompanyDynamicListBean responseBean = new Gson().fromJson(response, CompanyDynamicListBean.class);
                // Only page 1 clears the adapter, so a refresh replaces the rows while later pages
                // are added below them.
                if (currentPage ==1){
                    adapter.clear();
                }
                // Rows are only shown when code is 1, err_code is 0 and both result levels are
                // non-null.
                if (1 == responseBean.getCode() && responseBean.getErr_code() == 0
                        && responseBean.getResult() != null && responseBean.getResult().getResult() != null) {
                    //如果当前是第几页 小于总共是几页
                    if (responseBean.getResult().getCurrentPageNo() < responseBean.getResult().getTotalPageCount()) {
                        // Example: currentPageNo 2 of totalPageCount 3 keeps loadState at 1; page
                        // 3 of 3 sets it to -1 to mark the last page.
                        loadState = 1;
                    } else {
                        loadState = -1;
                    }
                    adapter.addAll(responseBean.getResult().getResult());
                    showContentView();
                } else if (1 == responseBean.getCode() && 1 == responseBean.getErr_code()) {
                    //暂无新闻动态
                    showEmptyView();
                } else if (responseBean.getCode() == 0 && 2 == responseBean.getErr_code()) {
                    //请求失败
                    UIUtil.showToast(appContext, responseBean.getMsg());
                    // On err_code 2 the server message is shown and the page is rolled back: a
                    // failed load-more to page 3 returns currentPage to 2, so the next load-more
                    // asks for page 3 again.
                    loadState = 1;
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }
            }

            @Override
            public void onSuccessFinallyBlock() {
                // Runs after the success handling, whatever branch was taken, to update the time
                // label and end the refresh or load indicator with the new loadState.
                mKJListView.setRefreshTime(dateFormat.format(new Date()));
                mKJListView.stopRefreshData(loadState);
            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable e) {
                // Same rollback as the error branch, so an exception while loading page 3 leaves
                // currentPage at 2.
                loadState = 1;
                if (currentPage > 1) {
                    currentPage--;
                }
                mKJListView.stopRefreshData(loadState);
                return true;
            }
        });
    }

    /**
     * 列表适配器
     */
    private MyQuickAdapter<CompanyDynamicListBean.DynamicBean> createAdapter(Context context, int layoutResId) {
        // A raw MyQuickAdapter is created, so convert casts each item to DynamicBean before
        // binding it.
        return new MyQuickAdapter(context, layoutResId) {
            @Override
            public void convert(BaseAdapterHelper helper, Object item, int position) {
                bindItem((MyBaseAdapterHelper) helper, (CompanyDynamicListBean.DynamicBean) item, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, CompanyDynamicListBean.DynamicBean item, int position) {
                // An istop value of exactly "1" shows the pinned badge; any other value, null
                // included, hides it.
                if ("1".equals(item.getIstop())) {
                    ViewUtil.showView(helper.getView(R.id.adapter_company_dynamic_list_is_top));
                } else {
                    ViewUtil.hideView(helper.getView(R.id.adapter_company_dynamic_list_is_top), true);
                }
                helper.setText(R.id.adapter_company_dynamic_list_content, item.getTitle());
                helper.setText(R.id.adapter_company_dynamic_list_hospital, item.getHospitalname());
                // Keeps only the text before the first space in createdate, dropping the time
                // part.
                helper.setText(R.id.adapter_company_dynamic_list_time, item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")));
            }
        };
    }
}
