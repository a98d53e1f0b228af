/*
 * Shows a paged, pull-to-refresh list of referral history records that can be filtered by all,
 * incoming or outgoing through a drop-down popup; tapping a row opens a bottom popup with that
 * record's details. Refresh, load-more and each filter choice set pageNo and call loadHistory with
 * the current filterType. The response goes to handleResponse, which clears dataList on page 1,
 * appends the results and sets loadMoreState from the total page count. The task's finally hook
 * then stops the list's refresh with that state and switches between the list and the empty-record
 * layout. While either popup is open the window is dimmed through its alpha, and the alpha is
 * restored to 1 on dismiss.
 */
package com.uh.hospital.yygt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.StateUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yygt.adapter.ZZGWAdapter;
import com.uh.hospital.yygt.bean.ZZGWBEAN2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ZZGWActivity extends BaseActivity implements KJListView.KJListViewListener {

    private static final String TAG = ZZGWActivity.class.getSimpleName();
    /**
     * Set by ButterKnife.bind in setContentView, together with title, linearlayout, topstate and
     * shownorecord.
     */
    KJListView listView;
    ZZGWAdapter adapter;
    /**
     * One-based page sent with each request; a non-success response for any page above 1 steps it
     * back.
     */
    int pageNo = 1;

    TextView title;
    private TextView allView,inputView,outView;
    private TextView nameView,dateView,sexView;
    private TextView stateView,typeView;
    TextView topstate;
    private TextView phoneView, addressView, illnessView,closeView;
    private TextView fromView,doc1View,doc2View,hos1View,hos2View;
    private TextView dep1View,dep2View;
    TextView shownorecord;
    LinearLayout linearlayout;
    View mainView;
    //存放已加载的数据
    private List<ZZGWBEAN2.DataEntity.ResultEntity> dataList = new ArrayList<>();
    private View popupView;
    private PopupWindow filterPopup;
    private PopupWindow detailPopup;
    /**
     * Null means all records, "1" incoming and "2" outgoing; it is passed to loadHistory as type.
     */
    private String filterType = null;
    /**
     * Handed to stopRefreshData after each request; handleResponse sets it from the page count,
     * and a failed response resets it to 1.
     */
    private int loadMoreState = 1;  //加载更多状态，1为允许加载，-1为全部加载完毕

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_zzgw);
        // init reads title and listView, so this binding has to happen before init runs.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("门诊转诊历史");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The filter popup's content is inflated once here; the PopupWindow that shows it is
        // created later, on first use, in showFilterPopup.
        popupView = inflater.inflate(R.layout.add_popup_dialog, null);
        allView =  popupView.findViewById(R.id.all);
        inputView = popupView.findViewById(R.id.input);
        outView =  popupView.findViewById(R.id.out);

        adapter = new ZZGWAdapter(activity, dataList);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // Shows the current time as hours and minutes, e.g. 14:05, as the last refresh time.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();

        // Detail popup content; its views are looked up once here and refilled on every row tap.
        View v = getLayoutInflater().inflate(R.layout.popwindow3, null);

        nameView = v.findViewById(R.id.name);
        dateView = v.findViewById(R.id.date);
        sexView = v.findViewById(R.id.pop_sex);
        // Activity-level view used as the detail popup's anchor and dimmed on API levels above 21.
        mainView = findViewById(R.id.main);

        stateView = v.findViewById(R.id.tv_state);
        typeView = v.findViewById(R.id.tv_type);
        phoneView = v.findViewById(R.id.tv_phone);
        addressView = v.findViewById(R.id.tv_address);
        illnessView = v.findViewById(R.id.tv_bqms);
        closeView = v.findViewById(R.id.close);

        fromView = v.findViewById(R.id.tv_from);
        doc1View = v.findViewById(R.id.tv_doc1);
        doc2View = v.findViewById(R.id.tv_doc2);
        dep1View = v.findViewById(R.id.tv_dep1);
        dep2View = v.findViewById(R.id.tv_dep2);
        hos1View = v.findViewById(R.id.tv_hos1);
        hos2View = v.findViewById(R.id.tv_hos2);

        // Height is two thirds of the display, with integer division first: 1920 gives 1920/3*2 =
        // 1280, while 1000 gives 333*2 = 666.
        detailPopup = new PopupWindow(v, LayoutParams.MATCH_PARENT,
                getWindowManager().getDefaultDisplay().getHeight() / 3 * 2);

    }



    /**
     * Highlights the all option, clears the filter and reloads; the incoming and outgoing handlers
     * below follow the same steps with their own filter value.
     */
    public void allClick(View v) {
        topstate.setText("全部");
        allView.setBackgroundResource(R.drawable.popu_top2_press);
        inputView.setBackgroundResource(R.drawable.popu_middle);
        outView.setBackgroundResource(R.drawable.popu_bottom);
        allView.setTextColor(getResources().getColor(R.color.blue));
        inputView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        outView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        filterType = null;
        // A filter change reloads from the first page.
        pageNo = 1;
        loadHistory(filterType);
        // Restores the window's full opacity before dismissing; the dismiss listener set in
        // showFilterPopup does the same.
        onDismiss();
        filterPopup.dismiss();
    }

    public void inputClick(View v) {
        topstate.setText("转入");
        allView.setBackgroundResource(R.drawable.popu_top);
        inputView.setBackgroundResource(R.drawable.popu_middle_press);
        outView.setBackgroundResource(R.drawable.popu_bottom);
        allView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        inputView.setTextColor(getResources().getColor(R.color.blue));
        outView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        //转入是1
        filterType = "1";
        pageNo = 1;
        loadHistory(filterType);
        onDismiss();
        filterPopup.dismiss();
    }

    public void outputClick(View v) {
        topstate.setText("转出");
        allView.setBackgroundResource(R.drawable.popu_top);
        inputView.setBackgroundResource(R.drawable.popu_middle);
        outView.setBackgroundResource(R.drawable.popu_bottom_press);
        allView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        inputView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        outView.setTextColor(getResources().getColor(R.color.blue));
        //转出是2
        filterType = "2";
        pageNo = 1;
        loadHistory(filterType);
        onDismiss();
        filterPopup.dismiss();
    }

    /**
     * Resets only the window alpha; it is separate from the PopupWindow listeners, which repeat
     * this step themselves.
     */
    public void onDismiss() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
    @Override
    public void backClick(View v) {
        finish();
    }

    public void StateClick(View v) {
        showFilterPopup(v);
    }



    private void showFilterPopup(View anchor) {

        // The popup is created on the first call and reused afterwards, so later calls only
        // reapply its settings and show it again.
        if (null == filterPopup) {
            //设置popwindow的宽高
            filterPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                    getWindowManager().getDefaultDisplay().getHeight() / 3 * 2);
        }

        // 设置点击空白处消失
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        // 设置背景为空不然点击消失不了
        ColorDrawable dw = new ColorDrawable(0);
        filterPopup.setBackgroundDrawable(dw);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the window to 70% while the filter popup is open; the dismiss listener set below
        // brings it back to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width2 = manager.getDefaultDisplay().getWidth() / 2;
        // Drops below the anchor, shifted 110 pixels to the left.
        filterPopup.showAsDropDown(anchor, -110, 0);
        // 监听消失
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 消失后设置背景颜色
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                filterPopup.dismiss();
            }
        });

    }

    @Override
    public void onRefresh() {
        //下拉刷新设置pageNo为1
        pageNo = 1;
        loadHistory(filterType);
    }

    @Override
    public void onLoadMore() {
        // Advances before loading; if the server answers with a non-success code, handleResponse
        // steps back, so a failed page 3 leaves pageNo at 2.
        pageNo ++;
        loadHistory(filterType);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tap position is shifted down by one before indexing dataList, so position 1
                // reads the first record.
                final ZZGWBEAN2.DataEntity.ResultEntity values = dataList.get(position - 1);
                // The close button's listener is replaced on every tap; it restores opacity and
                // dismisses the popup.
                closeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 消失后设置背景颜色
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        // The check passes on API 22 and above; only there is the main view's own
                        // alpha changed along with the window.
                        if (Build.VERSION.SDK_INT>21){
                            mainView.setAlpha(1f);
                        }
                        detailPopup.dismiss();
                    }
                });
                if (Build.VERSION.SDK_INT>21){
                    mainView.setAlpha(0.7f);
                }
                detailPopup.setFocusable(true);
                ColorDrawable dw = new ColorDrawable(0);
                detailPopup.setBackgroundDrawable(dw);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // The detail popup dims the window more strongly than the filter popup, to 0.4
                // instead of 0.7.
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                detailPopup.setAnimationStyle(R.style.animation);

                // 监听消失
                detailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // 消失后设置背景颜色
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);

                        if (Build.VERSION.SDK_INT>21){
                            mainView.setAlpha(1f);
                        }
                        detailPopup.dismiss();
                    }
                });
                // Shown before its fields are filled; the text set below updates the views already
                // on screen.
                detailPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
                // Inout 2 is outgoing: the second column shows the doctor's own hospital and
                // department, and the first shows the other doctor. Inout 1 fills the columns the
                // other way round. Any other value leaves these views as the previous tap set
                // them.
                if(values.getInout() == 2){
                    doc2View.setText("我");
                    hos2View.setText(values.getMyhosp());
                    dep2View.setText(values.getMydept());
                    fromView.setText("转出至");
                    doc1View.setText(values.getDoctorname());
                    hos1View.setText(values.getHospitalname());
                    dep1View.setText(values.getDeptname());
                    Drawable right = getResources().getDrawable(R.drawable.zz_left);
                    // setCompoundDrawables draws by the drawable's bounds, so they are set to its
                    // minimum size; the arrow goes in the top slot.
                    right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
                    fromView.setCompoundDrawables(null,right,null,null);
                }if(values.getInout()==1){
                    doc1View.setText(values.getMyname());
                    hos1View.setText(values.getMyhosp());
                    dep1View.setText(values.getMydept());
                    fromView.setText("转入至");
                    doc2View.setText("我");
                    hos2View.setText(values.getHospitalname());
                    dep2View.setText(values.getDeptname());
                    Drawable right = getResources().getDrawable(R.drawable.zz_right);
                    right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
                    fromView.setCompoundDrawables(null,right,null,null);
                }

                nameView.setText(values.getUsername());
                dateView.setText(values.getVisitdate());
                // 1 shows male, and any other value shows female.
                if(values.getSex() == 1){
                    sexView.setText("男");
                }else{
                    sexView.setText("女");
                }

                typeView.setText(values.getRaturetype());

                // The expiry check applies only to state 0 when visitdate has a part after a
                // space; otherwise the state text comes straight from StateUtil.
                if (values.getVisitdate() != null && values.getVisitdate().split(" ").length > 1) {
                    if (values.getState() == 0) {
                        //对时间进行格式化处理
                        SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            String todayStr = secondFormat.format(new Date());
                            // Formatting today and parsing it back drops the time of day, so the
                            // comparison is by date alone; a visit dated today counts as expired
                            // because it is not after today.
                            Date today = secondFormat.parse(todayStr);
                            Date date = secondFormat.parse(values.getVisitdate().split(" ")[0]);
                            if (!date.after(today)) {
                                stateView.setText("已过期");
                            } else {
                                stateView.setText(StateUtil.getState(values.getState()));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        stateView.setText(StateUtil.getState(values.getState()));
                    }
                } else {
                    stateView.setText(StateUtil.getState(values.getState()));
                }

                phoneView.setText(values.getPhone());
                addressView.setText(values.getAddress());

                if (!TextUtils.isEmpty(values.getIllnessdesc())) {
                    illnessView.setText(values.getIllnessdesc());
                } else {
                    illnessView.setText("无病情描述");
                }
            }
        });
    }



    /**
     *转诊历史
     */
    private void loadHistory(final String type) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        //打印请求参数
        DebugLog.debug(TAG, JSONObjectUtil.DoctorToBodyJson1(mSharedPrefUtil.getString("doctoruid", "0"), mSharedPrefUtil.getString("doctorid", "0"), pageNo, type));
        // The body carries the stored doctor uid and id, the current pageNo and the filter type;
        // pageNo is read here, after the caller has already changed it.
        baseTask = new AbsBaseTask(activity, JSONObjectUtil.DoctorToBodyJson1(mSharedPrefUtil.getString("doctoruid", null), mSharedPrefUtil.getString("doctorid", "0"), pageNo, type),
                "https://api.example/Agent_Doctor/doctor/queryDoctorLastReferralHistory", TAG) {

            @Override
            public void onResponse(String result) throws Exception {
                // type is passed on so the empty-result message matches the filter the request was
                // made with.
                handleResponse(result,type);
            }

            @Override
            public void doOnFinallyBlock() {
                // Runs after each request. It updates the refresh label, reports loadMoreState to
                // the list, and shows the empty layout when dataList has no items or the list when
                // it has some.
                listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listView.stopRefreshData(loadMoreState);  //每次刷新停止
                if(dataList.size() == 0){
                    linearlayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);

                }else{
                    linearlayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }


    private void handleResponse(String result,String type) throws JSONException, IOException {
        // Reads code from the top-level JSON object; the cast throws if the response is not an
        // object.
        String code = ((JSONObject) new JSONTokener(result).nextValue()).getString("code");
        DebugLog.debug(TAG, code);
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
            //如果是刷新，清空之前数据
            if (pageNo == 1) {
                dataList.clear();
            }
            ZZGWBEAN2 order = new Gson().fromJson(result, ZZGWBEAN2.class);
            //为-1表示已全部加载完毕
            if(pageNo < order.getData().getTotalPageCount()){
                loadMoreState = 1;
            } else {
                loadMoreState = -1;
            }
            // An empty page leaves dataList as it is and sets the empty message to match the
            // filter; after a page 1 clear, this brings up the empty layout.
            if (order.getData().getResult().size() == 0) {
                if(type == null){
                    shownorecord.setText("暂无门诊转诊记录");
                }else if("1".equals(type)){
                    shownorecord.setText("暂无转入记录");
                }else if("2".equals(type)){
                    shownorecord.setText("暂无转出记录");
                }

            } else {
                dataList.addAll(order.getData().getResult());
            }

            // The adapter is given the same list it already holds and is then told to redraw.
            adapter.setList(dataList);
            adapter.notifyDataSetChanged();
        } else{
            // Any code other than success re-enables loading more and undoes the page advance,
            // while the data stays as it was.
            loadMoreState = 1;
            if(pageNo > 1)
                pageNo--;
        }
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

}
