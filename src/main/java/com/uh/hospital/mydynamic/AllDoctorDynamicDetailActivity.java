/*
 * Shows one doctor dynamic. The first list row holds the item's detail, and the rows below list
 * the users who liked it, loaded twenty per page through pull-to-refresh and load-more. init reads
 * the item passed in the intent extras, keeps its id, title and share fields, and requests the
 * full detail, which is handed to the adapter when it arrives. Tapping the first row's like
 * control sends a like or an unlike, depending on the loaded detail's isup flag. On success the
 * counts change locally, the row is redrawn, the entity is posted on EventBus and the liker list
 * reloads from page 1.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.listener.PlatformActionListenerImpl;
import com.uh.hospital.listener.ShareContentCustomizeCallbackImpl;
import com.uh.hospital.mydynamic.adapter.AllDoctorDynamicDetailAdapter;
import com.uh.hospital.mydynamic.bean.DoctorDynamicDetailBean;
import com.uh.hospital.mydynamic.bean.DynamicDetailGreatBean;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.MessageEvent;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AllDoctorDynamicDetailActivity extends BaseActivity implements KJListView.KJListViewListener {

    /**
     * Extra keys for like state, like count and select count, which the list screen's
     * onActivityResult reads back into the row it opened.
     */
    public static final String INTENT_KEY_IS_UP     = "isup";
    public static final String INTENT_KEY_UP_NUM    = "upnum";
    public static final String INTENT_KEY_SELECT_NUM = "selectnum";
    private static final String TAG = AllDoctorDynamicDetailActivity.class.getSimpleName();
    ImageView otherDoctorDynamicShare;
    KJListView listView;

    private DoctorDynamicDetailBean detailBean;
    private AllDoctorDynamicDetailAdapter adapter;
    /**
     * Formats the list's last refresh time as hour and minute, for example 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Passed to stopRefreshData: 1 while more liker pages remain, -1 after the last page or an
     * empty result.
     */
    private int refreshState = 1;
    /**
     * Liker page to request; load-more raises it first, and failed loads lower it back.
     */
    private int pageNo = 1;
    /**
     * Id of the shown item, taken from the intent and sent with every like, unlike and liker
     * request; it stays 0 when no entity was passed.
     */
    private int noticeId;
    private String noticeTitle;
    /**
     * Share text, built in init only when the item has content; otherwise it stays null.
     */
    private String shareContent;
    private String shareUrl;
    private String sharePic;
    private final ShareResultHandler shareHandler = new ShareResultHandler(this);
    /**
     * 异步任务集合
     */
    private List<BaseTask> baseTaskList = new ArrayList<>();

    /**
     * Builds the intent that opens this screen; the bundle must carry a serializable
     * "noticeEntity", as the list screen's item click puts, or init requests no detail.
     */
    public static Intent callIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AllDoctorDynamicDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_all_doctor_dynamic_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MyDynamicBean.ResultEntity.ResultEntityBean noticeEntity = (MyDynamicBean.ResultEntity.ResultEntityBean) bundle.getSerializable("noticeEntity");
            String space = getString(R.string.space);
            if (noticeEntity != null) {
                noticeId = noticeEntity.getId();
                noticeTitle = noticeEntity.getTitle();
                if (!TextUtils.isEmpty(noticeEntity.getContent())) {
                    // Joins doctor name, the space string, hospital, department, the line-break
                    // string and the trimmed content, so content "  Hi " ends the text with "Hi".
                    shareContent = noticeEntity.getDoctorname() + space
                            + noticeEntity.getHospitalname()
                            + noticeEntity.getDeptname()
                            + getString(R.string.br)
                            + noticeEntity.getContent().trim();
                }
                shareUrl = noticeEntity.getShareurl();
                sharePic = noticeEntity.getSharepic();
                // Runs only when an entity is present; its async result fills detailBean, which
                // the adapter below is created without.
                loadNoticeInfo();
            }
        }
        // The adapter starts with no rows and the still-null detailBean; loadNoticeInfo's success
        // supplies the detail later.
        adapter = new AllDoctorDynamicDetailAdapter(activity, null, detailBean);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(dateFormat.format(new Date()));
        // Puts the list into its refreshing state on open; the stopRefreshData calls in
        // loadLikeUsers end that state.
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        adapter.setFirstItemGreatListener(new AllDoctorDynamicDetailAdapter.OnFirstItemGreatListener() {
            @Override
            public void onClick() {
                // isup 1 marks the item as liked, so the tap sends an unlike; any other value
                // sends a like.
                if (detailBean.getResult().getIsup() == 1) {
                    doUnlike();
                } else {
                    doLike();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so loadLikeUsers clears the adapter before adding
        // rows.
        this.pageNo = 1;
        loadLikeUsers();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; loadLikeUsers lowers it again when the request can't
        // run or fails, so the same page is asked for next time.
        this.pageNo += 1;
        loadLikeUsers();
    }

    @Override
    public void onDestroy() {
        // Hands the pending task list to stopBaseTask, and removes the EventBus subscription only
        // if one exists, before the base teardown.
        stopBaseTask(baseTaskList);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Entry point for a click on the share view; the view argument is not used.
     */
    public void shareBtnClick(View view) {
        shareDynamic();
    }

    /**
     * 分享动态
     **/
    public void shareDynamic() {
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();// 关闭sso授权
        /** 设置标题 **/
        oks.setTitle(noticeTitle);
        /** 分享链接 **/
        oks.setTitleUrl(shareUrl);
        /** 站点链接 **/
        oks.setSiteUrl(shareUrl);
        /** 链接地址 **/
        oks.setUrl(shareUrl);
        /** 站点名称 **/
        oks.setSite(getString(R.string.app_name));
        /** 分享展示的图片地址 **/
        oks.setImageUrl(sharePic);
        // The custom callback gets the joined share text and link; the text is null when the item
        // had no content.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(shareContent, shareUrl));
        oks.setCallback(new PlatformActionListenerImpl(this, noticeId));
        /** 显示分享界面 **/
        oks.show(this);
    }

    /**
     * 点赞
     */
    private void doLike() {
        // Without a connection it returns with no request and no local change.
        if (!isNetConnectedWithHint()) {
            return;
        }

        /** 请求参数json设置 */
        String params = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), noticeId + "");

        // Like and unlike send the same body of doctor uid and item id; only the service call
        // differs.
        AgentService topicService = AgentClient.createService(AgentService.class);
        topicService.upnotice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Updates the loaded detail in place, for example upnum 4 becomes 5 with
                        // isup 1, then redraws list row 1, the detail row.
                        DoctorDynamicDetailBean.ResultEntity entity = detailBean.getResult();
                        entity.setUpnum(entity.getUpnum() + 1);
                        entity.setIsup(1);
                        adapter.updataItem(listView, 1, entity.getIsup(), entity.getUpnum(), entity.getSelectnum());
                        // Posts the changed entity with code 19 so EventBus subscribers can mirror
                        // the new counts.
                        EventBus.getDefault().post(new MessageEvent<>(19, entity));
                        // Rebuilds the liker list from its first page so it matches the new like
                        // state.
                        pageNo = 1;
                        loadLikeUsers();
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void doUnlike() {
        if (!isNetConnectedWithHint()) {
            return;
        }

        /** 请求参数json设置 */
        String params = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), noticeId + "");

        AgentService topicService = AgentClient.createService(AgentService.class);
        topicService.unnotice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        DoctorDynamicDetailBean.ResultEntity entity = detailBean.getResult();
                        // Mirrors doLike: upnum 5 becomes 4 and isup 0, followed by the same
                        // redraw, event and reload from page 1.
                        entity.setUpnum(entity.getUpnum() - 1);
                        entity.setIsup(0);
                        adapter.updataItem(listView, 1, entity.getIsup(), entity.getUpnum(), entity.getSelectnum());
                        EventBus.getDefault().post(new MessageEvent<>(19, entity));
                        pageNo = 1;
                        loadLikeUsers();
                    }
                });

    }

    /**
     * 请求数据并刷新首项列表
     */
    private void loadNoticeInfo() {
        // Without a connection the detail is never requested, and detailBean stays null.
        if (!isNetConnectedWithHint()) {
            return;
        }

        /** 请求参数json设置 */
        String params = JSONObjectUtil.NewDynamicDetailBodyJson(noticeId + "", BaseDataInfoUtil.getDoctorUId(appContext));

        AgentService topicService = AgentClient.createService(AgentService.class);
        topicService.queryNoticeinfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Parses the whole response into detailBean and gives it to the adapter;
                        // the like and unlike handlers later change this same object in place.
                        detailBean = new Gson().fromJson(response, DoctorDynamicDetailBean.class);
                        adapter.setDoctorDynamicDetailBean(detailBean);
                    }
                });

    }

    /**
     * 拉取点赞用户信息
     */
    private void loadLikeUsers() {
        // Without a connection a load-more advance is undone, for example 3 back to 2, and the
        // list leaves its loading state with the last refreshState.
        if (!isNetConnectedWithHint()) {
            if (pageNo > 1) {
                pageNo--;
            }
            listView.stopRefreshData(refreshState);
            return;
        }
        stopBaseTask(baseTaskList);
        // Requests 20 likers of the item for pageNo.
        AbsBaseTask baseTask = new AbsBaseTask(activity, JSONObjectUtil.greatDetailBodyJson(noticeId + "", pageNo, 20),
                "https://doctor-api.example/Agent_Doctor/doctor/doctorNotice/queryupnoticeuser", TAG) {
            @Override
            public void onResponse(String result) throws Exception {
                JSONObject object = (JSONObject) new JSONTokener(result).nextValue();
                // Only the success code is parsed into beans; any other code takes the rollback
                // path.
                if (MyConst.DOWN_RESULT_SUCC.equals(object.getString("code"))) {
                    DynamicDetailGreatBean bean = new Gson().fromJson(result, DynamicDetailGreatBean.class);
                    // Page 1 replaces the rows; later pages append.
                    if (pageNo == 1) {
                        adapter.clear();
                    }
                    if (bean.getResult() != null && bean.getResult().getResult() != null) {
                        adapter.addAll(bean.getResult().getResult());
                        // More pages remain while the server's current page is below its total, so
                        // page 2 of 3 gives 1 and page 3 of 3 gives -1.
                        if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                            refreshState = 1;
                        } else {
                            refreshState = -1;
                        }
                    } else {
                        // A missing result or list counts as the end of the data.
                        refreshState = -1;
                    }
                } else {
                    // On a failure code, load-more stays on; a later page is undone, while page 1
                    // empties the list.
                    refreshState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    } else {
                        adapter.clear();
                    }
                }
            }

            @Override
            public void doOnFinallyBlock() {
                // Stamps the refresh time and ends the pull state with the refreshState set in
                // onResponse.
                listView.setRefreshTime(dateFormat.format(new Date()));
                listView.stopRefreshData(refreshState);
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);
    }


    /**
     * Handler on the thread that built the activity; it holds the activity weakly so queued
     * messages don't keep a destroyed screen reachable.
     */
    static class ShareResultHandler extends Handler {
        private final WeakReference<AllDoctorDynamicDetailActivity> activityRef;

        public ShareResultHandler(AllDoctorDynamicDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the screen is gone, so the message is dropped; codes other
            // than 1 to 3 are ignored.
            AllDoctorDynamicDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:// 未安装微信分享提示
                        /** 未安装微信 **/
                        UIUtil.showToast(activity, activity.getString(R.string.share_wechatclient_no_texist));
                        break;
                    case 2:// 未安装QQ分享提示
                        /** 未安装QQ **/
                        UIUtil.showToast(activity, activity.getString(R.string.share_qq_Client_not_exist));
                        break;
                    case 3:// 分享报错提示
                        UIUtil.showToast(activity, activity.getString(R.string.share_error));
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
