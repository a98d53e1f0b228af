/*
 * Shows a paged list of diseases on the right, filtered by a typed keyword or by a letter picked
 * from the left list, and opens a doctor list when a disease is tapped. Every path changes
 * `pageIndex`, `keyword` or `letter` and then calls `requestDiseaseList`: refresh, load-more,
 * letter clicks, search and cancel. `requestDiseaseList` posts those three values and passes the
 * reply to `handleResponse`. `handleResponse` replaces the rows on page 1, appends them on later
 * pages, and sets `refreshState`, which the list is told about when a request ends. `pageIndex` is
 * shared state and is moved back when a later page is not delivered, so the next load-more asks
 * for that page again.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.searchByDiseaseMainLeftAdapter;
import com.uh.hospital.booking.bean.SearchByDiseaseMainLeftLetterBean;
import com.uh.hospital.booking.bean.SearchDiseaseBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchByDiseaseActivityNew extends BaseActivity implements KJListView.KJListViewListener{
    private static final String TAG = SearchByDiseaseActivityNew.class.getSimpleName();

    LinearLayout mSearchLayout;
    RelativeLayout mTilteLayout;
    TextView mWatermark;
    KJListView mRightLv;
    ListView mLeftLv;
    EditText mSearchEt;

    private searchByDiseaseMainLeftAdapter leftAdapter;
    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> rightAdapter;

    /**
     * Formats the refresh-time label that is set each time a request finishes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    //1：还有更多数据，-1：没有更多数据
    private int refreshState=1;
    /**
     * One-based page number sent with each request; every new query sets it back to 1 before
     * requesting.
     */
    private int pageIndex=1;
    //search param
    private String keyword, letter;

    public static Intent callIntent(Context context) {
        return new Intent(context, SearchByDiseaseActivityNew.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_by_disease_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The left list gets 23 entries; entry 0 is the one that clears both filters on click.
        leftAdapter = new searchByDiseaseMainLeftAdapter(appContext, buildLetterList());
        mLeftLv.setAdapter(leftAdapter);

        rightAdapter = createRightAdapter(appContext, R.layout.adapter_search_by_disease_right);
        mRightLv.setAdapter(rightAdapter);
        // Registers this activity for the list's `onRefresh` and `onLoadMore` callbacks; with
        // pull-load enabled the list can trigger load-more.
        mRightLv.setKJListViewListener(this);
        mRightLv.setPullLoadEnable(true);
        mRightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        mRightLv.startRefresh();
    }

    @Override
    public void setListener() {
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索，设置成3
                pageIndex = 1;
                // `keyword` and `pageIndex` are updated for any editor action, and the request
                // only follows for the search action.
                keyword = mSearchEt.getText().toString();

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEt);

                    // An empty keyword only shows a hint and sends no request.
                    if (keyword.length() == 0) {
                        UIUtil.showToast(activity, "请输入疾病名称或拼音字头");
                    } else {
                        ViewUtil.showView(mTilteLayout);
                        ViewUtil.hideView(mSearchLayout, true);
                        // Only the text box is cleared; `keyword` keeps the typed text for the
                        // request, and `letter` keeps its last value, so both are sent.
                        mSearchEt.setText(null);//清空搜索文本
                        requestDiseaseList();
                    }
                    return true;
                }
                return false;
            }
        });

        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageIndex = 1;
                leftAdapter.setPosition(position); // 更新被点击的对象
                SearchByDiseaseMainLeftLetterBean letterBean = (SearchByDiseaseMainLeftLetterBean) parent.getAdapter().getItem(position);
                // Position 0 is the all entry: no keyword and no letter.
                if(position == 0) {
                    //点击全部，搜索关键字，拼音字头都置为null
                    keyword=null;
                    letter=null;
                    requestDiseaseList();
                }else {
                    //按拼音字头搜索，清空搜索关键字
                    keyword=null;
                    letter = letterBean.getName();
                    requestDiseaseList();
                }
            }
        });

        mRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchDiseaseBean.PageEntity.ResultEntity item= (SearchDiseaseBean.PageEntity.ResultEntity) parent.getAdapter().getItem(position);
                // Rows for which the adapter returns null are ignored.
                if(item!=null){
                    int disid = item.getDisid();
                    String disname = item.getDisname();
                    startActivity(DoctorListByDiseaseActivity.getIntent(activity, String.valueOf(disid), disname));
                }
            }
        });
    }

    public void searchBtnClick(View v) {
        //点击进入搜索模式
        ViewUtil.showView(mSearchLayout);
        ViewUtil.hideView(mTilteLayout, true);
    }

    /**
     * Clears the keyword but keeps any chosen letter, then reloads page 1 with that letter alone.
     */
    public void cancleClick(View v) {
        //点击取消搜索，恢复首页view
        mTilteLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        mSearchEt.setText(null);
        keyword=null;
        pageIndex=1;
        requestDiseaseList();
    }


    private void requestDiseaseList(){
        // When offline, the raise made by `onLoadMore` is undone (for example 3 back to 2), and
        // the list is stopped with the current `refreshState`.
        if(!isNetConnectedWithHint()){
            if(pageIndex>1){
                pageIndex--;
            }
            mRightLv.stopRefreshData(refreshState);
            return;
        }

        // Stops the tasks already in `baseTaskList` before the new task is added to it.
        stopBaseTask(baseTaskList);
        String body = JSONObjectUtil.SearchDiseaseNewFormBodyJson(pageIndex, keyword, letter);
        String url = "https://doctor.booking.example/Agent_Doctor/app/disease/queryPage";
        // The page asked for is captured so the finally block can tell whether `pageIndex` has
        // moved since.
        final int requestedPage = pageIndex;
        baseTask = new AbsBaseTask(activity, body, url, TAG) {
            // Set only after `handleResponse` returns. An error code that `handleResponse` already
            // rolled back is therefore not rolled back a second time.
            private boolean responded;

            @Override
            public void onResponse(String response) {
                handleResponse(response);
                responded = true;
            }

            @Override
            public void doOnFinallyBlock() {
                // Example: load-more raises the page from 1 to 2 and no response arrives, so 2
                // equals 2 and the page goes back to 1. If a letter tap has meanwhile reset it to
                // 1, nothing changes.
                if(!responded && requestedPage>1 && pageIndex==requestedPage){
                    pageIndex--;
                }
                mRightLv.setRefreshTime(timeFormat.format(new Date()));
                mRightLv.stopRefreshData(refreshState);

                // An empty adapter shows the watermark in place of the list.
                if(rightAdapter.getCount()==0){
                    ViewUtil.showView(mWatermark);
                    ViewUtil.hideView(mRightLv, true);
                }else{
                    ViewUtil.hideView(mWatermark, true);
                    ViewUtil.showView(mRightLv);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void handleResponse(String response){
        Gson gson = new Gson();
        SearchDiseaseBean bean = gson.fromJson(response, SearchDiseaseBean.class);

        // Rows are taken only when the code matches success and both the page and its result are
        // present.
        if(MyConst.DOWN_RESULT_SUCC.equals(bean.getCode())&&bean.getPage()!=null&&bean.getPage().getResult()!=null){

            // Page 1 replaces the rows; later pages are appended.
            if(pageIndex==1){
                rightAdapter.clear();
            }
            rightAdapter.addAll(bean.getPage().getResult());

            // Example with `totalPageCount` 3: pages 1 and 2 give 1 (more data), page 3 gives -1.
            if(pageIndex<bean.getPage().getTotalPageCount()) {
                refreshState = 1;
            }else {
                refreshState=-1;
            }

        }else{
            // On failure a later page is rolled back so it can be requested again, and the server
            // message is shown.
            if(pageIndex>1){
                pageIndex--;
            }
            UIUtil.showToast(appContext, bean.getMsg());
        }
    }

    private List<SearchByDiseaseMainLeftLetterBean> buildLetterList() {
        List<SearchByDiseaseMainLeftLetterBean> list = new ArrayList<>();
        // Entry 0 plus 22 letters; I, O, U and V are not included.
        String[] letters = new String[] {"全部","A","B","C","D","E","F","G","H"
                ,"J","K","L","M","N","P","Q","R","S","T"
                ,"W","X","Y","Z"};
        for (int i = 0; i < letters.length; i++) {
            SearchByDiseaseMainLeftLetterBean item = new SearchByDiseaseMainLeftLetterBean();
            item.setName(letters[i]);
            list.add(item);
        }
        return list;
    }

    private MyQuickAdapter<SearchDiseaseBean.PageEntity.ResultEntity> createRightAdapter(Context ctx, int layoutId){
        // Built as a raw `MyQuickAdapter`, so `convert` gets plain `Object`s and casts each one to
        // a disease entry before binding its name.
        return new MyQuickAdapter(ctx, layoutId) {
            @Override
            public void convert(BaseAdapterHelper baseAdapterHelper, Object item,int position) {
                bindRow((MyBaseAdapterHelper) baseAdapterHelper, (SearchDiseaseBean.PageEntity.ResultEntity) item, position);
            }

            protected void bindRow(MyBaseAdapterHelper baseAdapterHelper,SearchDiseaseBean.PageEntity.ResultEntity item,int position){
                baseAdapterHelper.setText(R.id.adapter_search_by_disease_right_tv_name, item.getDisname());
            }
        };
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
    @Override
    public void onRefresh() {
        pageIndex=1;
        requestDiseaseList();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request and is lowered again if the request fails or is
        // skipped, so the next load-more asks for the same page.
        pageIndex++;
        requestDiseaseList();
    }
}
