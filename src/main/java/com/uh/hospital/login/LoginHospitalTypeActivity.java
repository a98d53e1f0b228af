/*
 * Lets the user search hospitals by name in a paged list and pick one, then returns the choice to
 * the screen that opened it. searchClick resets mCurrentPageNo to 1 and calls loadHospitals, which
 * sends pageSize 20, the current page and the search text. The reply goes to handleResult, which
 * clears the list on page 1, appends the rows, stores the total page count and advances
 * mCurrentPageNo. When the list scrolls near its end, onLoadMoreRequested loads the next page
 * while pages remain. Tapping a row saves its id and name to shared preferences and finishes with
 * RESULT_OK, carrying both values as extras.
 */
package com.uh.hospital.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.HosResultBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/***
 * @Description: 登录界面，选择医院
 */

public class LoginHospitalTypeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Extra keys under which onItemClick puts the chosen hospital's id and name on the result
     * intent.
     */
    public static final String INTENT_KEY_MEDICAL_HOSPITAL_ID = "hospitalId";
    public static final String INTENT_KEY_MEDICAL_HOSPITAL_NAME = "hospitalName";

    /**
     * Assigned by LoginHospitalTypeActivity_ViewBinding. mRegisterBtn and mTvTip are shown only
     * when the latest page comes back with no rows.
     */
    RecyclerView mRecyclerView;
    Button mRegisterBtn;
    EditText mEtSearch;
    TextView mTvTip;
    /**
     * 当前页
     */
    protected int mCurrentPageNo = 1;
    /**
     * 总页数
     */
    protected int mTotalPageNo;

    /**
     * Holds the loaded HosBean rows. onItemClick looks up its data list by the clicked position.
     */
    private BaseQuickAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login_hospital_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("选择医院");

        //RecyclerView 设置
        adapter = new HospitalAdapter2();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //RecyclerView 分割线
        mRecyclerView.addItemDecoration(getItemDecoration());
        //RecyclerView设置adapter
        mRecyclerView.setAdapter(adapter);

        // Makes the adapter call onLoadMoreRequested when the list nears its end.
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the outer adapter field, not the callback parameter. The cast relies on
                // handleResult adding only HosBean rows.
                HosResultBean.HosBean bean = (HosResultBean.HosBean) LoginHospitalTypeActivity.this.adapter.getData().get(position);
                //保存新医院id 医院名到本地
                mSharedPrefUtil.putString("com.uh.hospital.login.DoctorApplyOpenActivity_hos_id", bean.getId());
                mSharedPrefUtil.putString("com.uh.hospital.login.DoctorApplyOpenActivity_hos_name", bean.getHospitalname());
                mSharedPrefUtil.commit();

                // The extras are added to the intent that started this screen, so the caller gets
                // back its own extras plus the id and name.
                Bundle bundle = new Bundle();
                bundle.putString(INTENT_KEY_MEDICAL_HOSPITAL_ID, bean.getId());
                bundle.putString(INTENT_KEY_MEDICAL_HOSPITAL_NAME, bean.getHospitalname());
                //设置返回数据
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                //关闭Activity
                finish();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Divider drawn between rows in the main_bg colour with size 1. It is protected so a subclass
     * can supply a different decoration.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(this).setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1f)
                .build();
    }


    /**
     * Requests page mCurrentPageNo, 20 rows per page, filtered by the search box text. The request
     * runs on an IO thread and the reply is handled on the main thread. Example: a search fetches
     * page 1 and leaves mCurrentPageNo at 2, so the next load-more asks for page 2 only if
     * mTotalPageNo is at least 2.
     */
    private void loadHospitals() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("currentPageNo", mCurrentPageNo);
        jsonObject.addProperty("hospitalname", mEtSearch.getText().toString());

        AgentClient.createService(AgentService.class).getRegisterHos(jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this, true) {
            @Override
            public void onSuccess(Object data) {
                PageResult<HosResultBean.HosBean> pageResult = (PageResult<HosResultBean.HosBean>) data;
                handleResult(pageResult);
            }

            public void handleResult(PageResult<HosResultBean.HosBean> result) {

                // Page 1 means a fresh search, so the earlier rows are dropped before the new page
                // is appended.
                if (mCurrentPageNo == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                // Refreshed from every reply. onLoadMoreRequested compares mCurrentPageNo against
                // this value.
                mTotalPageNo = result.getTotalPageCount();
                // Appends at the current end so each page follows the one before.
                adapter.addData(adapter.getData().size(), result.getResult());

                // The page advances only after a reply arrives. loadMoreComplete then lets the
                // adapter request more again.
                mCurrentPageNo++;
                adapter.loadMoreComplete();

                // Only the latest page is checked. An empty page hides the list and shows the
                // register button and tip, even if earlier pages added rows.
                if (result.getResult().isEmpty()) {
                    mRegisterBtn.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRegisterBtn.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Bound to the register button. Opens RegisterHosActivity.
     */
    public void registerHosClick() {
        RegisterHosActivity.start(activity);
    }

    /**
     * Bound to the search icon. An empty box only shows a toast; otherwise paging restarts at 1 so
     * handleResult clears the old rows.
     */
    public void searchClick() {

        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            UIUtil.showToast(activity, "请输入医院名称");
            return;
        }
        mCurrentPageNo = 1;
        loadHospitals();
    }

    /**
     * Row adapter that inflates adapter_hospital_item and shows each hospital's name. It uses the
     * raw BaseQuickAdapter type, so convert casts each item to HosBean.
     */
    class HospitalAdapter2 extends BaseQuickAdapter {

        public HospitalAdapter2() {
            super(R.layout.adapter_hospital_item);
        }

        protected void bindItem(BaseViewHolder helper, HosResultBean.HosBean item) {
            helper.setText(R.id.adapter_hospital_name, item.getHospitalname());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (HosResultBean.HosBean) o);
        }
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * The check is posted to the RecyclerView's queue rather than run inside the callback. The
     * next page loads while mCurrentPageNo is at most mTotalPageNo; otherwise the adapter is told
     * there is no more. Example: with 3 pages total, mCurrentPageNo reaches 4 after page 3, so
     * loadMoreEnd is called. Before any reply mTotalPageNo is 0, so a request at that point also
     * ends.
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentPageNo <= mTotalPageNo) {
                    loadHospitals();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }
}
