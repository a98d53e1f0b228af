/*
 * Shows one doctor dynamic post with its like count and a paged list of the users who liked it.
 * init() copies the post from the intent extras into fields, then requests the post detail and
 * starts the list refresh. onRefresh() and onLoadMore() set pageNo before calling
 * loadLikersPage(), whose loadState tells the list whether more pages exist. The header like tap
 * picks like or unlike from the loaded detail's isup flag, patches the counts in place and reloads
 * the first liker page. A popup menu offers editing, which opens the editor and closes this
 * screen, or sharing through OnekeyShare.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.listener.PlatformActionListenerImpl;
import com.uh.hospital.listener.ShareContentCustomizeCallbackImpl;
import com.uh.hospital.mydynamic.adapter.MyDoctorDynamicDetailAdapter;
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
import com.uh.hospital.util.ListViewHeight;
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

import org.json.JSONObject;
import org.json.JSONTokener;

public class MyDynamicDetailActivity extends BaseActivity implements KJListView.KJListViewListener{
	/**
	 * Passed as the last argument to every liker-page task built in loadLikersPage().
	 */
	private static final String simpleName = MyDynamicDetailActivity.class.getSimpleName();
    @BindView(R.id.my_dynamic_operation)
    ImageView myDynamicOperation;
    @BindView(R.id.activity_my_dynamicdetail_listView)
    KJListView listView;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * Formats the list's last-refreshed label as hour and minute, for example 14:05.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	private MyDynamicBean.ResultEntity.ResultEntityBean notice;
	private MyDoctorDynamicDetailAdapter adapter;
	/**
	 * 1-based liker page number, reset to 1 by a refresh and after each like or unlike.
	 */
	private int pageNo = 1;
	/**
	 * Null until the detail response arrives, and the like toggle checks it before acting.
	 */
	private DoctorDynamicDetailBean doctorDetail;
	private boolean fromDeptDynamic;
	/**
	 * The bundle should carry the "noticeEntity" entry and the dept-dynamic flag that init()
	 * reads.
	 */
	public static Intent callIntent(Context context , Bundle bundle){
		Intent intent = new Intent(context, MyDynamicDetailActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_dynamic_detail);
	}
	
	@Override
	public void init(Bundle savedInstanceState) {
		final Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			notice = (MyDynamicBean.ResultEntity.ResultEntityBean) bundle.getSerializable("noticeEntity");
			// A missing key reads as false, and the flag is only passed on to the editor.
			fromDeptDynamic = bundle.getBoolean("com.uh.hospital.mydynamic.AllDoctorDynamicActivityIsFromDeptDynamic");
			final String space = this.getString(R.string.space);
			if(notice!=null){
				dynamicId=notice.getId();
				title=notice.getTitle();
				// shareText is built only when the content is non-empty, so otherwise it stays
				// null for sharing.
				if(!TextUtils.isEmpty(notice.getContent()))
					shareText=notice.getDoctorname()+space+notice.getHospitalname()+notice.getDeptname()+getString(R.string.br)+notice.getContent().trim();
				shareUrl=notice.getShareurl();
				sharePic=notice.getSharepic();
                // loadDynamicDetail() runs before the adapter is built in this method, so its result always
                // arrives after adapter is assigned, because the response is observed on the main
                // thread.
                loadDynamicDetail();
			}
		}
		// The popup view is inflated here so showPopupMenu() can wrap it later.
		buildPopupMenu();

		// The adapter starts with a null item list and with doctorDetail still null, and the
		// detail response later hands the bean over through setDoctorDynamicDetailBean().
		adapter = new MyDoctorDynamicDetailAdapter(this.activity, null, doctorDetail);
		listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
		listView.setRefreshTime(timeFormat.format(new Date()));
		listView.startRefresh();
	}
	
	@Override
	public void setListener() {
		adapter.setFirstItemGreatListener(new MyDoctorDynamicDetailAdapter.OnFirstItemGreatListener() {
			@Override
			public void onClick() {
				// doctorDetail is filled only by loadDynamicDetail()'s response. A tap that comes before that
				// response is ignored.
				if(doctorDetail == null || doctorDetail.getResult() == null){
					return;
				}
				// isup 1 means the current doctor already liked the post, so the tap unlikes; any
				// other value likes.
				if(doctorDetail.getResult().getIsup() ==1){
					unlikeDynamic();
				}else{
					likeDynamic();
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onRefresh() {
        // Page 1 replaces the adapter contents on success instead of appending.
        pageNo = 1;
        loadLikersPage();
    }

    @Override
    public void onLoadMore() {
        // If a load-more fails, loadLikersPage() rolls pageNo back, so the next attempt asks for the same page
        // again.
        pageNo = pageNo + 1;
        loadLikersPage();
    }

	private void buildPopupMenu() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.pop_menu_my_dynamic_detail, null);
		popupView.findViewById(R.id.my_dynamic__detail_popup_edit_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() closes this screen, so going back from the editor does not return to
				// this detail.
				startActivity(NewDynamicActivity.callIntent(activity,"编辑",notice, fromDeptDynamic));
				finish();
			}
		});

		popupView.findViewById(R.id.my_dynamic__detail_popup_share_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the share sheet opens over the screen.
				popupWindow.dismiss();
				shareDynamic();
			}
		});
	}
    private String title,shareUrl, shareText,sharePic;
    private int dynamicId;
  /**
   * 第三方分享的方法
   */
  public void shareDynamic() {
		 final OnekeyShare oks = new OnekeyShare();
		 oks.disableSSOWhenAuthorize(); 

		 //关闭sso授权
		 // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		 oks.setTitle(title);
		 // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		 oks.setTitleUrl(shareUrl);
		 oks.setSiteUrl(shareUrl);
		 oks.setUrl(shareUrl);
		 oks.setSite(this.getString(R.string.app_name));// 分享内容的网站名称，仅在QQ空间使用
		 oks.setImageUrl(sharePic);
		 // The share text and link go to a per-platform content callback rather than only the
		 // common setters.
		 oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(shareText, shareUrl));
		 // dynamicId is handed to the result listener along with this activity.
		 oks.setCallback(new PlatformActionListenerImpl(this , dynamicId));
		// 启动分享GUI
		 oks.show(this);
   }

    public void moreOperationClick(View view){
        showPopupMenu(view);
    }
	private void showPopupMenu(View parent) {
		// The popup is built once and reused on later taps.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set along with focusable and outside-touchable, so a touch
		// outside the popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The x offset of -200 pixels shifts the menu left of the anchor view.
		popupWindow.showAsDropDown(parent, -200, 0);
	}
	
	private void likeDynamic() {
		if (!isNetConnectedWithHint()) {
			return;
		}
		// Like and unlike send the same body, the doctor's id plus dynamicId as a string.
		final String json = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), dynamicId + "");
		AgentClient.createService(AgentService.class).upnotice(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this, true) {
					@Override
					public void onSuccess(JsonObject result) {
						// The counts are patched locally instead of refetching the detail, for
						// example upnum 4 becomes 5 with isup 1. The first liker page then reloads
						// so the new liker appears.
						DoctorDynamicDetailBean.ResultEntity resultEntity = doctorDetail.getResult();
						resultEntity.setUpnum(resultEntity.getUpnum() + 1);
						resultEntity.setIsup(1);
						adapter.updataItem(listView, 1, resultEntity.getIsup(), resultEntity.getUpnum(), resultEntity.getSelectnum());
						pageNo = 1;
						loadLikersPage();
					}
				});
	}

	private void unlikeDynamic() {
		if (!isNetConnectedWithHint()) {
			return;
		}
		final String json = JSONObjectUtil.DoctorsDynamicGreatformJson(BaseDataInfoUtil.getDoctorUId(appContext), dynamicId + "");
		AgentClient.createService(AgentService.class).unnotice(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this, true) {
					@Override
					public void onSuccess(JsonObject result) {
                        // This reads the same cached detail that likeDynamic() updates, so both
                        // taps work on one shared counter.
                        DoctorDynamicDetailBean.ResultEntity resultEntity = doctorDetail.getResult();
						// This mirrors likeDynamic(). The count drops by 1 and isup is cleared before the
						// liker list reloads.
						resultEntity.setUpnum(resultEntity.getUpnum() - 1);
						resultEntity.setIsup(0);
						adapter.updataItem(listView, 1, resultEntity.getIsup(), resultEntity.getUpnum(), resultEntity.getSelectnum());
						pageNo = 1;
						loadLikersPage();
					}
				});
	}

	/**
	 * Only runs when init() found a notice, since dynamicId comes from it.
	 */
	private void loadDynamicDetail() {
		if (!isNetConnectedWithHint()) {
			return;
		}

		final String json = JSONObjectUtil.NewDynamicDetailBodyJson(dynamicId + "", BaseDataInfoUtil.getDoctorUId(appContext));
		AgentClient.createService(AgentService.class).queryNoticeinfo(json)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this, true) {
					@Override
					public void onSuccess(JsonObject result) {
						// The parsed bean replaces doctorDetail, which the like toggle and the
						// adapter header both read.
						doctorDetail = new Gson().fromJson(result, DoctorDynamicDetailBean.class);
						adapter.setDoctorDynamicDetailBean(doctorDetail);
					}
				});
	}

	/**
	 * This list is handed both to stopBaseTask() before each request and to executeShowToast(), so
	 * liker requests share it.
	 */
	private List<BaseTask> tasks =  new ArrayList<>();
	/**
	 * 1 keeps load-more enabled and -1 marks the last page, and each call passes it to
	 * stopRefreshData().
	 */
	private int loadState = 1;
	private void loadLikersPage() {
		if (!isNetConnectedWithHint()) {
			// Offline, a load-more increment is undone, for example 3 back to 2, while page 1
			// stays 1.
			if (pageNo > 1) {
				--pageNo;
			}
			listView.stopRefreshData(loadState);
			return;
		}

		stopBaseTask(tasks);
		new AbsBaseTask(this.activity,
				JSONObjectUtil.greatDetailBodyJson(dynamicId + "", pageNo, 20),
				"https://api.hospital.example/Agent_Doctor/doctor/doctorNotice/queryupnoticeuser", simpleName) {

			@Override
			public void onResponse(String json) throws Exception {
				final JSONTokener jsonTokener = new JSONTokener(json);
				final JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				final String result = jsonObject.getString("code");
				// Only a code equal to MyConst.DOWN_RESULT_SUCC is parsed as a liker page.
				if (MyConst.DOWN_RESULT_SUCC.equals(result)) {
					DynamicDetailGreatBean greatBean = new Gson().fromJson(json, DynamicDetailGreatBean.class);
					// Page 1 replaces the list and later pages append to it.
					if (pageNo == 1) {
						adapter.clear();
					}
					if (greatBean.getResult() != null && greatBean.getResult().getResult() != null) {
						adapter.addAll(greatBean.getResult().getResult());
						// The list height is recomputed from its children after each append.
						ListViewHeight.setListViewHeightBasedOnChildren(listView);
						// For example, currentPageNo 2 of totalPageCount 3 keeps loading on, while
						// 3 of 3 sets -1.
						if (greatBean.getResult().getCurrentPageNo() < greatBean.getResult().getTotalPageCount()) {
							loadState = 1;
						} else {
							loadState = -1;
						}
					}else{
						// A missing result block is treated as having no more pages.
						loadState = -1;
					}

				} else {
					// On a failed code, loading stays enabled and pageNo steps back, for example
					// from 3 to 2. If page 1 itself failed, the list is emptied.
					loadState = 1;
					if (pageNo > 1) {
						--pageNo;
					} else {
						adapter.clear();
					}

				}
			}
			@Override
			public void doOnFinallyBlock() {
				// The refresh-time label and loadState are applied here after each response.
				listView.setRefreshTime(timeFormat.format(new Date()));
				listView.stopRefreshData(loadState);
			}

		}.executeShowToast(false, tasks);
	}

	private final ShareToastHandler handler = new ShareToastHandler(this);

	/**
	 * Maps message codes 1 to 3 to share-related toast strings, and other codes show nothing.
	 */
	static class ShareToastHandler extends Handler {
		/**
		 * A weak reference lets the activity be collected while messages are pending, and
		 * handleMessage() then skips when it is gone.
		 */
		private final WeakReference<MyDynamicDetailActivity> activityRef;

		public ShareToastHandler(MyDynamicDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		public void handleMessage(android.os.Message msg) {
			MyDynamicDetailActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case 1:
						UIUtil.showToast(activity, activity.getString(R.string.share_wechatclient_no_texist));
						break;
					case 2:
						UIUtil.showToast(activity, activity.getString(R.string.share_qq_Client_not_exist));
						break;
					case 3:
						UIUtil.showToast(activity, activity.getString(R.string.share_error));
						break;
				}

			}
		}
	}
}
