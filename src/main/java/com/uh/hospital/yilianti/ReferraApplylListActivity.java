/*
 * Lists the doctor's referral records for the id passed in the intent, split into an up tab and a
 * down tab, with pull-to-refresh and paged load-more. The selected tab is kept in tabType.
 * Switching tabs, either by click or by an EventBus message with code 21, restyles the tab header,
 * resets pageNo to 1 and reloads. Each load sends the page number, doctor uid, tab request type
 * and id through AgentService on an io thread, then handles the result on the main thread: page 1
 * replaces the rows and later pages append. Rows open an outgoing or incoming detail screen
 * depending on showtype.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.model.PageResult;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.KJListView;
import com.uh.hospital.yilianti.bean.MyTransferingListBean;
import com.uh.hospital.yilianti.util.YiLianTiJsonObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * ********************************************************************* <br>
 * <p>
 * Description: 申请记录列表页
 * ********************************************************************* <br>
 */
public class ReferraApplylListActivity extends BaseActivity implements KJListView.KJListViewListener {
    public static final String TAG = ReferraApplylListActivity.class.getSimpleName();

    /**
     * Header and empty-state views, set by ReferraApplylListActivity_ViewBinding. mLlEmpty is
     * swapped with the list whenever the adapter holds no rows.
     */
    TextView mShangZhuanTv;
    TextView mXiaZhuanTv;
    View mShangZhuanLine;
    View mXiaZhuanLine;
    KJListView mKJListView;
    TextView mWatermark;
    LinearLayout mLlEmpty;
    private MyQuickAdapter<MyTransferingListBean.TransferingBean> referralAdapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    // 上转类型
    static final int REFERAL_TAB_TYPE_UP = 1;
    // 下转类型
    static final int REFERAL_TAB_TYPE_DOWN = 2;
    // 当前选中tab类型
    private int tabType = REFERAL_TAB_TYPE_UP;
    // 1: 还有更多数据, -1: 没有更多数据
    private int stopRefreshState = 1;
    /**
     * Page to request. It is reset to 1 on refresh and on each tab switch, raised by load-more,
     * and lowered again when a later page fails.
     */
    private int pageNo = 1;

    /**
     * Stores the id under the plain key "mtcid". It is read back both for list requests and when
     * starting ApplyReferralFirstActivity.
     */
    public static Intent callIntent(Context context,String mtcid){
        Intent intent = new Intent(context, ReferraApplylListActivity.class);
        intent.putExtra("mtcid", mtcid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_referral_list_new);
    }

    /**
     * Registers with EventBus only when not yet registered, because EventBus rejects a second
     * registration of the same subscriber. It then sets the empty-state text and icon, installs
     * the adapter and row clicks, and starts the first refresh on the default up tab.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWatermark.setText("暂无转诊信息");
        mWatermark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_zhuan_zhen_ji_lu, 0, 0);
        referralAdapter = createReferralAdapter(appContext, R.layout.adapter_activity_referral_list_item);
        mKJListView.setAdapter(referralAdapter);
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyTransferingListBean.TransferingBean listBean = (MyTransferingListBean.TransferingBean) parent.getAdapter().getItem(position);
                // Rows with showtype 1 or 4 open the outgoing detail screen, and rows with 2 or 3
                // open the incoming one with false. Any other showtype, or a null row, opens
                // nothing.
                if (listBean != null) {
                    String sType = listBean.getShowtype();
                    // 上转或者下转外院
                    if ("1".equals(sType) || "4".equals(sType)) {
                        startActivity(ReferralDetailOutActivity.callIntent(activity, listBean.getId()));

                    }
                    // 上转下转转入
                    else if ("2".equals(sType) || "3".equals(sType)) {
                        startActivity(ReferralDetailInActivity.callIntent(activity, listBean.getId(), false));
                    }
                }

            }
        });
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        reloadList();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        reloadList();
    }

    /**
     * Click handler for the apply button; it passes on the same id this screen was opened with.
     */
    public void applyReferral(View view) {
        ApplyReferralFirstActivity.startAty(activity,getIntent().getStringExtra("mtcid"));
    }

    /**
     * Tab click handlers. Each reloads from page 1, even when that tab is already selected.
     */
    public void shangZhuanClick(View view) {
        tabType = REFERAL_TAB_TYPE_UP;
        updateTabSelection(tabType);
    }

    public void xiaZhuanClick(View view) {
        tabType = REFERAL_TAB_TYPE_DOWN;
        updateTabSelection(tabType);
    }

    /**
     * Highlights the chosen tab in blue, greys the other, shows only the chosen underline, then
     * reloads page 1 of that tab. A value other than the two tab constants changes nothing and
     * loads nothing.
     */
    private void updateTabSelection(int tabType) {
        if (tabType == REFERAL_TAB_TYPE_UP) {
            mShangZhuanTv.setTextColor(getResources().getColor(R.color.blue));
            mXiaZhuanTv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
            ViewUtil.showView(mShangZhuanLine);
            ViewUtil.hideView(mXiaZhuanLine, false);

            pageNo = 1;
            reloadList();
        } else if (tabType == REFERAL_TAB_TYPE_DOWN) {
            mShangZhuanTv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
            mXiaZhuanTv.setTextColor(getResources().getColor(R.color.blue));
            ViewUtil.showView(mXiaZhuanLine);
            ViewUtil.hideView(mShangZhuanLine, false);

            pageNo = 1;
            reloadList();
        }
    }

    private void reloadList() {
        loadCurrentTab();
    }

    // 上转tab请求类型为"0"，下转tab为"1"
    private void loadCurrentTab() {
        if (tabType == REFERAL_TAB_TYPE_UP) {
            requestReferralList("0");
        } else {
            requestReferralList("1");
        }
    }

    /**
     * The request runs on Schedulers.io, and the subscriber runs on the main thread, which the
     * callbacks need because they change views. The form carries pageNo, the stored doctor uid,
     * the tab's request type and the id from the intent.
     */
    private void requestReferralList(String type) {
        String formJson = YiLianTiJsonObjectUtil.myTransferingFormJson(pageNo, BaseDataInfoUtil.getDoctorUId(appContext), type,getIntent().getStringExtra("mtcid"));

        AgentClient.createService(AgentService.class).queryMyTransfering(formJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<MyTransferingListBean.TransferingBean>>(ReferraApplylListActivity.this, true) {
                    @Override
                    public void onSuccess(PageResult<MyTransferingListBean.TransferingBean> response) {
                        onListLoaded(response);
                    }

                    @Override
                    public void onError(String msg) {
                        UIUtil.showToast(appContext, msg);
                        stopRefreshState = 1;
                        // 若当前为加载更多时，则将页数减1
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // 重新设置刷新时间,刷新完成状态
                        mKJListView.setRefreshTime(timeFormat.format(new Date()));
                        mKJListView.stopRefreshData(stopRefreshState);
                    }

                    public void onListLoaded(PageResult<MyTransferingListBean.TransferingBean> response) {
                        // Page 1 replaces all rows and later pages append. A null response or
                        // result adds nothing, but the empty check below still runs.
                        if (pageNo == 1) {
                            referralAdapter.clear();
                        }
                        if (response != null && response.getResult() != null) {
                            // Example: page 1 of 4 keeps load-more on with state 1; page 4 of 4
                            // sets -1, so the list reports no more data.
                            if (response.getCurrentPageNo() < response.getTotalPageCount()) {
                                stopRefreshState = 1;
                            } else {
                                stopRefreshState = -1;
                            }
                            referralAdapter.addAll(response.getResult());
                        }
                        // Visibility follows the adapter's whole contents, not this page alone, so
                        // an empty later page keeps earlier rows showing.
                        if (referralAdapter.isEmpty()) {
                            mKJListView.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mKJListView.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                        }
                        // 重新设置刷新时间,刷新完成状态
                        mKJListView.setRefreshTime(timeFormat.format(new Date()));
                        mKJListView.stopRefreshData(stopRefreshState);
                    }
                });
    }

    private MyQuickAdapter<MyTransferingListBean.TransferingBean> createReferralAdapter(Context context, int layoutId) {

        return new MyQuickAdapter<MyTransferingListBean.TransferingBean>(context, layoutId) {
            @Override
            public void convert(BaseAdapterHelper helper, MyTransferingListBean.TransferingBean item, int position) {
                bindReferralItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindReferralItem(MyBaseAdapterHelper helper, MyTransferingListBean.TransferingBean item, int position) {
                // Sex 2 shows the female icon and 1 the male icon; other values leave the image
                // view as it was.
                helper.setText(R.id.adapter_activity_referral_list_item_name, item.getName());
                if(item.getSex() == 2){
                    helper.setImageResource(R.id.adapter_activity_referral_list_item_sex, R.drawable.icon_female_small);
                }else if(item.getSex() == 1){
                    helper.setImageResource(R.id.adapter_activity_referral_list_item_sex, R.drawable.icon_male_small);
                }
                // If any part is null, Java string concatenation inserts the text "null" in its
                // place, and that text counts toward the length test below.
                String addrStr = item.getProvince() + item.getCity() + item.getDistrict();
                // 如果长度大于15,则为省份 + 区县同行
                if (addrStr.length() > 15) {
                    helper.setText(R.id.adapter_activity_referral_list_item_addr, item.getProvince() + item.getDistrict());
                } else {
                    helper.setText(R.id.adapter_activity_referral_list_item_addr, addrStr);
                }
                // For showtype 1 to 4 this text is overwritten below with the direction label, so
                // the in-hospital date stays visible only for other showtypes.
                helper.setText(R.id.adapter_activity_referral_list_item_time, item.getInhospitaldate());

                String showtype = item.getShowtype();
                View statusView = helper.getView(R.id.adapter_activity_referral_list_referral_state);
                // The status label appears only on outgoing rows (showtype 1 or 4). States 0 to 3
                // map to pending, accepted, rejected and withdrawn, and 40, 41 and 42 all show in
                // progress. Any other state leaves the label text and colour unchanged.
                if ("1".equals(showtype) || "4".equals(showtype)) {
                    ViewUtil.showView(statusView);
                    String state = item.getState();
                    if ("0".equals(state)) {
                        setStateLabel(helper, "待处理",  ContextCompat.getColor(activity,R.color.yilianti_yellow));
                    } else if ("1".equals(state)) {
                        setStateLabel(helper, "已接收", ContextCompat.getColor(activity,R.color.yilianti_blue));
                    } else if ("2".equals(state)) {
                        setStateLabel(helper, "已拒绝", ContextCompat.getColor(activity,R.color.yilianti_red));
                    } else if ("3".equals(state)) {
                        setStateLabel(helper, "已撤销", ContextCompat.getColor(activity,R.color.yilianti_gray));
                    } else if ("40".equals(state) || "41".equals(state) || "42".equals(state)) {
                        setStateLabel(helper, "处理中", ContextCompat.getColor(activity,R.color.yilianti_green));
                    }
                } else {
                    ViewUtil.hideView(statusView, true);
                }

                // Each direction label joins a hospital name and a fixed phrase with the
                // space_less string. Rows sent out (1, 4) use the appointment hospital, and rows
                // received (2, 3) use the applying hospital.
                String spaceLess = getString(R.string.space_less);
                String data = "";
                // 上转
                if ("1".equals(showtype)) {
                    data = "上转申请至" +  spaceLess + item.getAppointmenthospitaluname();
                    helper.setText(R.id.adapter_activity_referral_list_item_time, data);
                }
                // 上转转入
                else if ("2".equals(showtype)) {
                    data = item.getApplyhospitaluname() + spaceLess + "上转转入";
                    helper.setText(R.id.adapter_activity_referral_list_item_time, data);
                }
                // 下转转入
                else if ("3".equals(showtype)) {
                    data = item.getApplyhospitaluname() + spaceLess + "下转转入";
                    helper.setText(R.id.adapter_activity_referral_list_item_time, data);
                }
                // 下转外院
                else if ("4".equals(showtype)) {
                    data = "下转至" + spaceLess + item.getAppointmenthospitaluname();
                    helper.setText(R.id.adapter_activity_referral_list_item_time, data);
                }
            }
        };
    }

    /**
     * Writes the status text and its colour together; every state branch above goes through it.
     */
    private void setStateLabel(MyBaseAdapterHelper helper, String label, int color) {
        helper.setText(R.id.adapter_activity_referral_list_referral_state, label);
        helper.setTextColor(R.id.adapter_activity_referral_list_referral_state, color);
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Because it changes
     * views and starts a load, code 21 must be posted from the main thread. Data "0" selects the
     * up tab and "1" the down tab, the same codes the requests use; other data is ignored.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent<String> messageEvent) {
        switch (messageEvent.message) {
            case 21:
                if ("0".equals(messageEvent.data)) {
                    tabType = REFERAL_TAB_TYPE_UP;
                    updateTabSelection(tabType);
                } else if ("1".equals(messageEvent.data)) {
                    tabType = REFERAL_TAB_TYPE_DOWN;
                    updateTabSelection(tabType);
                }
                break;
            default:
                break;
        }
    }

}
