/*
 * Shows the doctor's recent chat contacts, each with its last message, in a pull-to-refresh list,
 * and opens the chat screen for a tapped row. init connects the adapter and listener, then starts
 * a refresh; onRefresh calls loadDoctorFriends. loadDoctorFriends clears the list, cancels running
 * requests and sends a friends query. When the request ends, its finally hook refills the list
 * from the local database and switches between the list and the empty layout. Every request is
 * tracked in tasks, so destroying the view stops any that are still pending.
 */
package com.uh.hospital.yilianti.yishengquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.ask.ChatRecordActivity;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.bean.ChartHisBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yygt.adapter.YYGTHiSTORYAdapter;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 医生圈消息fragment
 */
public class YiLianTiYiShengQuanMsgFragment extends YiLianTiYiShengQuanAbsBaseFragment implements KJListView.KJListViewListener {
    private final static String TAG = YiLianTiYiShengQuanMsgFragment.class.getSimpleName();
    /**
     * Used only for the "last refreshed" label. HH:mm turns 14:05:33 into "14:05".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Passed to stopRefreshData to end the list's refresh state. No code in this class changes it
     * from 1.
     */
    private int page = 1;
    KJListView mMsgKJListView;
    View mNoMsgLayout;

    //数据适配器
    private YYGTHiSTORYAdapter adapter;

    //数据源
    private final List<ChartHisBean> records = new ArrayList<>();

    /**
     * Shared by every request this fragment starts, so that stopBaseTask can cancel them all at
     * once.
     */
    private List<BaseTask> tasks = new ArrayList<BaseTask>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_yilianti_yishengquan_msg, container, false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        adapter = new YYGTHiSTORYAdapter(records, mContext);
        mMsgKJListView.setAdapter(adapter);
        mMsgKJListView.setKJListViewListener(this);
        // Sets the label before the first refresh, so it never shows empty.
        mMsgKJListView.setRefreshTime(timeFormat.format(new Date()));
        mMsgKJListView.startRefresh();
    }

    @Override
    public void setListener() {
        mMsgKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the parent's adapter keeps positions in line with
                // whatever adapter the list reports, and the null check skips rows with no bean
                // behind them.
                ChartHisBean item = (ChartHisBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    // The head image is saved and committed before the chat screen starts, so the
                    // value is stored before the next screen opens.
                    mSharedPrefUtil.putString("doctorimg", item.getImg_head());
                    mSharedPrefUtil.commit();
                    ChatRecordActivity.startAty(getActivity(), item.getId(), item.getName(), "1011");
                }
            }
        });
    }

    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRefresh() {

        // Every refresh loads page "1" with an empty name-or-phone filter, which means the first,
        // unfiltered page.
        loadDoctorFriends("", "1");
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps a late response from updating views that no longer exist.
        stopBaseTask(tasks);
    }

    private void loadDoctorFriends(String doctornameortel, final String localpage) {
        // When offline the method only ends the refresh animation, and the current rows stay as
        // they are.
        if (!isNetConnectedWithHint()) {
            mMsgKJListView.stopRefreshData(page);
            return;
        }
        // The finally hook adds rows with addAll, so the list has to be emptied first. Without
        // this, each refresh would add the same contacts again.
        records.clear();
        adapter.notifyDataSetChanged();
        // Stops any earlier load, so that two overlapping refreshes cannot both add their rows.
        stopBaseTask(tasks);
        // The request body carries the stored "doctoruid" (null if it was never saved), the filter
        // text and the page.
        new AbsBaseTask(mActivity, JSONObjectUtil.yygtDoctorFriendsFormJson(mSharedPrefUtil.getString("doctoruid", null),
                doctornameortel, localpage, null), "https://api.hospital.example/Agent_Doctor/doctor/queryMyDoctorFriends", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // The response is parsed only when its code equals the success constant. Any other
                // code skips parsing, but the finally hook below still runs.
                if (MyConst.DOWN_RESULT_SUCC.equals(jsonObject.getString("code"))) {
                    ZZGWBEAN info = new Gson().fromJson(result, ZZGWBEAN.class);
                }

            }

            @Override
            public void doOnFinallyBlock() {
                //查出最近联系人，并将最后一条信息显示出来

                records.addAll(DBManager.getInstance(mContext).getRecentContactsWithLastMsg(BaseDataInfoUtil.getDoctorUId(mContext)));

                adapter.notifyDataSetChanged();

                MyLogger.showLogWithLineNum(4, "聊天记录：" + records.size());
                mMsgKJListView.setRefreshTime(timeFormat.format(new Date()));
                mMsgKJListView.stopRefreshData(page);

                // An empty result hides the list and shows the no-messages layout. Otherwise the
                // two are swapped back, which covers a refresh that follows an empty one.
                if (!records.isEmpty()) {
                    mNoMsgLayout.setVisibility(View.GONE);
                    mMsgKJListView.setVisibility(View.VISIBLE);
                } else {
                    mNoMsgLayout.setVisibility(View.VISIBLE);
                    mMsgKJListView.setVisibility(View.GONE);
                }
            }
        }.executeShowDialog(true, tasks);
    }

}
