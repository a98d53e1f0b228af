/*
 * Logs in to an XMPP chat server on a worker thread, using the doctor's uid and password from
 * shared preferences, and turns the outcome into an integer code. doInBackground returns login's
 * result to onPostExecute. A 0 starts the polling service, while 3 (server error 401 or 403), 4
 * (any other XMPPException) and 5 (any other exception) only write a debug message. The connection
 * comes from XmppConnectionManager and is shared with offline. offline reads the server's offline
 * messages on that connection, groups them by sender, prints them and then deletes them from the
 * server.
 */
package com.uh.hospital.push;

import android.content.Context;
import android.os.AsyncTask;

import com.uh.hospital.R;
import com.uh.hospital.service.PollingService;
import com.uh.hospital.service.PollingUtils;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.OfflineMessageManager;

/**
 * 连接服务器,登陆服务，离线消息处理
 */
public class LoginTask extends AsyncTask<String, Integer, Integer> {
  private final String tag = LoginTask.class.getSimpleName();
  private final Context context;
  private String username;
  private String password;
  /**
   * Backed by the "loginUserSharedPref" preferences; login reads its "doctoruid" and "password"
   * keys.
   */
  public SharedPrefUtil mSharedPrefUtil;

  public LoginTask(Context context) {
    this.context = context;
    mSharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
  }

  @Override
  protected void onPreExecute() {
    DebugLog.debug(tag, "正在登录聊天服务器...");
    super.onPreExecute();
  }

  @Override
  protected Integer doInBackground(String... params) {
    // Runs off the UI thread; the returned code is delivered to onPostExecute on the UI thread.
    return login();
  }

  @Override
  protected void onPostExecute(Integer result) {
    // login only returns the literals 0, 3, 4 or 5, so unboxing here never meets null, and the
    // default branch is not reached by its results.
    switch (result) {
      case 0: //登录成功
        // Passes 5 and the service's action string through unchanged to PollingUtils, which starts
        // PollingService with them.
        PollingUtils.startPollingService(context, 5, PollingService.class,
        "com.uh.hospital.service.PollingService");
        break;
      case 4: //链接不上服务器
        DebugLog.debug(tag, context.getResources().getString(
            R.string.message_server_unavailable));
        break;
      case 3: // 密码错误
        DebugLog.debug(tag, context.getResources().getString(
            R.string.message_invalid_username_password));
        break;
      case 5: // 不可恢复的错误
        DebugLog.debug(tag, context.getResources().getString(
            R.string.unrecoverable_error));
        break;
      default:
        break;
    }
    super.onPostExecute(result);
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
  }

  /**
   * 登录聊天服务器
   *
   * @return 登陆结果
   */
  private Integer login() {
    // Both values are null when the keys are missing, and they are passed to conn.login unchanged.
    username = mSharedPrefUtil.getString("doctoruid", null);
    password = mSharedPrefUtil.getString("password", null);
    try {
      DebugLog.debug(tag, "username:" + username);
      // The returned instance is discarded; only the static getConnection result is used below.
      XmppConnectionManager.getInstance();
      XMPPConnection conn = XmppConnectionManager.getConnection();
      // A connection left open by a failed login is closed first, so it is connected and logged
      // in afresh. Connecting, logging in, handling offline messages and sending presence happen
      // only when the connection is not yet connected. An authenticated connection returns 0
      // without logging in again.
      if (conn.isConnected() && !conn.isAuthenticated()) {
        conn.disconnect();
      }
      if (!conn.isConnected()) {
        conn.connect();
        conn.login(username, password);
        // Smack's OfflineMessageManager has to be used before the initial available presence is
        // sent, which is why this call comes before sendPacket.
        OfflineMsgManager.getInstance(context).dealOfflineMsg(conn);
        Presence presence = new Presence(Presence.Type.available);
        conn.sendPacket(presence);
      }
    } catch (Exception e) {
      // An XMPPException without an XMPPError keeps errorCode 0 and returns 4. For example, a
      // refused connection gives 4, while a rejected password reported as 401 gives 3.
      if (e instanceof XMPPException) {
        XMPPException xe = (XMPPException) e;
        XMPPError error = xe.getXMPPError();
        int errorCode = 0;
        if (error != null) {
          errorCode = error.getCode();
        }
        if (errorCode == 401 || errorCode == 403) {// not-authorized users have the error code 401 for failed login, forbidden users have the
          // error code 403
          return 3;
        }
        return 4; // 链接不上服务器
      }
      // Any exception that is not an XMPPException ends here, for example a runtime exception
      // thrown during the offline-message step.
      return 5; // 不可恢复的错误
    }
    return 0;
  }

  public void offline(String chat, String nickname) {
    try {
      XMPPConnection connection = XmppConnectionManager.getConnection();  //获得链接
      OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection); //获得离线管理
      Iterator<org.jivesoftware.smack.packet.Message> it = offlineMessageManager
          .getMessages(); //单独查出每个人的离线信息
      // Logs whether the server supports flexible offline message retrieval.
      DebugLog.debug(tag, "" + offlineMessageManager.supportsFlexibleRetrieval());
      int messageCount = offlineMessageManager.getMessageCount(); //获得离线消息的个数
      DebugLog.debug(tag, "离线消息数量:" + messageCount);
      Map offmsgmap = new HashMap();
      while (it.hasNext()) {
        org.jivesoftware.smack.packet.Message message = it.next();
        DebugLog.debug(tag,
            "收到离线消息, Received from 【" + message.getFrom() + "】 message: " + message
                .getBody());
        // Strips the resource to get the bare JID, so "a@host/phone" and "a@host/pc" fall into the
        // same group. A sender with no "/" is kept whole.
        String fromJid = message.getFrom().split("/")[0]; //截取发送者的 JID
        if (offmsgmap.containsKey(fromJid)) {
          ArrayList<Message> messages = (ArrayList<Message>) offmsgmap
              .get(fromJid);
          messages.add(message);
          continue;
        }

        ArrayList<Message> messages = new ArrayList<Message>();
        messages.add(message);
        offmsgmap.put(fromJid, messages);
      }
      Set<String> keys = offmsgmap.keySet();
      // Grouping only changes the order in which messages are printed; each one is printed once.
      for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
        String jid = (String) iterator.next();
        ArrayList<Message> messages = (ArrayList<Message>) offmsgmap.get(jid);
        for (int j = 0; j < messages.size(); j++) {
          System.out.println("-->" + messages.get(j));
        }
      }
      // This deletion is reached only if every step above succeeded; any exception skips it and
      // leaves the messages on the server.
      offlineMessageManager.deleteMessages();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
