/*
 * Shows a paged list of doctors recommended for one disease, filtered by hospital type, doctor
 * rank and area. The disease id and name arrive as intent extras built by getIntent, and init
 * seeds each filter list with an "all" entry before calling startRefresh on the list, whose
 * listener is this activity: onRefresh loads page one and onLoadMore loads the next page. Each
 * filter bar opens a SpinnerPopWindow, but the rank and area lists are fetched from the server
 * first, while hospital types are fixed. The three index fields hold the chosen position in each
 * list, loadDoctors reads the ids at those positions, and dismissing a popup after a pick starts a
 * new refresh.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.adapter.FliterDoctorAdapter;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.booking.bean.Doctorrank;
import com.uh.hospital.booking.bean.HospitalType;
import com.uh.hospital.booking.bean.SearchDoctorRankBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ScreenUtils;
import com.uh.hospital.util.UtilToast;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.view.spinner.AbstractSpinnerAdapter;
import com.uh.hospital.view.spinner.SpinnerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 根据疾病查看推荐专家列表
 */
public class DoctorListByDiseaseActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = DoctorListByDiseaseActivity.class.getSimpleName();

    LinearLayout notFindDoctorLayout;
    TextView titleTv;
    TextView provincesTv;
    View popwindowBgView;
    TextView doctorListTitleHintTv;
    TextView hosptypeTv;
    TextView doctorRankTv;
    TextView areaTv;
    KJListView doctorListview;
    LinearLayout hosptypeLayout;
    LinearLayout doctorRankLayout;
    LinearLayout areaLayout;

    /**
     * Formats the last-refresh time shown by the list as hours and minutes, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private FliterDoctorAdapter adapter;
    /**
     * Shared with the adapter; row clicks and saveDoctorInfo index into this same list.
     */
    private List<DoctoPage.DoctorPageResult.DoctorPageListBean> doctors = new ArrayList<>();
    private List<HospitalType> hospitalTypes;
    private List<Doctorrank> doctorRanks;
    private List<AreaResultListBean.AreaResult> areas;

    /**
     * Starts at 1; onRefresh resets it, onLoadMore raises it before the request, and a failed
     * response lowers it again.
     */
    private int pageNo = 1;

    private String diseaseId = ""; // 疾病id
    private String diseaseName = ""; // 疾病名称
    /**
     * Positions into hospitalTypes, doctorRanks and areas; 0 is always the "all" entry each list
     * starts with.
     */
    private int hosptypeIndex = 0;
    private int doctorRankIndex = 0;
    private int areaIndex = 0;
    /**
     * Set only when the user picks a row in the open popup, so closing it without a pick does not
     * reload.
     */
    private boolean itemSelected; // spinner popupWindow是否有item选中

    /**
     * Pending requests are handed to stopBaseTask before each new request of the same kind and in
     * onDestroy.
     */
    private List<BaseTask> rankTasks = new ArrayList<>(); // 职称的网络请求task
    private List<BaseTask> areaTasks = new ArrayList<>(); // 地区的网络请求task

    /**
     * The extra keys here must match the ones read in init.
     */
    public static Intent getIntent(Context context, String diseaseId, String diseaseName) {
        Intent intent = new Intent(context, DoctorListByDiseaseActivity.class);
        intent.putExtra("DoctorListByDiseaseActivity_diseaseId", diseaseId);
        intent.putExtra("DoctorListByDiseaseActivity_diseaseName", diseaseName);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_doctor_list_by_disease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Uses the no-argument Activity.getIntent, not the static overload above; if an extra is
        // missing the field is null, and only the name is guarded before use.
        diseaseId = this.getIntent().getStringExtra("DoctorListByDiseaseActivity_diseaseId");
        diseaseName = this.getIntent().getStringExtra("DoctorListByDiseaseActivity_diseaseName");
        // 页面赋值
        if (!TextUtils.isEmpty(diseaseName)) {
            provincesTv.setText(diseaseName);
        }
        // These lists must exist before the first refresh, since loadDoctors reads entry 0 of
        // each.
        initHospitalTypes(); // 初始化医院类型,不需要网络请求

        initDoctorRanks();// 默认，不需要网络请求

        initAreas(); // 默认，不需要网络请求

        // The tags hold open/closed state for toggleArrow and toggleMaskView, which cast them to
        // boolean; they must be set before any toggle, because unboxing a null tag throws
        // NullPointerException.
        hosptypeTv.setTag(false);
        doctorRankTv.setTag(false);
        areaTv.setTag(false);
        popwindowBgView.setTag(false);
        adapter = new FliterDoctorAdapter(doctors, activity);
        doctorListview.setAdapter(adapter);
        doctorListview.setKJListViewListener(this);
        doctorListview.setPullLoadEnable(true);
        doctorListview.setRefreshTime(timeFormat.format(new Date()));
        doctorListview.startRefresh();
    }

    @Override
    public void setListener() {
        doctorListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of indices in doctors, so position 0 has no doctor
                // and is ignored; saveDoctorInfo takes the raw position and subtracts one itself.
                int position = i - 1;
                if (position < 0) {
                    return;
                }
                saveDoctorInfo(i); // 将点击的专家相关信息放入sp
                startActivity(DoctorDetailActivity.getIntent(activity, false, doctors.get(position).getId()));
            }
        });
    }

    // 将点击的专家相关信息放入sp
    private void saveDoctorInfo(int i) {
        // Stores the clicked doctor's hospital, department and profile under fixed keys; the
        // commit at the end writes all eight values together.
        mSharedPrefUtil.putString("hosId", doctors.get(i - 1).getHospitaluid());// 医院id
        mSharedPrefUtil.putString("hosname", doctors.get(i - 1).getHospitalname());// 医院名字
        mSharedPrefUtil.putString("departid", doctors.get(i - 1).getDeptuid());// 科室id
        mSharedPrefUtil.putString("departname", doctors.get(i - 1).getDeptname());// 科室名字
        mSharedPrefUtil.putString("doctorname", doctors.get(i - 1).getDoctorname());// 医师名字
        mSharedPrefUtil.putString("doctorid", doctors.get(i - 1).getId());// 医师Id
        mSharedPrefUtil.putString("doctorrank", doctors.get(i - 1).getDoctorrank());// 医师职称
        mSharedPrefUtil.putString("doctorimg", doctors.get(i - 1).getPictureurl());//  医师头像
        mSharedPrefUtil.commit();
    }

    @Override
    public void onRefresh() {
        // Without a connection nothing is requested and pageNo keeps its value.
        if (isNetConnectedWithHint()) {
            pageNo = 1;
            loadDoctors();
        }
    }

    @Override
    public void onLoadMore() {
        if (isNetConnectedWithHint()) {
            // The page is advanced before the request; the response handler in loadDoctors moves
            // it back if the server reports an error.
            pageNo++;
            loadDoctors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The doctor request itself lives in the base class list; only the rank and area requests
        // are stopped here.
        stopBaseTask(rankTasks);
        stopBaseTask(areaTasks);
    }

    // back_iv:返回
    // disease_detail_layout:查看疾病信息页
    // hosptype_layout:选择全部医院
    // doctor_rank_layout:选择全部职称
    // area_layout:选择地区
    public void onClick(View view) {
        // Reached through the click listeners installed by the view binding.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.disease_detail_layout: // 查看疾病信息页
                startActivity(DiseaseDetailActivity.getIntent(activity, diseaseId, diseaseName));
                break;
            case R.id.hosptype_layout:
                showHospitalTypeFilter();
                break;
            case R.id.doctor_rank_layout:
                // The rank and area popups open only after a server response, so offline taps show
                // the connection hint and no popup.
                if (isNetConnectedWithHint()) {
                    requestDoctorRanks();
                }
                break;
            case R.id.area_layout:
                if (isNetConnectedWithHint()) {
                    requestAreas();
                }
                break;
        }
    }

    /**
     * 选择医院类型(综合、中医、专科)
     */
    private void showHospitalTypeFilter() {
        // Builds the list only on the first call; later calls leave it untouched.
        initHospitalTypes(); // 不需要网络请求
        // Flips the arrow to the open state; the popup's dismiss listener flips it back.
        toggleArrow(hosptypeTv);
        // 医院类型 spinner popUpWindow 显示
        showSpinner(0, hosptypeLayout);
    }

    /**
     * 初始化医院类型
     */
    private void initHospitalTypes() {
        if (hospitalTypes == null) {
            hospitalTypes = new ArrayList<>();
            // The empty id means no hospital-type filter, and it is the default at index 0.
            hospitalTypes.add(new HospitalType("", "全部医院"));
            hospitalTypes.add(new HospitalType("1", "综合"));
            hospitalTypes.add(new HospitalType("2", "专科"));
            hospitalTypes.add(new HospitalType("3", "中医"));
        }
    }

    /**
     * 请求职称列表
     */
    private void requestDoctorRanks() {
        // Stopping earlier rank requests means only the latest response opens a popup.
        stopBaseTask(rankTasks);
        String formBody = JSONObjectUtil.SearchAreaFormBodyJson(null);// 不需要传参数
        BaseTask task = new AbsBaseTask(activity, formBody, "https://api.example/Agent_Doctor/hospitalinfo/docrank", TAG) {
            @Override
            public void onResponse(String response) {
                SearchDoctorRankBean searchDoctorRankBean = new Gson().fromJson(response, SearchDoctorRankBean.class);
                if (searchDoctorRankBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    // The list is rebuilt as the "all" entry plus the server ranks, so four server
                    // ranks give five entries; an empty result opens no popup and resets the index
                    // to 0.
                    if (searchDoctorRankBean.getResult() != null && searchDoctorRankBean.getResult().size() > 0) {
                        initDoctorRanks();
                        doctorRanks.addAll(searchDoctorRankBean.getResult());
                        toggleArrow(doctorRankTv);
                        showSpinner(1, doctorRankLayout); // 职称spinner popUpWindow 显示
                    } else {
                        doctorRankIndex = 0; // 默认为0
                    }
                } else {
                    // A non-success code only shows the server message; no popup opens and the
                    // arrow stays as it was.
                    UtilToast.showToast(activity, searchDoctorRankBean.getMsg());
                }
            }
        };
        task.executeAndAddTaskList(rankTasks);
    }

    /**
     * 初始化职称
     */
    private void initDoctorRanks() {
        // Reuses the existing list when there is one, leaving just the "all" entry at index 0.
        if (doctorRanks == null) {
            doctorRanks = new ArrayList<>();
        } else {
            doctorRanks.clear();
        }
        doctorRanks.add(new Doctorrank("", "全部职称"));
    }

    /**
     * 请求地区列表
     */
    private void requestAreas() {
        // Same pattern as the rank request: stop earlier area requests, then open the popup only
        // for a non-empty result.
        stopBaseTask(areaTasks);
        String formBody = JSONObjectUtil.SearchAreaFormBodyJson(null);// 不需要传参数
        BaseTask task = new AbsBaseTask(activity, formBody, "https://api.example/Agent_Doctor/harscommarea/queryareainfo", TAG) {
            @Override
            public void onResponse(String response) {
                AreaResultListBean areaResultListBean = new Gson().fromJson(response, AreaResultListBean.class);
                if (areaResultListBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    if (areaResultListBean.getResult() != null && areaResultListBean.getResult().size() > 0) {
                        initAreas();
                        areas.addAll(areaResultListBean.getResult());
                        toggleArrow(areaTv);
                        showSpinner(2, areaLayout); // 地区spinner popUpWindow 显示
                    } else {
                        areaIndex = 0; // 默认为0
                    }
                } else {
                    UtilToast.showToast(activity, areaResultListBean.getMsg());
                }
            }
        };
        task.executeAndAddTaskList(areaTasks);
    }

    /**
     * 初始化“全部地区”
     */
    private void initAreas() {
        // Leaves just the "all areas" entry with empty ids at index 0 before server areas are
        // appended.
        if (areas == null) {
            areas = new ArrayList<>();
        } else {
            areas.clear();
        }
        AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();
        areaResult.setAreaid("");
        areaResult.setAreaname("全部地区");
        areaResult.setParentid("");
        areas.add(areaResult);
    }

    /**
     * 箭头旋转和箭头向下
     *
     * @param textView TextView
     */
    private void toggleArrow(TextView textView) {
        // 改变变量和tag的状态
        textView.setTag(!((boolean) textView.getTag()));
        // A tag of true means the popup is open; a tag that starts false becomes true on the first
        // call and shows select_press_down.
        if ((boolean) textView.getTag()) { // 箭头向下
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press_down, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal_up, 0);
        }
    }

    /**
     * spinner popUpWindow 显示
     *
     * @param type 0 表示是点击了全部医院，1 表示是点击了全部职称，2 表示是点击了全部地区
     * @param view 按钮所在的分离出来的自定义布局view
     */
    private void showSpinner(final int type, View view) {
        // A fresh popup is built on every call, so listeners from earlier popups are not reused.
        final SpinnerPopWindow spinnerPopWindow = new SpinnerPopWindow(activity);
        // Reset on each opening so a dismissal without a pick skips the reload.
        itemSelected = false;

        spinnerPopWindow.setItemListener(new AbstractSpinnerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // The type captured when the popup was built decides which index field receives
                // the picked position.
                itemSelected = true;
                if (type == 0) {
                    hosptypeIndex = pos;
                } else if (type == 1) {
                    doctorRankIndex = pos;
                } else if (type == 2) {
                    areaIndex = pos;
                }
            }
        });

        // popUpWindow的上面实现数据填充
        if (type == 0) {
            // The current index is passed along with the list so the popup starts from the
            // previous choice.
            spinnerPopWindow.refreshData(hospitalTypes, hosptypeIndex);
        } else if (type == 1) {
            spinnerPopWindow.refreshData(doctorRanks, doctorRankIndex);
        } else if (type == 2) {
            spinnerPopWindow.refreshData(areas, areaIndex);
        }

        // popUpWindow的关闭事件
        spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 0) {
                    //  标志位标志已经隐藏下拉框
                    toggleArrow(hosptypeTv); // 切换箭头方向
                    // Each list exposes its label through a different getter: getName, getValue or
                    // getAreaname.
                    hosptypeTv.setText(hospitalTypes.get(hosptypeIndex).getName());

                } else if (type == 1) {
                    //  标志位标志已经隐藏下拉框
                    toggleArrow(doctorRankTv); // 切换箭头方向
                    doctorRankTv.setText(doctorRanks.get(doctorRankIndex).getValue());
                } else if (type == 2) {
                    //  标志位标志已经隐藏下拉框
                    toggleArrow(areaTv); // 切换箭头方向
                    areaTv.setText(areas.get(areaIndex).getAreaname());
                }
                // This second toggle hides the mask that was shown when the popup opened.
                toggleMaskView(); // 切换mask遮罩层
                if (itemSelected) {
                    // The new refresh goes through onRefresh, so the list reloads from page one
                    // with the new filters.
                    doctorListview.startRefresh();// 有item选中才去请求网络刷新
                }
            }
        });

        // 全部地区的弹窗高度为屏幕的一半
        if (type == 2) {
            // For example, on a 1920-pixel-tall screen the area popup is 960 pixels high.
            spinnerPopWindow.setHeight(ScreenUtils.getScreenHeight(activity) / 2);
        }
        spinnerPopWindow.setAnimationStyle(R.style.AnimationPopup); // 动画效果
        // Placed with bottom gravity and a y offset of the anchor view's height.
        spinnerPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, view.getHeight()); // 显示
        toggleMaskView();  // mask遮罩层显示

    }

    /**
     * 切换mask遮罩层的显示和隐藏
     */
    private void toggleMaskView() {
        // Shares the same flip-then-read tag scheme as toggleArrow, so calls must come in
        // show/hide pairs.
        popwindowBgView.setTag(!((boolean) popwindowBgView.getTag())); // 改变变量和tag的状态
        if ((boolean) popwindowBgView.getTag()) { // mask遮罩层显示
            popwindowBgView.setVisibility(View.VISIBLE);
            popwindowBgView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_enter));
        } else {
            popwindowBgView.setVisibility(View.GONE);
            popwindowBgView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit));
        }
    }

    /**
     * 根据疾病id查询推荐医师
     */
    private void loadDoctors() {
        // Earlier doctor requests are handed to the base class's stopBaseTask before the new one
        // is built.
        stopBaseTask();
        // Each id comes from the selected entry; an "all" entry contributes an empty id.
        String hosreallevelid = hospitalTypes.get(hosptypeIndex).getId(); // 医院类型id
        String doctorrankid = doctorRanks.get(doctorRankIndex).getDoctorrankid();// 职称id
        String areaid = areas.get(areaIndex).getAreaid(); // 地区id
        String formBody = JSONObjectUtil.queryRecommendDoctorFormBody(diseaseId, hosreallevelid, doctorrankid, areaid, pageNo);
        baseTask = new AbsBaseTask(activity, formBody, "https://api.example/Agent_Doctor/app/disease/queryRecommendDoctor", TAG) {
            @Override
            public void onResponse(String strJson) {
                // Clearing happens when the response arrives, so old rows stay visible while page
                // one loads.
                if (pageNo == 1) {
                    doctors.clear();
                }
                // 1 表示还有更多数据，-1 表示没有更多数据
                int loadMoreState = 1;
                DoctoPage doctoPage = new Gson().fromJson(strJson, DoctoPage.class);
                if (doctoPage.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
                    if (doctoPage.getResult() != null && doctoPage.getResult().getResult() != null
                            && doctoPage.getResult().getResult().size() > 0) {
                        // With totalPageCount 3 and pageNo 3 the state becomes -1 and load-more
                        // stops; an empty page leaves the state at 1.
                        if (pageNo >= doctoPage.getResult().getTotalPageCount()) {
                            loadMoreState = -1;
                        }
                        doctors.addAll(doctoPage.getResult().getResult());
                        adapter.setList(doctors);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Undoes the increment from onLoadMore so the next attempt asks for the same
                    // page; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    UtilToast.showToast(activity, doctoPage.getMsg());
                }
                doctorListview.setRefreshTime(timeFormat.format(new Date()));
                doctorListview.stopRefreshData(loadMoreState);
                // Shows the not-found layout in place of the list whenever no doctors remain.
                if (doctors.size() > 0) {
                    doctorListview.setVisibility(View.VISIBLE);
                    notFindDoctorLayout.setVisibility(View.GONE);
                } else {
                    notFindDoctorLayout.setVisibility(View.VISIBLE);
                    doctorListview.setVisibility(View.GONE);
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }


}
