/*
 * Shows a paged list of notices for the id passed in the intent, with pull-to-refresh and
 * load-more on a KJListView. Refresh sets pageNo to 1 and load-more raises it by one. Both go
 * through loadNoticesIfOnline, which requests that page only when the network check passes. The
 * response handler clears the adapter on page 1, appends rows, and records in stopRefreshState
 * whether more pages exist; that state is handed to the list when the request finishes. Failures
 * on a later page step pageNo back, so the next load-more asks for the same page again.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yilianti.bean.NewsNoticeListBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * ********************************************************************* <br>
 * <p>
 * Description: 消息通知列表页
 * ********************************************************************* <br>
 */
public class NewsNoticeActivity extends YiLianTiUseCaseActivity implements KJListView.KJListViewListener {
    private MyQuickAdapter<NewsNoticeListBean.NewsBean> newsAdapter;
    /**
     * Formats the last-refresh time shown by the list as hours and minutes, for example 09:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 1: 还有更多数据, -1: 没有更多数据
    private int stopRefreshState = 1;
    /**
     * Page to request next. It is reset to 1 on refresh, raised by load-more, and lowered again
     * when a later page fails, so these paths keep it at 1 or above.
     */
    private int pageNo = 1;
    // 医联体id
    private static final String DOCTOR_EXTRA_YILIANTI_MTID = "com.uh.hospital.yilianti.NewsNoticeActivity_mtvId";

    /**
     * Builds the intent that opens this screen. requestNoticeList reads mtcId back under the same
     * extra key, so both must use DOCTOR_EXTRA_YILIANTI_MTID.
     */
    public static Intent callIntent(Context context, String mtcId) {
        Intent intent = new Intent(context, NewsNoticeActivity.class);
        intent.putExtra(DOCTOR_EXTRA_YILIANTI_MTID, mtcId);
        return intent;
    }

    /**
     * Package-private so NewsNoticeActivity_ViewBinding can assign it from the layout and clear it
     * again in unbind.
     */
    KJListView mKJListView;

    @Override
    public String getTitleString() {
        return getString(R.string.activity_news_notice_title);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news_notice);
    }

    @Override
    public int getContentViewId() {
        return R.id.activity_news_notice_listview;
    }

    /**
     * Makes this activity the list's refresh and load-more listener, enables load-more, starts the
     * first refresh and installs the adapter. Tapping a row opens NewsNoticeDetailActivity with
     * that notice's id.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
        newsAdapter = createNoticeAdapter(appContext, R.layout.adapter_activity_news_notice);
        mKJListView.setAdapter(newsAdapter);
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsNoticeListBean.NewsBean bean = (NewsNoticeListBean.NewsBean) parent.getAdapter().getItem(position);
                startActivity(NewsNoticeDetailActivity.getIntent(appContext, bean.getId()));
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadNoticesIfOnline();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadNoticesIfOnline();
    }

    @Override
    public void onClickErrorView() {
        loadNoticesIfOnline();
    }

    /**
     * Shared by refresh, load-more and taps on the error view. With no connection it shows the
     * error view and sends nothing, leaving pageNo as the caller set it.
     */
    private void loadNoticesIfOnline() {
        if (!isNetConnectedWithHint()) {
            showErrorView();
            return;
        }
        requestNoticeList();
    }

    private void requestNoticeList() {
        // The form carries the current pageNo and the id from the launching intent.
        String formJson = YiLianTiJsonObjectUtil.newsNoticeFormJson(pageNo, getIntent().getStringExtra(DOCTOR_EXTRA_YILIANTI_MTID));
        getUseCase().getNoticeList(formJson, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                NewsNoticeListBean newsNoticeListBean = new Gson().fromJson(response, NewsNoticeListBean.class);
                // Clearing happens before the result codes are checked, so on page 1 the old rows
                // are removed whatever the response contains.
                if (pageNo == 1) {
                    newsAdapter.clear();
                }
                if (1 == newsNoticeListBean.getCode()
                        && newsNoticeListBean.getErr_code() == 0
                        && newsNoticeListBean.getResult() != null
                        && newsNoticeListBean.getResult().getResult() != null) {

                    // Example: page 2 of 3 keeps load-more active with state 1; page 3 of 3 sets
                    // -1 to tell the list there is no more data.
                    if (newsNoticeListBean.getResult().getCurrentPageNo() < newsNoticeListBean.getResult().getTotalPageCount()) {
                        stopRefreshState = 1;
                    } else {
                        stopRefreshState = -1;
                    }
                    newsAdapter.addAll(newsNoticeListBean.getResult().getResult());
                    showContentView();
                } else if (1 == newsNoticeListBean.getCode() && 1 == newsNoticeListBean.getErr_code()) {
                    showEmptyView();
                } else if (0 == newsNoticeListBean.getCode() && 2 == newsNoticeListBean.getErr_code()) {
                    UIUtil.showToast(appContext, newsNoticeListBean.getMsg());
                    stopRefreshState = 1;
                    // 若当前为加载更多时，则将页数减1
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onSuccessFinallyBlock() {
                // 重新设置刷新时间,刷新完成状态
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                // Passes the list the more-data flag set above; when no branch set it, the
                // previous value is reused.
                mKJListView.stopRefreshData(stopRefreshState);
            }

            @Override
            public boolean onResponseException(boolean fromSuccess, Throwable error) {
                // Returning true here marks the error as handled by this callback.
                // 若当前为加载更多时，则将页数减1
                if (pageNo > 1) {
                    pageNo--;
                }
                mKJListView.stopRefreshData(stopRefreshState);
                return true;
            }
        });
    }

    private MyQuickAdapter<NewsNoticeListBean.NewsBean> createNoticeAdapter(Context context, int layoutId) {

        return new MyQuickAdapter<NewsNoticeListBean.NewsBean>(context, layoutId) {
            @Override
            public void convert(BaseAdapterHelper helper, NewsNoticeListBean.NewsBean item, int position) {
                bindNoticeItem((MyBaseAdapterHelper) helper, item, position);
            }

            // Shows the top marker only when istop is exactly "1". Both branches run on every
            // bind, so a recycled row does not keep a marker from an earlier item.
            protected void bindNoticeItem(MyBaseAdapterHelper helper, NewsNoticeListBean.NewsBean item, int position) {
                if ("1".equals(item.getIstop())) {
                    ViewUtil.showView(helper.getView(R.id.adapter_news_notice_list_is_top));
                } else {
                    ViewUtil.hideView(helper.getView(R.id.adapter_news_notice_list_is_top), true);
                }
                helper.setText(R.id.adapter_news_notice_list_content, item.getTitle());
                // Shows only the part of createdate before the first space; for example, "A B"
                // becomes "A".
                helper.setText(R.id.adapter_news_notice_list_time, item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")));
            }
        };
    }

}
