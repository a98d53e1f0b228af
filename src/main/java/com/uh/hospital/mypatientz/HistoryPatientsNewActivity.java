/*
 * Shows a doctor's history-patient list with paging, keyword search, a visit-count sort popup and
 * an area filter popup, and opens a patient's order detail on tap. Every change of search, sort or
 * area clears the adapter, resets pageNo to 1 and calls loadData. loadData reads the current sort
 * type, area name and keyword into one request. parsePatientList then fills the adapter and sets
 * loadMoreState, which the finally block hands back to the pull list. Area choices are fetched
 * once into areaResults and reused, and the special-follow count is refreshed on each resume
 * through its own task list.
 */
package com.uh.hospital.mypatientz;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.adapter.FilterCityAdapter;
import com.uh.hospital.booking.bean.AreaResultListBean;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.mypatientz.adapter.HistoryPatientsOrderPopWindowAdapter;
import com.uh.hospital.mypatientz.bean.HistoryPatientsNewBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.LeaveMsgPatientInfoActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SoftInputMethodUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPatientsNewActivity extends BaseActivity implements KJListView.KJListViewListener {
    TextView mAllCountsTv;
    KJListView mListView;
    TextView mEmptyLayoutTv;
    EditText mSearchEt;
    RelativeLayout mLayoutTitle;
    LinearLayout mLayoutSearch;
    TextView mOrderTv;
    TextView mAreaTv;
    TextView mSpecialFollowCountTv;

    private static final String logTag = HistoryPatientsNewActivity.class.getSimpleName();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private MyQuickAdapter patientAdapter;
	/**
	 * Passed to stopRefreshData after each load: 1 while more pages remain, -1 once the current
	 * page is the last one.
	 */
	private int loadMoreState = 1;
	/**
	 * One-based page of the list request; onLoadMore raises it before loading, and
	 * parsePatientList lowers it again if that page fails.
	 */
	private int pageNo = 1;
    private PopupWindow orderPopup; // 排序弹出窗
    private View orderPopupView;
    private ListView orderListView;
    private HistoryPatientsOrderPopWindowAdapter orderAdapter;
    private PopupWindow areaPopup; // 区域弹出窗
    private View areaPopupView;
    private GridView areaGrid;
    private FilterCityAdapter areaAdapter;
    /**
     * Area grid data, shared with areaAdapter; it stays empty until the first successful area
     * request, and its emptiness decides whether cityClick fetches areas or just shows the popup.
     */
    private final List<AreaResultListBean.AreaResult> areaResults = new ArrayList<>();
    /**
     * Whether each filter popup is open; setTvBg uses these flags to drive the arrow and colour of
     * each header text.
     */
    private boolean orderFilterOpen, areaFilterOpen;
    /**
     * Null while no area or the first grid item is chosen, so loadData then sends no area.
     */
    private String selectedArea; // 区域名称
    /**
     * Null, or the text that was in the box when search was submitted; resetSearch clears it.
     */
    private String searchKeyword; // 搜索关键字

    /**
     * Separate lists let each request kind be stopped on its own, as loadAreas,
     * loadSpecialFollowCount and onDestroy do.
     */
    private List<BaseTask> areaTasks = new ArrayList<>();
    private List<BaseTask> specialFollowTasks = new ArrayList<>(); // 特别关注任务列表

    @Override
	public void setContentView() {
		setContentView(R.layout.activity_history_patient_new);
	}

	@Override
	public void init(Bundle savedInstanceState) {
	    // 无数据水印提示条件
        mEmptyLayoutTv.setText(getString(R.string.history_patient_watermark_condition));
		// The adapter must exist before the first load, since parsePatientList and the finally
		// block read it.
		patientAdapter = createPatientAdapter();
		mListView.setAdapter(patientAdapter);
		mListView.setKJListViewListener(this);
		mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
		// Starts the first page load through the pull list; later pages come from onLoadMore
		// because load-more is enabled above.
		mListView.startRefresh();
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // The item is taken from the adapter passed in as parent, so the clicked row maps
                // to its patient bean; a null item opens nothing.
                HistoryPatientsNewBean.ResultEntity.ResultBean bean =
                    (HistoryPatientsNewBean.ResultEntity.ResultBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    loadOrderDetail(bean.getDoctoruid(), bean.getOrderid(), bean.getUsername());
                }
			}
		});

        // 搜索输入框回车监听，根据关键字搜索
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEt);
                    // 清空原来的数据
                    patientAdapter.clear();
                    pageNo = 1; // 从第一页开始查
                    // The keyword is captured at submit time, so later edits in the box do not
                    // affect paging until search is pressed again.
                    searchKeyword = mSearchEt.getText().toString();
                    // 清空原来的数据
                    patientAdapter.clear();
                    pageNo = 1; // 从第一页开始查
                    loadData();
                    return true;
                }
                return false;
            }
        });
	}

    /**
     * 查看订单详情
     * 
     * @param doctoruid
     * @param orderid
     * @param username
     */
    private void loadOrderDetail(String doctoruid, String orderid,
            String username) {
        if (!isNetConnectedWithHint())
            return;
        // The body carries the doctor, order and user ids of the tapped row.
        String orderDetailBody = JSONObjectUtil.orderDetailBodyJson(doctoruid, orderid, username);
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // startActivity is called.
        AgentClient.createService(AgentService.class)
                .queryOrderDetail(orderDetailBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // 解析订单详情数据
                        Gson gson = new Gson();
                        NewWorkinfoPatientsDetailBean detailBean = gson
                            .fromJson(object,
                                NewWorkinfoPatientsDetailBean.class);
                        // Only a response with code 1, err_code 0 and a result opens the patient
                        // info screen; any other response does nothing in this callback.
                        if (detailBean.getCode() == 1
                                && detailBean.getErr_code() == 0
                                && detailBean.getResult() != null) {
                                    /* 启动推送单管理的推送消息病人信息界面 */
                                    startActivity(LeaveMsgPatientInfoActivity
                                        .callIntent(HistoryPatientsNewActivity.this.activity, detailBean.getResult()));
                        }
                    }
                });
    }

    public void searchClick(View view) {
        // Only swaps the title bar for the search bar; the query itself runs when the keyboard
        // search action fires.
        mLayoutTitle.setVisibility(View.GONE);
        mLayoutSearch.setVisibility(View.VISIBLE);
    }

    public void cancelSearchClick(View view) {
        resetSearch();
    }

    /** 重置为未搜索状态 */
    private void resetSearch() {
        // Restores the title bar, drops the keyword and reloads page 1 without it, keeping the
        // chosen sort and area.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEt);
        mLayoutTitle.setVisibility(View.VISIBLE);
        mLayoutSearch.setVisibility(View.GONE);
        mSearchEt.setText(null); // 清空输入框
        searchKeyword = null;
        patientAdapter.clear();
        pageNo = 1;
        loadData();
    }

    public void mySpecialFollowClick(View view) {
        startActivity(HistoryPatientsSpecialFollowActivity.class);
    }

    // 点击了排序旁的筛选图标
    public void orderClick(View view) {
        if (!isNetConnectedWithHint())
            return;
        // The flag flips before the popup is toggled; when the popup closes, its dismiss listener
        // sets it back to false.
        orderFilterOpen = orderFilterOpen ? false : true;
        setTvBg(mOrderTv, orderFilterOpen);
        if (orderPopup != null && orderPopup.isShowing()) {
            orderPopup.dismiss();
        } else {
            showOrderPopup(view);
        }
    }

    // 点击了区域旁的筛选图标
    public void cityClick(View view) {
        if (!isNetConnectedWithHint())
            return;
        areaFilterOpen = areaFilterOpen ? false : true;
        setTvBg(mAreaTv, areaFilterOpen);
        // The first click fetches areas and shows the popup from the response; after a successful
        // fetch, the cached list is shown directly. A failed fetch leaves the list empty, so the
        // next click asks again.
        if (areaResults.isEmpty()) {
            loadAreas(view);
        } else {
            showAreaPopup(view);
        }
    }

    /** 改变排序、区域顶部的背景 */
    public void setTvBg(TextView tv, boolean isOpen) {
        // Open gives the pressed arrow and blue text; closed gives the normal arrow and low-light
        // text.
        if (isOpen) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.drawable.select_press, 0);
            tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.drawable.select_normal, 0);
            tv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
    }

    /** 显示排序弹出窗 */
    private void showOrderPopup(View anchor) {
        // The view, popup, adapter and list are built once and reused on later shows, so the
        // chosen sort position survives between openings.
        if (orderPopupView == null) {
            orderPopupView = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_history_patient_order, null);
            // The root fills the screen, so a tap anywhere outside the list closes the popup.
            orderPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderPopup.dismiss();
                }
            });
        }
        if (orderPopup == null) {
            orderPopup = new PopupWindow(orderPopupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (orderAdapter == null) {
            // Two fixed options; the picked position is stored in the adapter, and loadData turns
            // it into the order type.
            List<String> datas = new ArrayList<String>() {
                {
                    add("就诊次数从多到少");
                    add("就诊次数从少到多");
                }
            };
            orderAdapter = new HistoryPatientsOrderPopWindowAdapter(appContext, datas);
        }
        if (orderListView == null) {
            orderListView = (ListView) orderPopupView.findViewById(R.id.popwindow_history_patient_order_lv);
            orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    orderAdapter.setSelectedItem(position);
                    // Position 0 puts the default-order label on the header instead of the option
                    // text; any other position shows its own text.
                    if (position == 0) {
                        mOrderTv.setText(R.string.adapter_history_patient_new_default_order);
                    } else {
                        mOrderTv.setText(orderAdapter.getItem(position));
                    }
                    orderPopup.dismiss();
                    // 清空原来的数据
                    patientAdapter.clear();
                    pageNo = 1; // 从第一页开始查
                    loadData();
                }
            });
        }
        orderListView.setAdapter(orderAdapter);
        // Focusable plus outside-touchable, with a background set, lets taps outside the popup
        // close it.
        orderPopup.setFocusable(true);
        orderPopup.setOutsideTouchable(true);
        // 这个是为了点击 “返回Back”也能使其消失
        orderPopup.setBackgroundDrawable(
            new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        orderPopup.showAsDropDown(anchor, 0, 0);
        // The listener is set on every show and resets the open flag and header arrow however the
        // popup is closed.
        orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderFilterOpen = false;
                setTvBg(mOrderTv, orderFilterOpen);
                orderPopup.dismiss();
            }
        });
    }

    /** 显示区域弹出窗 */
    private void showAreaPopup(View anchor) {
        if (areaPopupView == null) {
            areaPopupView = LayoutInflater.from(activity).inflate(
                R.layout.add_popup_dialog3, null);
            areaPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaPopup.dismiss();
                }
            });
        }
        if (areaPopup == null) {
            areaPopup = new PopupWindow(areaPopupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (areaAdapter == null) {
            // The adapter shares areaResults, so later refills of that list reach the grid.
            areaAdapter = new FilterCityAdapter(0, areaResults, activity);
        }
        if (areaGrid == null) {
            areaGrid = (GridView) areaPopupView.findViewById(R.id.gridview);
            areaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    areaAdapter.setPosition(position);
                    // Item 0 is the all entry added in handleAreaResponse and clears the filter;
                    // every other item, including the two padded entries at the end, sends its
                    // name.
                    if (position == 0) {
                        selectedArea = null;
                    } else { // Area entity
                        selectedArea = areaResults.get(position).getAreaname();
                    }
                    // The header always shows the picked name, the all entry included.
                    mAreaTv.setText(areaResults.get(position).getAreaname());
                    areaPopup.dismiss();
                    // 清空原来的数据
                    patientAdapter.clear();
                    pageNo = 1; // 从第一页开始查
                    loadData();
                }
            });
        }
        areaGrid.setAdapter(areaAdapter);
        areaPopup.setFocusable(true);
        areaPopup.setOutsideTouchable(true);
        // 这个是为了点击 “返回Back”也能使其消失
        areaPopup.setBackgroundDrawable(
            new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        areaPopup.showAsDropDown(anchor, 0, 0);
        areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaFilterOpen = false;
                setTvBg(mAreaTv, areaFilterOpen);
                areaPopup.dismiss();
            }
        });
    }

	public void loadData() {
		if (!isNetConnectedWithHint()) {
			return;
		}
        stopBaseTask(); // 停掉当前任务列表
        int defaultOrderType = HistoryPatientsOrderPopWindowAdapter.getDefaultOrderType();
        // orderAdapter is null until the sort popup is first opened, so the default type is sent
        // until then.
        int orderType = orderAdapter != null ? orderAdapter.getSelectedType() : defaultOrderType;
        // Spaces are stripped from the area name, so the padded local entries go out without their
        // inner spaces.
        String useAreaId = selectedArea == null ? null : selectedArea.replaceAll(" ", "");
		String url = "https://api.hospital.example/Agent_Doctor/doctor/queryMyPatients";
		// The page size is 20; the keyword and area may be null when unset.
		String body = JSONObjectUtil.myPatientsAreaOrderBodyJson(pageNo,
			20, BaseDataInfoUtil.getDoctorUId(appContext),
            orderType, useAreaId, searchKeyword);
		baseTask = new AbsBaseTask(activity, body, url, logTag) {
			@Override
			public void onResponse(String result) throws Exception {
				parsePatientList(result);
			}

			@Override
			public void doOnFinallyBlock() {
				// Runs after each response is handled, success or not, to stop the refresh spinner
				// with the latest loadMoreState.
				mListView.setRefreshTime(timeFormat.format(new Date()));
				mListView.stopRefreshData(loadMoreState);
                // 根据数据情况显示控件
                if (patientAdapter.isEmpty()) {
                    // 设置tv内容
                    mAllCountsTv.setText(getString(R.string.adapter_history_patient_new_all_patient_counts_holder, 0));
                    // An empty adapter shows the watermark text in place of the list and sets the
                    // count to 0.
                    mEmptyLayoutTv.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    mEmptyLayoutTv.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
			}
		};
        baseTask.executeAndAddTaskList(baseTaskList);
	}

    /** 解析历史病人列表 */
	private void parsePatientList(String result) throws Exception {
        Gson gson = new Gson();
        HistoryPatientsNewBean patientsBean = gson.fromJson(result, HistoryPatientsNewBean.class);
		// Success needs the success code plus a non-null result page and item list; anything else
		// is handled as failure.
		if (MyConst.DOWN_RESULT_SUCC.equals(patientsBean.getCode())
				&& patientsBean.getResult() != null
				&& patientsBean.getResult().getResult() != null) {
			// Page 1 clears again here because onRefresh resets pageNo without clearing, so old
			// rows stay visible until the new page arrives.
			if (pageNo == 1) {
                patientAdapter.clear();
            }
            // 设置共多少位病人
            mAllCountsTv.setText(getString(R.string.adapter_history_patient_new_all_patient_counts_holder,
                patientsBean.getResult().getTotalCount()));
			// Example: currentPageNo 2 of totalPageCount 5 gives 1 and keeps load-more on; page 5
			// of 5 gives -1.
			if (patientsBean.getResult().getCurrentPageNo() < patientsBean.getResult()
					.getTotalPageCount()) {
				loadMoreState = 1;
			} else {
				loadMoreState = -1;
			}
            patientAdapter.addAll(patientsBean.getResult().getResult());
		} else {
			// On failure, load-more stays possible and pageNo steps back, so if page 3 fails,
			// pageNo returns to 2 and the next load-more asks for 3 again.
			loadMoreState = 1;
			if (pageNo > 1) {
				pageNo -= 1;
			}
			UIUtil.showToast(appContext, patientsBean.getMsg());
		}
	}

	@Override
	public void onRefresh() {
		if (!isNetConnectedWithHint()) {
			mListView.stopRefreshData(loadMoreState);
			return;
		}
		// Refresh always restarts at page 1; the adapter is cleared when that page arrives.
		this.pageNo = 1;
        loadData();
	}

	@Override
	public void onLoadMore() {
		// Offline, the pull list's spinner is stopped right away, since no request will end it.
		if (!isNetConnectedWithHint()) {
			mListView.stopRefreshData(loadMoreState);
			return;
		}
		this.pageNo += 1;
		loadData();
	}

    /** 历史病人列表item */
	private MyQuickAdapter createPatientAdapter() {
		return new MyQuickAdapter(appContext,
				R.layout.adapter_history_patient_new_1) {
			@Override
			public void convert(BaseAdapterHelper helper, Object item, int position) {
                bindItem((MyBaseAdapterHelper) helper,
                		(HistoryPatientsNewBean.ResultEntity.ResultBean) item, position);
			}

            protected void bindItem(MyBaseAdapterHelper helper,
                    HistoryPatientsNewBean.ResultEntity.ResultBean bean, int position) {
                // 设置病人名字
                helper.setText(R.id.adapter_history_patient_new_name, bean.getUsername());
                // 设置病人sex
                if (bean.getUsersex() == 2) {
                    helper.setImageResource(R.id.adapter_history_patient_new_sex,
                        R.drawable.icon_female_small);
                } else if (bean.getUsersex() == 1) {
                    helper.setImageResource(R.id.adapter_history_patient_new_sex,
                        R.drawable.icon_male_small);
                }
                // 设置病人age
                if (!TextUtils.isEmpty(bean.getAge())) {
                    ViewUtil.showView(helper.getView(R.id.adapter_history_patient_new_age));
                    helper.setText(R.id.adapter_history_patient_new_age,
                        getString(R.string.adapter_history_patient_new_age_holder, bean.getAge()));
                } else {
                    ViewUtil.hideView(helper.getView(R.id.adapter_history_patient_new_age), false);
                }
                // 设置病人area
                if (!TextUtils.isEmpty(bean.getAddrcity())) {
                    helper.setText(R.id.adapter_history_patient_new_area, bean.getAddrcity());
                } else {
                    // A missing city shows a fixed fallback label.
                    helper.setText(R.id.adapter_history_patient_new_area, "其他");
                }
                // 设置病人doctor type
                TextView doctorTypeTv = helper.getView(R.id.adapter_history_patient_new_doctor_type);
                // A num above 1 gets the orange repeat-visit label, exactly 1 the blue first-visit
                // label, and 0 or less hides the label.
                if (bean.getNum() > 1) {
                    ViewUtil.showView(doctorTypeTv);
                    doctorTypeTv.setText(R.string.adapter_history_patient_new_multi_time_look_not_holder);
                    doctorTypeTv.setTextColor(getResources().getColor(R.color.orage));
                } else if (bean.getNum() == 1) {
                    ViewUtil.showView(doctorTypeTv);
                    doctorTypeTv.setText(R.string.adapter_history_patient_new_first_time_look);
                    doctorTypeTv.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    ViewUtil.hideView(doctorTypeTv, false);
                }
                // 设置就诊次数
                TextView timesTv = helper.getView(R.id.adapter_history_patient_new_time);
                // Example: num 3 shows the times text filled with 3; num 1 hides it, since the
                // first-visit label already covers that case.
                if (bean.getNum() > 1) {
                    ViewUtil.showView(timesTv);
                    timesTv.setText(getString(R.string.adapter_history_patient_new_multi_time_time_holder, bean.getNum()));
                } else {
                    ViewUtil.hideView(timesTv, false); // 就诊次数大于1才显示
                }
            }
		};
	}

    /** 获取区域 */
    private void loadAreas(final View view) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops any earlier area request still in areaTasks before starting a new one.
        stopBaseTask(areaTasks);
        new AbsBaseTask(this, JSONObjectUtil.SearchAreaFormBodyJson(null),
            "https://api.hospital.example/Agent_Doctor/harscommarea/queryareainfo", logTag) {
            @Override
            public void onResponse(String result) throws Exception {
                handleAreaResponse(result, view);
            }
        }.executeAndAddTaskList(areaTasks);
    }

    private void handleAreaResponse(String result, View view)
            throws JSONException, IOException {
        Gson gson = new Gson();
        AreaResultListBean areaListBean = gson.fromJson(result,
            AreaResultListBean.class);
        if (MyConst.DOWN_RESULT_SUCC.equals(areaListBean.getCode())) {
            // The list is rebuilt from scratch: the all entry first, then the server areas, then
            // the two padded entries, so grid position 0 is always all.
            areaResults.clear();
            AreaResultListBean.AreaResult all = createAreaItem("全   部");
            areaResults.add(all);
            if (areaListBean.getResult() != null) {
                areaResults.addAll(areaListBean.getResult());
            }
            AreaResultListBean.AreaResult out = createAreaItem("省   外");
            areaResults.add(out);
            AreaResultListBean.AreaResult other = createAreaItem("其   他");
            areaResults.add(other);
            showAreaPopup(view);
        } else {
            // On failure, the body is parsed again as FailBody to toast its message, and
            // areaResults is left untouched.
            FailBody failBody = gson.fromJson(result, FailBody.class);
            UIUtil.showToast(HistoryPatientsNewActivity.this, failBody.getMsg());
        }
    }

    private AreaResultListBean.AreaResult createAreaItem(String areaName) {
        // Builds an entry with only its name set, for the local choices that the server does not
        // return.
        AreaResultListBean.AreaResult item = new AreaResultListBean()
            .getAreaResult();
        item.setAreaname(areaName);
        return item;
    }

    /** 查询我的特别关注数目 */
    private void loadSpecialFollowCount() {
        // Uses the check without a hint, since this runs on every resume.
        if (!isNetConnected()) {
            return;
        }
        stopBaseTask(specialFollowTasks);
        // Asks for page 1 with size 1, since only totalCount is read.
        new AbsBaseTask(activity, JSONObjectUtil.myPatientsSpecialFollowBodyJson(1, 1,
            BaseDataInfoUtil.getDoctorUId(appContext)),
            "https://api.hospital.example/Agent_Doctor/doctor/queryMySpePatients", logTag) {
            @Override
            public void onResponse(String result) throws Exception {
                JSONObject jo = new JSONObject(result);
                int code = jo.getInt("code");
                // Code 1 with an err_code other than 2 writes the count in brackets; code 1 with
                // err_code 2 leaves the text as it was; any other code clears it.
                if (code == 1) {
                    int err_code = jo.getInt("err_code");
                    if (err_code != 2) {
                        // 设置我的特别关注旁的总数目
                        mSpecialFollowCountTv.setText("(" + jo.getJSONObject("result")
                            .getInt("totalCount") + "人)");
                    }
                } else {
                    mSpecialFollowCountTv.setText("");
                }
            }
        }.executeShowDialog(false, specialFollowTasks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so changes made in the special-follow screen show on return.
        loadSpecialFollowCount();
    }

    @Override
    public void onBackPressed() {
        // While searching, back leaves search mode and reloads the list instead of closing the
        // screen.
        if (ViewUtil.isVisible(mLayoutSearch)) { // 处于搜索状态
            resetSearch(); // 重置恢复搜索前的状态
        } else {
            super.onBackPressed();
        }
    }

    @Override
	public void onDestroy() {
        // Stops the area and count requests and closes any open popup before the window is
        // destroyed.
        stopBaseTask(specialFollowTasks);
        stopBaseTask(areaTasks);
        if (orderPopup != null && orderPopup.isShowing())
            orderPopup.dismiss();
        if (areaPopup != null && areaPopup.isShowing())
            areaPopup.dismiss();
        super.onDestroy();
	}
}
