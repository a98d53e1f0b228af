/*
 * Runs a one-to-one chat screen backed by a local message database and the XXService chat service.
 * init reads the peer's phone, id and name from the intent, builds the peer address userChat and
 * works out pageCount from the stored message count. onResume reloads pages 1 to currentPage into
 * a new list and registers a receiver for incoming messages, which onPause unregisters. The
 * service is bound while the window has focus and logs in with saved credentials if it is not yet
 * authenticated. Sent messages go through the service, are saved locally and are appended to the
 * list, and pulling down loads older pages from the database.
 */
package com.uh.hospital.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.chat.IConnectionStatusCallback;
import com.uh.hospital.chat.PreferenceUtils;
import com.uh.hospital.chat.XXService;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.push.bean.IMMessage;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.L;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

public class ChatActivity extends BaseActivity implements IConnectionStatusCallback {
    /**
     * The broadcast action the receiver filters on; it is public static so senders can use the
     * same value.
     */
    public static String action = "cn.com.hospital.new_msg";
    private final String TAG = "ChatActivity";
    private EditText etContent;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listview;
    private TextView tvUser;
    private MessageAdapter adapter;
    private Chat chat;
    private DBManager dbManager;
    /**
     * Set on connect and cleared on disconnect; while it is null, sendMessageIfNotNull sends
     * nothing.
     */
    private XXService mXxService;
    private String name;
    private String id;
    private String userChat;
    private String phone;
    /**
     * Replaced with a new list on each onResume; the receiver and the send methods append to
     * whichever list is current.
     */
    private List<IMMessage> listMsg;

    /**
     * How many pages of history are loaded; it survives onResume, which reloads that many pages.
     */
    private int currentPage = 1;
    private final int pageSize = 10;
    /**
     * Number of pages the stored history fills, set once in init.
     */
    private int pageCount;
    private int recordCount;


    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mXxService = ((XXService.XXBinder) binder).getService();
            // 注册回调接口
            mXxService.registerConnectionStatusCallback(ChatActivity.this);
            // Logs in with the saved "account" and "password" preferences, which are empty strings
            // if never stored.
            if (!mXxService.isAuthenticated()) {
                String usr = PreferenceUtils.getPrefString(ChatActivity.this, "account", "");
                String password = PreferenceUtils.getPrefString(ChatActivity.this,
                        "password", "");
                mXxService.Login(usr, password);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            mXxService.unRegisterConnectionStatusCallback();
            mXxService = null;
        }

    };

    private void unbindXMPPService() {
        try {
            // unbindService throws IllegalArgumentException when nothing is bound, which can
            // happen when focus changes unbind more than once; it is caught and logged.
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            L.e("Service wasn't bound!");
        }
    }

    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(this, XXService.class);
        // userChat is set in init, so binding has to happen after init has run.
        Uri chatURI = Uri.parse(userChat);
        mServiceIntent.setData(chatURI);
        bindService(mServiceIntent, mServiceConnection,
                BIND_AUTO_CREATE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Binds on gaining focus and unbinds on losing it. onDestroy therefore unbinds only when
        // focus is still held.
        if (hasFocus) {
            bindXMPPService();
        } else {
            unbindXMPPService();
        }
    }

    /**
     * 广播
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(action)) {
                IMMessage message = intent.getParcelableExtra("immessage.key");
                DebugLog.debug(TAG, message.getContent());
                // The incoming message is appended, the stored status for userChat is set to 0,
                // and refreshList scrolls to it.
                listMsg.add(message);
                dbManager.updateStatusByFrom(userChat, 0);
                adapter.refreshList(listMsg);
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chat);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("CHAT");
        id = getIntent().getStringExtra("ID");
        name = getIntent().getStringExtra("CHATNAME");
        DebugLog.debug(TAG, "手机号" + phone + "," + id + "," + name);
        dbManager = new DBManager(activity);
        etContent = (EditText) findViewById(R.id.et_sendmessage);
        tvUser = (TextView) findViewById(R.id.name);
        listview = (ListView) findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listMsg = new ArrayList<IMMessage>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        tvUser.setText(name);
        userChat = phone + "@" + "chat-server.example";
        DebugLog.debug(TAG, userChat);
        if (userChat != null) {
            recordCount = dbManager.getChatCountWithSb(userChat);
            // Ceiling division, for example 25 records gives (25 + 9) / 10 = 3 pages. 0 records
            // gives 0 pages, so the first pull shows the no-more-data toast.
            pageCount = (recordCount + pageSize - 1) / pageSize;
        }


    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Older pages are loaded after a one-second delay, and each pull advances
                // currentPage once, but not past the last page that was loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage++;
                        if (currentPage > pageCount) {
                            currentPage--;

                            UIUtil.showToast(activity, "没有更多数据了");
                            swipeRefreshLayout.setRefreshing(false);
                        } else {

                            // The older page is appended and the whole list re-sorted, so the
                            // order follows IMMessage's own ordering rather than fetch order.
                            listMsg.addAll(dbManager.getMessageListByFrom(name, id, currentPage, pageSize));
                            if (listMsg != null && listMsg.size() > 0) {
                                Collections.sort(listMsg);
                            }
                            adapter.setList(listMsg);
                            adapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }
                }, 1000);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action sends and is consumed by returning true.
                sendMsg();
                return true;
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume, so messages arrive only while the
        // screen is in front.
        unregisterReceiver(broadcastReceiver);

    }

    /**
     * 刷新信息
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The list is rebuilt from pages 1 to currentPage, so after a resume all the pages loaded
        // so far are shown.
        listMsg = new ArrayList<IMMessage>();
        for (int page = 1; page <= currentPage; page++) {
            List<IMMessage> pageMsgs = dbManager.getMessageListByFrom(name, id, page, pageSize);
            if (pageMsgs != null) {
                listMsg.addAll(pageMsgs);
            }
        }
        if (listMsg != null && listMsg.size() > 0) {
            Collections.sort(listMsg);
        }
        // A new adapter is made each time, bound to the freshly built listMsg.
        adapter = new MessageAdapter(this, listMsg, listview);
        listview.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(broadcastReceiver, filter);
        // Resets the stored status of messages from userChat to 0, as the receiver also does for
        // each new message.
        dbManager.updateStatusByFrom(userChat, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasWindowFocus()) {
            unbindXMPPService();
        }
    }

    public void back(View view) {
        finish();
    }


    public void SendClick(View view) {
        sendMsg();
    }

    private void sendMsg() {
        try {
            sendMessageIfNotNull();
            // The field is cleared and the keyboard hidden even when the input was empty. If
            // sending throws, the text stays and a failure toast is shown.
            etContent.setText("");
            closeInput();
        } catch (Exception e) {
            e.printStackTrace();
            UIUtil.showToast(this, "信息发送失败");
        }
    }

    private void sendMessageIfNotNull() {
        if (etContent.getText().length() < 1)
            return;

        if (mXxService != null) {
            IMMessage newMessage = new IMMessage();
            newMessage.setIs_send(1);
            // The text is sent first and authentication checked afterwards. When the service is
            // not logged in, the message is stored with is_send 0 and a toast says it will be sent
            // later; otherwise is_send stays 1.
            mXxService.sendMessage(userChat, etContent.getText().toString());
            if (!mXxService.isAuthenticated()) {
                UIUtil.showToast(this, "消息已经保存随后发送");
                newMessage.setIs_send(0);
            }

            String time = DateUtil.date2Str(Calendar.getInstance(),
                    "yyyy-MM-dd HH:mm:ss");


            // Type 1 makes MessageAdapter use the sent-message row and the user's own avatar.
            newMessage.setMsgType(1);
            newMessage.setFromSubJid(userChat);
            newMessage.setContent(etContent.getText().toString());
            newMessage.setTime(time);
            newMessage.setFromuserid(id);
            newMessage.setTouser(name);
            newMessage.setImg_head(mSharedPrefUtil.getString("pictureurl", null));

            listMsg.add(newMessage);
            // Saved to the database so later page loads include it; refreshList then scrolls to
            // it.
            dbManager.saveIMMessage(newMessage);
            adapter.refreshList(listMsg);

        }
    }

    public void closeInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Sends through the Smack Chat with the timestamp as the "immessage.time" property, then
     * records and shows the message locally as sendMessageIfNotNull does.
     */
    protected void sendMessage() throws Exception {
        String messageContent = etContent.getText().toString();
        if (TextUtils.isEmpty(messageContent)) {
            UIUtil.showToast(this, "不能为空");
        }
        String time = DateUtil.date2Str(Calendar.getInstance(),
                "yyyy-MM-dd HH:mm:ss");
        Message message = new Message();
        message.setProperty("immessage.time", time);
        message.setBody(messageContent);
        chat.sendMessage(message);


        IMMessage newMessage = new IMMessage();
        newMessage.setMsgType(1);
        newMessage.setFromSubJid(chat.getParticipant());
        DebugLog.debug(TAG, chat.getParticipant());
        newMessage.setContent(messageContent);
        newMessage.setTime(time);
        newMessage.setFromuserid(id);
        newMessage.setTouser(name);
        newMessage.setImg_head(mSharedPrefUtil.getString("pictureurl", null));

        listMsg.add(newMessage);
        dbManager.saveIMMessage(newMessage);
        adapter.refreshList(listMsg);


    }

    /**
     * Registered with the service on connect; status changes are ignored here.
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
    }


}
