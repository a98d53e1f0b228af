/*
 * Shows a paged list of diseases from a remote query and opens a doctor list for the disease the
 * user taps. The query can be narrowed by a crowd label, a sex, a common-disease toggle and an
 * optional search keyword. A filter change, search, cancel or pull-refresh resets pageNo to 1, and
 * load-more raises it; each then calls loadDiseasePage, which turns the chosen indexes into codes
 * and posts the query. handleDiseaseResponse merges the returned page into the shared diseaseList
 * that the adapter displays, and sets refreshState, which the list view receives when each request
 * ends. The crowd and sex dropdowns share one spinnerPopWindow field, and filterType tells
 * onItemClick which list a chosen position belongs to, so it is set before either popup opens.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.SearchDiseaseAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.SearchDiseaseBean;
import com.uh.hospital.mydynamic.bean.LabelBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.ScreenUtils;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.view.spinner.AbstractSpinnerAdapter;
import com.uh.hospital.view.spinner.SpinnerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 根据疾病名称选择医生
 */

public class SearchByDiseaseActivity extends BaseActivity implements KJListView.KJListViewListener, AbstractSpinnerAdapter.IOnItemSelectListener {
    /**
     * Passed as the tag of every request task this screen creates.
     */
    private static final String TAG = SearchByDiseaseActivity.class.getSimpleName();

    RelativeLayout title;
    KJListView listView;
    TextView tv_people;
    TextView tv_sex;
    TextView tv_disease;
    LinearLayout linear_people;
    LinearLayout linear_sex;
    LinearLayout layout_search;
    EditText et_searchDisease;
    View popwindowBgView;
    LinearLayout linear_water;

    /**
     * Formats the last-refresh time shown by the list view, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Only diseaseSelected is set explicitly, but all three start false; each flips on every click
     * of its control, and the crowd and sex flags flip back when their popup is dismissed.
     */
    private boolean peopleSelected, sexSelected, diseaseSelected = false;
    private SpinnerPopWindow spinnerPopWindow = null;

    private SearchDiseaseAdapter adapter;//疾病搜索适配器
    /**
     * One-based page number sent with the query; a failed response steps it back so the same page
     * is requested again.
     */
    private int pageNo = 1;
    private List<SearchDiseaseBean.PageEntity.ResultEntity> diseaseList = new ArrayList<>();
    /**
     * Passed to stopRefreshData: 0 before any load, 1 while more pages remain or after a failure,
     * -1 once the last page has arrived.
     */
    private int refreshState = 0;

    /**
     * 1 means the crowd popup is open, 2 the sex popup; onItemClick reads it to pick the list a
     * position refers to.
     */
    private int filterType = 1;
    /**
     * Disease-page requests still running, so a new load or onDestroy can stop them.
     */
    private List<BaseTask> taskList = new ArrayList<>();
    private List<LabelBean.ResultEntity> peopleList;//人群筛选集合
    /**
     * Index 0 is the default all-crowds entry, which maps to no code and so sends no crowd filter.
     */
    private int peopleIndex;
    private String peopleCode;//医生人群code

    private List<LabelBean.ResultEntity> sexList;//性别筛选集合
    /**
     * Index into sexList; entry 0 carries code 0, which is still sent once the list exists.
     */
    private int sexIndex;
    private String sexCode;//医生性别code

    /**
     * keyword is null when no search is active; diseaseFilter becomes "1" while the common-disease
     * toggle is on.
     */
    private String keyword, diseaseFilter;//搜索疾病关键词

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_by_disease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The same hint text is shown as a toast when a search is submitted empty.
        et_searchDisease.setHint(getString(R.string.booking_select_disease_search));
        popwindowBgView.setVisibility(View.GONE);

        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);//是否加载更多
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.stopRefreshData(refreshState);

        listView.startRefresh();//进入时预加载数据
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //取消搜索
                keyword = null;
                et_searchDisease.setText(null);
                title.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.GONE);

                // List positions are one ahead of diseaseList indexes, so position 1 maps to index
                // 0 and position 0 is ignored.
                int targetPosition = position - 1;
                if (targetPosition < 0) return;

                int disid = diseaseList.get(targetPosition).getDisid();
                String disName = diseaseList.get(targetPosition).getDisname();
                startActivity(DoctorListByDiseaseActivity.getIntent(activity, disid + "", disName));
            }
        });

        //软件盘
        et_searchDisease.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is read on every editor action, not only on search, so later loads
                // send whatever text had been typed by then.
                keyword = et_searchDisease.getText().toString();

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按钮
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, et_searchDisease);

                    // The page resets even when the keyword is empty; in that case no request is
                    // made, but the empty string replaces any earlier keyword and later loads send
                    // it.
                    pageNo = 1;
                    if (keyword.length() == 0) {
                        UIUtil.showToast(activity, getString(R.string.booking_select_disease_search));
                    } else {
                        loadDiseasePage();
                    }

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void setAdapter() {
        // The adapter is given the same diseaseList instance that the response handler clears and
        // fills.
        adapter = new SearchDiseaseAdapter(this, diseaseList);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化人群筛选
     */
    private void initDefaultPeople() {
        // Resets the list to the single all-crowds entry, so each label response starts again from
        // index 0 plus the fetched labels.
        if (peopleList == null) {
            peopleList = new ArrayList<>();
        } else {
            peopleList.clear();
        }
        peopleList.add(new LabelBean.ResultEntity("全部人群"));
    }

    //返回
    public void back(View view) {
        finish();
    }

    //人群选择
    public void peopleClick(View view) {
        // The crowd labels come from a request, so this checks the network first; the sex options
        // are built locally and need no check.
        if (isNetConnectedWithHint()) {
            filterType = 1;
            peopleSelected = !peopleSelected;
            if (peopleSelected) {
                tv_people.setTextColor(getResources().getColor(R.color.blue));
                tv_sex.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                tv_sex.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
            }
            // Shows the pressed arrow while the popup is being opened and the plain one when the
            // click toggles the flag off.
            setFilterIcon(peopleSelected, tv_people);

            loadPeopleLabels();
        }
    }

    //性别选择
    public void sexClick(View view) {
        filterType = 2;
        sexSelected = !sexSelected;
        if (sexSelected) {
            tv_sex.setTextColor(getResources().getColor(R.color.blue));
            tv_people.setTextColor(getResources().getColor(R.color.text_color_lowlight));
            tv_people.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
        }
        setFilterIcon(sexSelected, tv_sex);

        showSexPopup();
    }

    //常见疾病
    public void diseaseClick(View view) {
        // Toggling common diseases restarts at page 1 and reloads at once, in either direction.
        pageNo = 1;
        diseaseSelected = !diseaseSelected;
        if (diseaseSelected) {
            tv_disease.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_disease_press, 0);
        } else {
            tv_disease.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_disease_normal, 0);
        }
        loadDiseasePage();
    }

    //取消搜索
    public void cancleClick(View view) {
        title.setVisibility(View.VISIBLE);
        layout_search.setVisibility(View.GONE);
        et_searchDisease.setText(null);
        keyword = null;

        // Clears the old search results before reloading, so they disappear even if the new
        // request fails.
        diseaseList.clear();
        adapter.notifyDataSetChanged();

        pageNo = 1;
        loadDiseasePage();
    }

    //搜索
    public void searchClick(View view) {
        title.setVisibility(View.GONE);
        layout_search.setVisibility(View.VISIBLE);
    }

    /**
     * 根据筛选条件加载疾病分页
     */
    private void loadDiseasePage() {
        if (!isNetConnectedWithHint()) return;
        //关闭其它线程
        stopBaseTask(taskList);

        // A null list or index 0 means no crowd filter; for example, index 2 sends the code of the
        // second fetched label, converted to a string.
        if (peopleList == null) {
            peopleCode = null;
        } else {
            if (peopleIndex == 0) {
                peopleCode = null;
            } else {
                peopleCode = peopleList.get(peopleIndex).getCode() + "";
            }
        }

        // sexList stays null until the sex popup is first opened; after that even the all-sexes
        // entry sends "0".
        if (sexList == null) {
            sexCode = null;
        } else {
            sexCode = sexList.get(sexIndex).getCode() + "";
        }

        if (diseaseSelected) {
            diseaseFilter = "1";
        } else {
            diseaseFilter = null;
        }

        String queryJson = JSONObjectUtil.SearchDiseaseFormBodyJson(peopleCode, sexCode, diseaseFilter, pageNo, keyword);
        AbsBaseTask baseTask = new AbsBaseTask(activity, queryJson, "https://api.hospital.example/Agent_Doctor/app/disease/queryPage", TAG) {
            @Override
            public void onResponse(String content) {
                handleDiseaseResponse(content);
            }

            // Stops the pull indicator with the refreshState left by the response handler, and
            // shows the empty view in place of the list when diseaseList has no entries.
            @Override
            public void doOnFinallyBlock() {
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(refreshState);

                if (diseaseList.size() == 0) {
                    linear_water.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    linear_water.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        };
        baseTask.executeAndAddTaskList(taskList);

    }

    /**
     * 处理加载疾病分页
     */
    private void handleDiseaseResponse(String content) {
        SearchDiseaseBean diseaseBean = new Gson().fromJson(content, SearchDiseaseBean.class);
        // A page counts only if the result code matches the success constant and both the page and
        // its result list are present.
        if (MyConst.DOWN_RESULT_SUCC.equals(diseaseBean.getCode()) && diseaseBean.getPage() != null
                && diseaseBean.getPage().getResult() != null) {
            // Page 1 replaces the list, and later pages append to it.
            if (pageNo == 1) {
                diseaseList.clear();
                adapter.notifyDataSetChanged();
            }
            // For example, pageNo 2 of 3 total pages keeps load-more on (1), while pageNo 3 of 3
            // ends it (-1).
            if (pageNo < diseaseBean.getPage().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }

            diseaseList.addAll(diseaseBean.getPage().getResult());
            adapter.setList(diseaseList);
            adapter.notifyDataSetChanged();

        } else {
            // On failure, load-more stays possible and pageNo steps back; if loading page 3 fails,
            // pageNo returns to 2 and the next load-more asks for page 3 again.
            refreshState = 1;
            if (pageNo > 1) pageNo--;
            UIUtil.showToast(appContext, diseaseBean.getMsg());
        }
    }

    /**
     * 加载人群下拉弹框的数据
     */
    private void loadPeopleLabels() {
        if (!isNetConnectedWithHint()) return;
        stopBaseTask();

        final String queryJson = JSONObjectUtil.LabelFormBodyJson(BaseDataInfoUtil.getDoctorUId(activity), "1", "0");
        baseTask = new AbsBaseTask(activity, queryJson, "https://api.hospital.example/Agent_Doctor/doctor/doctorNotice/querynoticelabelnew", TAG) {
            @Override
            public void onResponse(String content) {
                // Rebuilds the default list on every response; the labels are added only while it
                // holds just that one entry.
                initDefaultPeople();

                LabelBean labelBean = new Gson().fromJson(content, LabelBean.class);
                if (peopleList.size() == 1 && labelBean != null && labelBean.getResult() != null) peopleList.addAll(labelBean.getResult());

                // A new popup is built for each opening and stored in the field the sex popup also
                // uses.
                spinnerPopWindow = new SpinnerPopWindow(SearchByDiseaseActivity.this);
                spinnerPopWindow.setItemListener(SearchByDiseaseActivity.this);
                spinnerPopWindow.refreshData(peopleList, peopleIndex);

                spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Flips the crowd flag back, so the next click sets it again and reopens
                        // the popup.
                        peopleSelected = !peopleSelected;
                        tv_sex.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
                        tv_people.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press_down, 0);
                        popwindowBgView.startAnimation(AnimationUtils.loadAnimation(SearchByDiseaseActivity.this, R.anim.anim_bookshelf_folder_editer_exit));
                        popwindowBgView.setVisibility(View.GONE);
                        spinnerPopWindow.dismiss();
                    }
                });
                showPopupBelow(linear_people);
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    /**
     * 显示性别弹出框
     */
    private void showSexPopup() {
        // Built once with codes 0, 1 and 2; later openings reuse it along with the remembered
        // sexIndex.
        if (sexList == null) {
            sexList = new ArrayList<>();
            sexList.add(new LabelBean.ResultEntity("全部性别", 0));
            sexList.add(new LabelBean.ResultEntity("男性", 1));
            sexList.add(new LabelBean.ResultEntity("女性", 2));
        }

        spinnerPopWindow = new SpinnerPopWindow(this);
        spinnerPopWindow.setItemListener(this);
        spinnerPopWindow.refreshData(sexList, sexIndex);
        spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexSelected = !sexSelected;
                tv_people.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
                tv_sex.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press_down, 0);
                popwindowBgView.startAnimation(AnimationUtils.loadAnimation(SearchByDiseaseActivity.this, R.anim.anim_bookshelf_folder_editer_exit));
                popwindowBgView.setVisibility(View.GONE);
                spinnerPopWindow.dismiss();
            }
        });
        showPopupBelow(linear_sex);
    }

    /**
     * Sizes the popup to the screen width and shows the dimming background under it; the dismiss
     * listeners hide that background again.
     */
    private void showPopupBelow(LinearLayout linearLayout) {
        spinnerPopWindow.setWidth(ScreenUtils.getScreenWidth(activity));
        spinnerPopWindow.showAsDropDown(linearLayout);
        popwindowBgView.setVisibility(View.VISIBLE);
        popwindowBgView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bookshelf_folder_editer_enter));
    }

    @Override
    public void onItemClick(int position) {
        if (filterType == 1) {
            pageNo = 1;
            tv_people.setText(peopleList.get(position).getName());
            peopleIndex = position;
            tv_people.setTextColor(getResources().getColor(R.color.blue));
            tv_sex.setTextColor(getResources().getColor(R.color.text_color_lowlight));

        } else if (filterType == 2) {
            pageNo = 1;
            tv_sex.setText(sexList.get(position).getName());
            sexIndex = position;
            tv_sex.setTextColor(getResources().getColor(R.color.blue));
            tv_people.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
        loadDiseasePage();
    }

    /**
     * 设置下拉按钮的图标
     */
    private void setFilterIcon(boolean isShow, TextView textView) {
        // true gives the pressed arrow and false the normal one.
        if (isShow) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
        }
    }

    @Override
    public void onLoadMore() {
        // Without a network, only the indicator stops, using the current refreshState, and pageNo
        // is left unchanged.
        if (!isNetConnectedWithHint()) {
            listView.stopRefreshData(refreshState);
            return;
        }
        // For example, pageNo 1 becomes 2; if that page fails, handleDiseaseResponse sets it back
        // to 1.
        pageNo ++;
        loadDiseasePage();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadDiseasePage();
    }

    @Override
    public void onDestroy() {
        // Stops pending disease requests before the base class tears the screen down, so no
        // response updates the views afterwards.
        stopBaseTask(taskList);
        super.onDestroy();
    }
}
