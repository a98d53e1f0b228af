/*
 * Shows a paged list of news posts, in either doctor mode or department mode depending on an
 * intent flag, on top of `BaseRecyclerViewActivity`. A header row offers "my posts" and "new
 * post". `onRefreshData` requests page `mCurrentPageNo`, 20 items at a time, and hands the list to
 * `setData`. Tapping an item opens its detail screen and records `clickedPosition`. Tapping child
 * views toggles an upvote or opens an edit/delete popup. EventBus messages 19 and 20 either copy
 * the upvote state back from the detail screen or reload from page 1. The header sits in front of
 * the data, so every `notifyItemChanged` adds `getHeaderLayoutCount()` to the data index.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseRecyclerViewActivity;
import com.uh.hospital.mydynamic.adapter.AllDoctorDynamicAdapter_1;
import com.uh.hospital.mydynamic.bean.DoctorDynamicDetailBean;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DisplayUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.yilianti.ExpertForumDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 医生/科室动态列表 Activity
 */
public class AllDoctorDynamicActivity extends BaseRecyclerViewActivity {
    private static final String TAG = AllDoctorDynamicActivity.class.getSimpleName();
    /**
     * Intent extra key, prefixed with the class name so it cannot collide with other extras.
     */
    private static final String IS_FROM_DEPT_DYNAMIC = "com.uh.hospital.mydynamic.AllDoctorDynamicActivity" + "IsFromDeptDynamic";


    /**
     * Read once in `initView` (default false). It chooses the title and the query body, and is
     * passed on to the publish, edit and my-posts screens.
     */
    private Boolean isFromDeptDynamic;

    /**
     * The popup, its view, list and adapter are created lazily by `showItemMenu` and reused on
     * later opens.
     */
    private PopupWindow popupWindow;

    // position of the item whose detail screen was opened last
    private int clickedPosition;
    private View popupView;
    private ListView popMenuListView;
    private MyQuickAdapter<PopMenuItem> popMenuAdapter;


    /**
     * Order matters: index 0 is edit and every other index is delete. Both `showItemMenu`'s click
     * handler and `bindMenuItem`'s icons rely on this order.
     */
    private List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>() {{
        add(new PopMenuItem("编辑"));
        add(new PopMenuItem("删除"));
    }};

    public static Intent callIntent(Context mContext, Boolean isFromDeptDynamicActivity) {
        Intent intent = new Intent(mContext, AllDoctorDynamicActivity.class);
        intent.putExtra(IS_FROM_DEPT_DYNAMIC, isFromDeptDynamicActivity);
        return intent;
    }

    /**
     * Dismissing the popup first keeps its window from staying attached to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sends the delete request off the main thread and handles the reply on it. Only on success is
     * the row removed, at the data index captured when the menu was opened.
     */
    private void deleteItem(final MyDynamicBean.ResultEntity.ResultEntityBean item, final int position) {
        String delBodyJson = JSONObjectUtil.DelectDynamicBodyJson(item.getId());
        AgentClient.createService(AgentService.class).deleteDynamic(delBodyJson).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                UIUtil.showToast(appContext, "删除成功");
                mAdapter.remove(position);
            }
        });
    }


    /**
     * Updates the item locally instead of refetching. A successful upvote adds one to `upnum` and
     * sets `isup` to 1. With one header, data position 3 refreshes adapter position 4.
     */
    private void upvoteItem(final int position, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        if (!isNetConnectedWithHint()) return;
        String greatBodyJson = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), item.getId() + "");
        AgentClient.createService(AgentService.class).upnotice(greatBodyJson).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                item.setUpnum(item.getUpnum() + 1);
                item.setIsup(1);
                AllDoctorDynamicActivity.this.mAdapter.notifyItemChanged(position + AllDoctorDynamicActivity.this.mAdapter.getHeaderLayoutCount());
            }

        });
    }

    private void cancelUpvoteItem(final int position, final MyDynamicBean.ResultEntity.ResultEntityBean item) {
        if (!isNetConnectedWithHint()) return;
        String greatBodyJson = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), item.getId() + "");
        AgentClient.createService(AgentService.class).unnotice(greatBodyJson).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The count is clamped at zero: 5 becomes 4, while 0 stays 0 and is never made
                // negative.
                if (item.getUpnum() >= 1) {
                    item.setUpnum(item.getUpnum() - 1);
                } else {
                    item.setUpnum(0);
                }
                item.setIsup(0);
                AllDoctorDynamicActivity.this.mAdapter.notifyItemChanged(position + AllDoctorDynamicActivity.this.mAdapter.getHeaderLayoutCount());
            }
        });
    }

    /**
     * Dispatches on the tapped child's id. The like counter toggles according to the item's
     * current `isup`, and the menu icon opens the edit/delete popup.
     */
    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View childView, int position) {
        MyDynamicBean.ResultEntity.ResultEntityBean item = (MyDynamicBean.ResultEntity.ResultEntityBean) adapter.getItem(position);
        if (childView.getId() == R.id.tv_greatcount) {
            if (item.getIsup() == 1) {
                cancelUpvoteItem(position, item);
            } else {
                upvoteItem(position, item);
            }
        } else if (childView.getId() == R.id.adapter_doctor_dynamic_list_menu_iv) {
            showItemMenu(childView, item, position);
        }
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isFromDeptDynamic = getIntent().getBooleanExtra(IS_FROM_DEPT_DYNAMIC, false);
        String title = (isFromDeptDynamic) ? "科室动态" : "医生动态";
        setMyActTitle(title);

        // The header is added through the adapter, which places it before the data rows. That is
        // why item positions elsewhere are offset by `getHeaderLayoutCount()`.
        View headView = LayoutInflater.from(appContext).inflate(R.layout.adapter_doctor_dynamic_list_first_item, null);
        HeaderViewHolder vh = new HeaderViewHolder(headView);
        mAdapter.addHeaderView(headView);

        vh.mMyPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyDynamicActivity.callIntent(appContext, isFromDeptDynamic));
            }
        });

        vh.mPublishNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check whether the doctor's account has passed review.
                if ("1".equals(BaseDataInfoUtil.getDocValidatestate(activity))) {
                    startActivity(NewDynamicActivity.callIntent(activity, "新增动态", null, isFromDeptDynamic));
                } else {
                    UIUtil.showToast(activity, "您的账号还未通过审核");
                }
            }
        });
    }

    /**
     * Gives the list adapter the current doctor's uid.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return new AllDoctorDynamicAdapter_1(this, BaseDataInfoUtil.getDoctorUId(appContext));
    }

    /**
     * `clickedPosition` is saved so that message 19 can later update this same item. Items with
     * `ctype` 1 open the forum discussion by `fid`. All others pass the serialized item under
     * "noticeEntity" to the detail screen.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        MyDynamicBean.ResultEntity.ResultEntityBean result = (MyDynamicBean.ResultEntity.ResultEntityBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("noticeEntity", result);
        if (result.getCtype() == 1) {// 跳转到讨论详情
            ExpertForumDetailActivity.startAty(activity, result.getFid(), 1);
        } else {
            startActivity(AllDoctorDynamicDetailActivity.callIntent(activity, bundle));
        }

    }

    @Override
    public void onRefreshData() {
        // Department mode adds the department id saved under "DEPAETID". Both modes use page size
        // 20 and call the same endpoint.
        String allDoctorDynamicBodyJson = isFromDeptDynamic ?
                // 科室动态调该接口
                JSONObjectUtil.deptDynamicDynamicBodyJson(BaseDataInfoUtil.getDoctorUId(appContext), mSharedPrefUtil.getString("DEPAETID", null), mCurrentPageNo, 20)
                :
                // 医生动态
                JSONObjectUtil.allDoctorDynamicBodyJson(BaseDataInfoUtil.getDoctorUId(appContext), mCurrentPageNo, 20);
        AgentClient.createService(AgentService.class).doctorNoticeQueryPage(allDoctorDynamicBodyJson)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                MyDynamicBean bean = new Gson().fromJson(jsonObject, MyDynamicBean.class);
                // A failure code or a missing nested result leaves the list unchanged.
                if (MyConst.DOWN_RESULT_SUCC.equals(bean.getCode())
                        && bean.getResult() != null && bean.getResult().getResult() != null) {
                    setData(bean.getResult().getResult(), bean.getResult().getTotalPageCount());
                }
            }
        });
    }

    /**
     * Builds the popup on first use and fills the menu adapter only once, when it is created. The
     * item click listener is replaced on every call so that it captures this call's `item` and
     * `position`.
     */
    private void showItemMenu(View parent, final MyDynamicBean.ResultEntity.ResultEntityBean item, final int position) {
        if (popupView == null) {
            popupView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_doctor_dynamic_list_item, null);
        }
        if (popMenuListView == null) {
            popMenuListView = (ListView) popupView.findViewById(R.id.pop_menu_doctor_dynamic_list_view);
        }
        if (popMenuAdapter == null) {
            popMenuAdapter = createMenuAdapter();
            popMenuListView.setAdapter(popMenuAdapter);
            popMenuAdapter.clear();
            popMenuAdapter.addAll(menuItems);
        }

        popMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {// 编辑
                    startActivity(NewDynamicActivity.callIntent(activity, "编辑", item, isFromDeptDynamic));
                } else {// 删除
                    new AlertDialog(activity).builder().setTitle(appContext.getString(R.string.delect_ok))
                            .setMsg("删除后不可恢复，是否继续？")
                            .setPositiveButton("确认删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteItem(item, position);
                                }
                            })
                            .setNegativeButton(appContext.getString(R.string.cancle))
                            .show();
                }
                // The popup closes after either choice. The delete confirmation is a separate
                // dialog, so it stays on screen.
                popupWindow.dismiss();
            }
        });

        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setContentView(popupView);
        // Being focusable, touchable outside and having a non-null background together let a tap
        // outside the popup dismiss it.
        popupWindow.setFocusable(true);                                                               // focusable so click everywhere else to dismiss
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));                      // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setAnimationStyle(R.style.AnimationPopup);

        // The popup drops down below the anchor, shifted 40dp to the left and 10dp upward.
        popupWindow.showAsDropDown(parent, -DisplayUtil.dp2Px_Int(40, activity), -DisplayUtil.dp2Px_Int(10, activity));
    }

    /**
     * `convert` casts to `MyBaseAdapterHelper` so it can use
     * `setCompoundDrawablesWithIntrinsicBounds`. Row 0 gets the edit icon and every other row gets
     * the delete icon, matching `menuItems`.
     */
    private MyQuickAdapter<PopMenuItem> createMenuAdapter() {
        return new MyQuickAdapter<PopMenuItem>(activity, R.layout.adapter_pop_menu_doctor_dynamic_list_item) {
            @Override
            public void convert(BaseAdapterHelper helper, PopMenuItem item, int position) {
                bindMenuItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindMenuItem(MyBaseAdapterHelper helper, PopMenuItem item, int position) {
                helper.setText(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, item.label);
                if (position == 0) {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_edit, 0, 0, 0);
                } else {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.adapter_pop_menu_doctor_dynamic_list_item_name_tv, R.drawable.icon_pop_menu_doctor_dynamic_list_item_delete, 0, 0, 0);
                }
            }
        };
    }

    @Subscribe
    public void onMessageEvent(MessageEvent<DoctorDynamicDetailBean.ResultEntity> event) {
        // Message 19 copies `upnum` and `isup` from the detail screen into the item last opened,
        // found through `clickedPosition`. Message 20 resets paging to page 1, empties the data
        // list and requests it again.
        if (event.message == 19) {
            MyDynamicBean.ResultEntity.ResultEntityBean item = (MyDynamicBean.ResultEntity.ResultEntityBean) mAdapter.getItem(clickedPosition);
            item.setUpnum(event.data.getUpnum());
            item.setIsup(event.data.getIsup());
            mAdapter.notifyItemChanged(clickedPosition + mAdapter.getHeaderLayoutCount());
        } else if (event.message == 20) {
            mCurrentPageNo = 1;
            if (mAdapter != null) {
                mAdapter.getData().clear();
            }
            onRefreshData();
        }
    }

    /**
     * Holds the two header click targets. They are looked up once in `initView`.
     */
    static class HeaderViewHolder {

        @BindView(R.id.adapter_doctor_dynamic_list_first_item_my_publish)
        ViewGroup mMyPublish;
        @BindView(R.id.adapter_doctor_dynamic_list_first_item_publish_new)
        ViewGroup mPublishNew;

        HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A menu entry holding only the label text shown in the popup row.
     */
    static class PopMenuItem {
        String label;

        public PopMenuItem(String label) {
            this.label = label;
        }
    }
}
