/*
 * Shows the leave-message thread for one order. The screen has a foldable patient summary header,
 * a paged list of messages, and an input box for sending a new one. The patient bean arrives in
 * the intent built by callIntent and is read once in init, which fills the header and loads page
 * 1. Pull-to-refresh raises pageIndex and appends the next page to the shared messages list, which
 * is then sorted and pushed to the adapter. A successful send resets pageIndex to 1 and reloads,
 * which clears the list first. Loads use the inherited baseTask and baseTaskList, and sends use
 * their own sendTasks list.
 */
package com.uh.hospital.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean.OrderDetailBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.push.bean.LeaveMessage;
import com.uh.hospital.push.bean.LeaveMessage.ResultEntity.ResultEntityBean;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.StateUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.ScrollViewWithMaxHeight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class NewLeaveMsgActivity extends BaseActivity {

  /**
   * The same key is written by callIntent and read back in init.
   */
  private static final String INTENT_KEY_PATIENT_DETAIL_BEAN =
      "com.uh.hospital.push.NewLeaveMsgActivity.INTENT_KEY_PATIENT_DETAIL_BEAN";

  /**
   * These view fields are assigned by NewLeaveMsgActivity_ViewBinding from the same package, so
   * they must stay non-private.
   */
  TextView name;
  ImageView contactInfo;
  RelativeLayout topBar;
  ListView listView;
  EditText etSendmessage;
  Button btnSend;
  LinearLayout rlBottom;
  SwipeRefreshLayout swipeRefreshLayout;

  LinearLayout barBottom;
  TextView tvname;
  TextView tvtype;
  TextView tvstate;
  TextView tvdate;
  ImageView ivFold;
  TextView tvfrom;
  TextView tvbqms;
  LinearLayout layout_bqms;

  RelativeLayout rootLayout;
  View threadView;

  TextView tvphone;
  TextView tvaddress;
  TextView tvsex;

  LinearLayout layout_type;
  LinearLayout layout_address;
  LinearLayout layout_phone;
  LinearLayout layout_from;
  TextView tvtfrom;

  ScrollViewWithMaxHeight layout_unfold;

  private LeaveMessageAdapter adapter;

  // 患者信息
  private OrderDetailBean orderDetail;

  private String doctorName = null;
  private String messageContent = null;
  private String sendType = null;
  /**
   * Starts at 1. Each pull-to-refresh adds 1, and a successful send sets it back to 1.
   */
  private int pageIndex = 1;
  /**
   * Holds the size of the last page received; a value of 0 stops that response before the list
   * changes.
   */
  private int resultCount = 0;
  /**
   * The same list instance is handed to the adapter in init, and every page is appended to it.
   */
  private List<ResultEntityBean> messages = new ArrayList<>();

  /**
   * Caps the header's height at a third of the display. For example, with a 1920 px display
   * maxHeight is 640, so a 900 px header is set to 640. Once capped, the height is no longer
   * greater than maxHeight, so later layout passes leave it alone. The listener only shrinks the
   * view and never enlarges it again.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          int maxHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
          DebugLog.debug("addOnGlobalLayoutListener", "maxHeight = " + maxHeight);
          DebugLog.debug("addOnGlobalLayoutListener", "layout_unfold.getHeight() = " + layout_unfold.getHeight());
          if (layout_unfold.getHeight() > maxHeight) {
            // The cast assumes layout_unfold sits directly inside a RelativeLayout; any other
            // parent makes this throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                layout_unfold.getLayoutParams();
            params.height = maxHeight;
            layout_unfold.setLayoutParams(params);
          }
        }
      };

  /**
   * init reads the extra back with getSerializableExtra, so the bean is stored as a Serializable.
   */
  public static Intent callIntent(Context context,
                                  NewWorkinfoPatientsDetailBean.OrderDetailBean patientBean) {
    Intent intent = new Intent(context, NewLeaveMsgActivity.class);
    intent.putExtra(INTENT_KEY_PATIENT_DETAIL_BEAN, patientBean);
    return intent;
  }

  @Override
  public void setContentView() {
    setContentView(R.layout.activity_leavemsg);
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // 禁用硬件加速
    threadView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // 初始化患者信息
    orderDetail = (OrderDetailBean)
        getIntent().getSerializableExtra(INTENT_KEY_PATIENT_DETAIL_BEAN);
    // orderDetail is used here without a null check, so starting this screen without callIntent's
    // extra throws NullPointerException.
    name.setText(orderDetail.getUsername());

    // The adapter receives the messages list itself, so the later refreshList calls show that same
    // instance.
    adapter = new LeaveMessageAdapter(activity, messages, listView,
        orderDetail.getHeadimg());
    listView.setAdapter(adapter);
    // 初始化点击展开控件
    tvname.setText(orderDetail.getUsername());
    tvtype.setText(orderDetail.getRaturetype());
    tvstate.setText(StateUtil.getState(orderDetail.getState()));
    tvdate.setText(orderDetail.getVisitdate());
    tvphone.setText(orderDetail.getPhone());
    tvaddress.setText(orderDetail.getAddress());
    tvsex.setText(orderDetail.getUsersex());
    tvtfrom.setText(orderDetail.getFromname());
    if (!TextUtils.isEmpty(orderDetail.getIllnessdesc())) {
      tvbqms.setText(orderDetail.getIllnessdesc()); // 病情描述
    } else {
      tvbqms.setText("暂无病情描述");
    }
    // Hospital and department names are joined with two tab characters.
    tvfrom.setText(orderDetail.getHospitalname() + "\t\t" + orderDetail.getDeptname());

    // removeOnGlobalLayoutListener exists only from API 16, which is why the listener is added
    // only there. Older devices use the view's own maximum height instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      layout_unfold.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    } else {
      layout_unfold.setMaxHeight(getWindowManager().getDefaultDisplay().getHeight() / 3);// 控件最大高度
    }
    // unfolded starts as true, so the header is first shown expanded with the "收起" label.
    updateFoldState();

    // The first load always requests page 1, because pageIndex has not yet been changed.
    loadMessages();
  }

  @Override
  public void setListener() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        // The load starts after a 1000 ms delay. The spinner is stopped right after starting it,
        // without waiting for the response.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {

            if (isNetConnectedWithHint()) {
              // The page number is raised only when a request will be made, so a pull without
              // network does not skip a page.
              ++pageIndex;
              loadMessages();
            }

            swipeRefreshLayout.setRefreshing(false);
          }
        }, 1000);
      }
    });
  }

  /**
   * The field initializer runs at construction, before init reads it in updateFoldState.
   */
  private boolean unfolded = true;

  public void unfoldClick(View v) {
    unfolded = !unfolded;
    updateFoldState();
  }

  private void updateFoldState() {
    if (unfolded) {
      layout_unfold.setVisibility(View.VISIBLE);
      ivFold.setImageResource(R.drawable.unflod);
      ((TextView) findViewById(R.id.tv_fold)).setText("收起");
    } else {
      layout_unfold.setVisibility(View.GONE);
      ivFold.setImageResource(R.drawable.fold);
      ((TextView) findViewById(R.id.tv_fold)).setText("展开");
    }
  }

  public void CntactInfoClick(View view) {
    // Opens the patient info screen and closes this one, so going back from there does not return
    // here.
    startActivity(LeaveMsgPatientInfoActivity.callIntent(activity, orderDetail));
    finish();
  }

  public void back(View view) {
    finish();
  }

  public void SendClick(View view) {
    messageContent = etSendmessage.getText().toString();
    // Only empty text is rejected; text made only of spaces is still sent.
    if (TextUtils.isEmpty(messageContent)) {
      UIUtil.showToast(activity, "留言内容不能为空");
      return;
    }
    sendType = "2";// 留言类型
    // The doctor name is taken from the order bean.
    doctorName = orderDetail.getDoctorname();
    sendMessage();
  }

  /**
   * 分页加载留言记录
   */
  private void loadMessages() {
    // Returns without requesting anything when there is no network; isNetConnectedWithHint handles
    // the message to the user.
    if (!isNetConnectedWithHint()) return;
    stopBaseTask();
    // The page size is 20 in both the logged body and the request body.
    DebugLog.debug("NewLeaveMsgActivity", JSONObjectUtil.LeaveMsgRecordBodyJson(
        orderDetail.getOrderid(), pageIndex, 20));
    baseTask = new AbsBaseTask(activity,
        JSONObjectUtil.LeaveMsgRecordBodyJson(orderDetail.getOrderid(), pageIndex, 20),
        "https://doctor-api.example/Agent_Doctor/doctor/queryfriendsnotice", "NewLeaveMsgActivity") {
      @Override
      public void onResponse(String result) throws Exception {
        JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
        String code = jsonObject.getString("code");
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
          // Clearing only for page 1 makes a reload after sending replace the list instead of
          // appending duplicates.
          if (pageIndex == 1) {
            messages.clear();
          }
          LeaveMessage leaveMessage = new Gson().fromJson(result, LeaveMessage.class);
          resultCount = leaveMessage.getResult().getResult().size();// 获得当前页返回的结果数量
          // An empty page returns before the list or the adapter is touched.
          if (resultCount == 0) return;
          messages.addAll(leaveMessage.getResult().getResult());
          if (messages != null && messages.size() > 0) {
            // Sorting uses ResultEntityBean's own natural ordering, so the display order is
            // defined there and not by arrival order.
            Collections.sort(messages);
          }
          adapter.refreshList(messages);
        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
          FailBody fail = new Gson().fromJson(result, FailBody.class);
          UIUtil.showToast(NewLeaveMsgActivity.this.activity, fail.getResult());
        }
      }
    };
    baseTask.executeAndAddTaskList(baseTaskList);
  }

  private void sendMessage() {
    if (!isNetConnectedWithHint()) return;
    // Sends are tracked apart from loads, so stopping earlier sends here does not touch a load in
    // progress.
    stopBaseTask(sendTasks);
    AbsBaseTask sendTask = new AbsBaseTask(activity,
        JSONObjectUtil.LeaveMsgAddRecordBodyJson(
            orderDetail.getOrderid(), messageContent, doctorName, sendType),
        "https://doctor-api.example/Agent_Doctor/app/friendsNotice/add", "NewLeaveMsgActivity") {
      @Override
      public void onResponse(String result) throws Exception {
        JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
        String code = jsonObject.getString("code");
        if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
          ResultEntityBean resultEntityBean = new ResultEntityBean();
          etSendmessage.setText(null);// 文本框清空
          // Resetting the page to 1 makes loadMessages clear the list and fetch it again from the
          // start, so the newly sent message appears.
          pageIndex = 1;// 页码还原
          loadMessages();
        } else if (code.equals(MyConst.DOWN_RESULT_FAIL)) {
          FailBody fail = new Gson().fromJson(result, FailBody.class);
          UIUtil.showToast(NewLeaveMsgActivity.this.activity, fail.getResult());
        }
      }
    };
    // The task is registered in sendTasks so that onDestroy can stop it.
    sendTask.executeAndAddTaskList(sendTasks);
  }

  private List<BaseTask> sendTasks = new ArrayList<>();

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops pending sends. The layout listener is removed only on API 16 and above, the same
    // versions where it was added.
    stopBaseTask(sendTasks);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      layout_unfold.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }
}
