/*
 * Keeps the XMPP chat connection logged in: every start command launches an inner AsyncTask that
 * reads the saved doctor credentials, connects and logs in off the main thread, then logs a result
 * code. onDestroy starts the service again. A connectivity receiver reconnects or marks the user
 * offline as the network changes, saving that state to the same preference file and broadcasting
 * it. The context is captured in onCreate, which runs before onStartCommand, so LoginTask and the
 * receiver can use it.
 */
package com.uh.hospital.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.uh.hospital.R;
import com.uh.hospital.push.XmppConnectionManager;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.SharedPrefUtil;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;

public class ReConnectService extends Service {

    /**
     * Set in onCreate; LoginTask's constructor and reConnect both use it, so neither may run
     * before the service has been created.
     */
    private Context context;

    private final String tag = "ReConnectService";

    private ConnectivityManager connectivityManager;

    private NetworkInfo networkInfo;

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
    }

    /**
     * Android creates services through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public ReConnectService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(tag, "onStartCommand->" + tag);

        /**
         * 登录聊天服务器
         */
        startLogin();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starting the service from its own onDestroy brings up a new instance, which runs
     * onStartCommand and so logs in again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent de_intent = new Intent();
        de_intent.setClass(this, ReConnectService.class);
        startService(de_intent);
    }

    /**
     * 该服务一启动就执行登录到聊天服务器
     */
    private void startLogin() {
        new LoginTask().execute();
    }

    /**
     * As an inner class it reads the outer service's context field; its result is an Integer code
     * rather than progress, and onProgressUpdate is empty.
     */
    public class LoginTask extends AsyncTask<String, Integer, Integer> {

        private final String tag = LoginTask.class.getSimpleName();

        public SharedPrefUtil mSharedPrefUtil = null;

        public LoginTask() {
            // This is the same preference file that updateOnlineState writes is_online into.
            mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
        }

        @Override
        protected void onPreExecute() {
            DebugLog.debug(tag, "正在登录聊天服务器...");
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            return doLogin();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Integer result) {
            // Codes 3, 4 and 5 log localised messages; doLogin returns only 0, 3, 4 or 5, so every
            // result reaches a case.
            switch (result.intValue()) {
                case 0:
                    DebugLog.debug(tag, "登录成功");
                    break;
                case 3:
                    DebugLog.debug(tag, context.getResources().getString(R.string.message_invalid_username_password));
                    break;
                case 4:
                    DebugLog.debug(tag, context.getResources().getString(R.string.message_server_unavailable));
                    break;
                case 5:
                    DebugLog.debug(tag, context.getResources().getString(R.string.unrecoverable_error));
                    break;
            }
            super.onPostExecute(result);
        }

        /**
         * Both credentials are read with null as the getString default, and they are passed to
         * login as read, without a check.
         */
        private Integer doLogin() {
            String xmpp_userid = mSharedPrefUtil.getString("doctoruid", null);
            String xmpp_password = mSharedPrefUtil.getString("password", null);
            try {
                DebugLog.debug(tag, "username:" + xmpp_userid);
                XmppConnectionManager.getInstance();
                XMPPConnection connection = XmppConnectionManager.getConnection();
                if (connection == null) {
                    XmppConnectionManager.getInstance();
                    connection = XmppConnectionManager.init();
                }
                // A connection left open by a failed login is closed first, so it is connected and
                // logged in afresh. connect, login and the presence packet run only when the
                // connection is not up. An authenticated connection is left alone and the method returns 0.
                if (connection.isConnected() && !connection.isAuthenticated()) {
                    connection.disconnect();
                }
                if (!connection.isConnected()) {
                    connection.connect();
                    connection.login(xmpp_userid, xmpp_password);
                    Presence presence = new Presence(Presence.Type.available);
                    connection.sendPacket(presence);
                }
            } catch (Exception ex) {
                // An XMPPException with error code 401 or 403 gives 3; any other XMPPException
                // gives 4, including one with no XMPPError, whose code is taken as 0. Any other
                // exception gives 5, and reaching the end gives 0.
                if (ex instanceof XMPPException) {
                    XMPPException xmppEx = (XMPPException) ex;
                    XMPPError error = xmppEx.getXMPPError();
                    int errorCode = 0;
                    errorCode = error != null ? error.getCode() : 0;
                    if (errorCode == 401)
                        return 3;
                    if (errorCode == 403)
                        return 3;
                    return 4;
                }
                return 5;
            }
            return 0;
        }
    }

    /**
     * Reacts only to CONNECTIVITY_CHANGE broadcasts; it fetches or initialises the shared
     * connection first, so that a connection object exists for either branch.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                Log.d("mark", "网络状态已经改变");
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                XmppConnectionManager.getInstance();
                XMPPConnection connection = XmppConnectionManager.getConnection();
                if (connection == null) {
                    XmppConnectionManager.getInstance();
                    connection = XmppConnectionManager.init();
                }
                networkInfo = connectivityManager.getActiveNetworkInfo();
                // With a usable active network, a disconnected connection is reconnected and a
                // connected one is reported online; with no active network, or one that is
                // unavailable, the offline state is saved and broadcast.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (!connection.isConnected()) {
                        // 执行重连操作
                        reConnect(connection);
                    } else {
                        // 系统用户的在线状态
                        updateOnlineState(true);
                        Toast.makeText(context, "用户已上线!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // 系统用户的在线状态
                    updateOnlineState(false);
                    Toast.makeText(context, "网络断开,用户已离线!", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Connects without logging in, then sends an available presence if the connect succeeded; on
     * an XMPPException it calls itself again with the same connection.
     */
    public void reConnect(XMPPConnection connection) {
        try {
            connection.connect();
            if (connection.isConnected()) {
                Presence presence = new Presence(Presence.Type.available);
                connection.sendPacket(presence);
                Toast.makeText(context, "用户已上线!", Toast.LENGTH_LONG).show();
            }
        } catch (XMPPException e) {
            Log.e("ERROR", "XMPP连接失败!", e);
            reConnect(connection);
        }
    }

    /**
     * Saves is_online in loginUserSharedPref and commits it before broadcasting, so a receiver of
     * action_reconnect_state that reads the preference sees the new value; the reconnect_state
     * extra carries the same boolean.
     */
    private void updateOnlineState(boolean isOnline) {
        Intent onLineStateIntent = new Intent();
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
        sharedPrefUtil.putBoolean("is_online", isOnline);
        sharedPrefUtil.commit();
        onLineStateIntent.setAction("action_reconnect_state");
        onLineStateIntent.putExtra("reconnect_state", isOnline);
        sendBroadcast(onLineStateIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
