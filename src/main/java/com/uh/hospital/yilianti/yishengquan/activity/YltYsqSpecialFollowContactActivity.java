/*
 * Shows a paged list of the doctors returned by the special-follow request for the current doctor
 * and the "mtcid" extra, with pull-to-refresh and load-more. onRefresh resets pageNo to 1 and
 * onLoadMore advances it before each request of 20 rows. A page-1 response replaces the rows and
 * any later page appends to them. loadMoreState is shared between the response handlers and is
 * passed to the list view when loading stops, to say whether more pages remain. Pages that fail or
 * come back empty roll pageNo back so the next load-more asks for the same page. Tapping a row
 * opens that doctor's main page.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yilianti.yishengquan.adapter.YltYsqSpecialFollowContactListAdapter;
import com.uh.hospital.yilianti.yishengquan.bean.YltYsqSpecialFollowContactBean;
import com.uh.hospital.yilianti.yishengquan.util.YLTYSQJsonObjectUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YltYsqSpecialFollowContactActivity extends YiLianTiYiShengQuanAbsActivity implements KJListView.KJListViewListener {

    @BindView(R.id.activity_disease_zone_expert_listview)
    KJListView mKJListView;
    @BindView(R.id.activity_disease_zone_expert_watermark)
    TextView mWatermark;

    private YltYsqSpecialFollowContactListAdapter contactAdapter;
    /**
     * Formats the "last refreshed" label as hours and minutes, e.g. 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);

    /**
     * Becomes 1 when another page may follow and -1 once the last page has arrived; it starts at 1
     * so the first load can page on.
     */
    private int loadMoreState = 1;
    /**
     * One-based page index sent with each request; it is only reset by onRefresh.
     */
    private int pageNo = 1;

    /**
     * Builds the launch intent; the "mtcid" extra stored here is read back for every request, so
     * callers must start this screen through this method.
     */
    public static Intent getIntent(Context context, String mtcid) {
        Intent intent = new Intent(context, YltYsqSpecialFollowContactActivity.class);
        intent.putExtra("mtcid", mtcid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_disease_zone_expert);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.ylt_ysq_special_follow));
        // The adapter starts with no rows; the success handler fills it by clear and addAll.
        contactAdapter = new YltYsqSpecialFollowContactListAdapter(activity, null);
        mKJListView.setAdapter(contactAdapter);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
    }

    @Override
    public void setListener() {
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the parent's adapter at the clicked position and cast to
                // the doctor bean.
                YltYsqSpecialFollowContactBean.DoctorBean bean = (YltYsqSpecialFollowContactBean.DoctorBean) parent.getAdapter().getItem(position);


                DoctorMainActivity.startAty(YltYsqSpecialFollowContactActivity.this.activity, true, bean.getId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A refresh is started on each onStart, not just on creation, so the list is requested
        // again whenever the screen becomes visible.
        mKJListView.startRefresh();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success handler clear the old rows before adding the new ones.
        pageNo = 1;
        loadZoneIExpertsList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request and lowered again if the page fails or is empty.
        pageNo++;
        loadZoneIExpertsList();
    }

    /**
     * 加载特别关注的医生列表
     */
    public void loadZoneIExpertsList() {

        // Requests run only when the network check passes; otherwise no callback fires, so a
        // started refresh or load-more is stopped here and pageNo is rolled back.
        if (isNetConnectedWithHint()) {
            // Each page asks for 20 doctors.
            getUseCase().getMySpecialFollowDoctor(false,
                    YLTYSQJsonObjectUtil.getMySpecialFollowDoctor(getIntent().getStringExtra("mtcid"), BaseDataInfoUtil.getDoctorUId(appContext),
                            pageNo, 20), new ShowDialogResponseCallback(activity) {
                        @Override
                        public void onResponseSuccess(String value) throws Exception {
                            if (pageNo == 1) {
                                contactAdapter.clear();
                            }
                            YltYsqSpecialFollowContactBean listBean = new Gson().fromJson(value, YltYsqSpecialFollowContactBean.class);
                            // Rows are taken only when code is 1, errCode is 0 and a non-empty
                            // inner result list is present; anything else counts as an empty page.
                            if (listBean.getCode() == 1 && listBean.getErrCode() == 0 && listBean.getResult() != null && listBean.getResult().getResult() != null && !listBean.getResult().getResult().isEmpty()) {
                                // For example, page 2 of 3 keeps loadMoreState at 1, while page 3
                                // of 3 sets it to -1 and ends paging.
                                if (listBean.getResult().getCurrentPageNo() < listBean.getResult().getTotalPageCount()) {
                                    loadMoreState = 1;
                                } else {
                                    loadMoreState = -1;
                                }
                                contactAdapter.addAll(listBean.getResult().getResult());
                            } else {
                                // For example, an empty reply to pageNo 3 sets it back to 2, and
                                // loadMoreState stays 1 so load-more can be tried again.
                                loadMoreState = 1;
                                if (pageNo > 1) pageNo--;
                            }
                        }

                        @Override
                        public void onSuccessFinallyBlock() {
                            // Runs after a successful response whether or not rows came back, so
                            // the refresh state stops on both paths.
                            mKJListView.setRefreshTime(timeFormat.format(new Date()));
                            mKJListView.stopRefreshData(loadMoreState);
                            // With no rows, the watermark text is shown in place of the list.
                            if (contactAdapter.isEmpty()) {
                                mWatermark.setVisibility(View.VISIBLE);
                                mKJListView.setVisibility(View.GONE);
                            } else {
                                mKJListView.setVisibility(View.VISIBLE);
                                mWatermark.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public boolean onResponseException(boolean fromSuccess, Throwable t) {
                            // On an exception the list is left as it was, the load-more increment
                            // is undone, and the refresh indicator is stopped with the last known loadMoreState.
                            if (pageNo > 1) pageNo--;
                            mKJListView.setRefreshTime(timeFormat.format(new Date()));
                            mKJListView.stopRefreshData(loadMoreState);
                            return true;
                        }
                    });
        } else {
            if (pageNo > 1) pageNo--;
            mKJListView.stopRefreshData(loadMoreState);
        }
    }
}
