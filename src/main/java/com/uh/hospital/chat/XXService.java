package com.uh.hospital.chat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.uh.hospital.booking.bean.ContactsBean1;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.push.ChatActivity;
import com.uh.hospital.push.DateUtil;
import com.uh.hospital.push.OfflineMsgManager;
import com.uh.hospital.push.XmppConnectionManager;
import com.uh.hospital.push.bean.IMMessage;
import com.uh.hospital.push.bean.Notice;
import com.uh.hospital.util.DebugLog;

import java.util.Calendar;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.NotFilter;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The older chat's service. Screens bind to it (ChatActivity, StartActivity, SettingActivity) to log
 * in, send and log out over the one connection of XmppConnectionManager. Each message that arrives
 * is stored (im_msg_his, with an unread notice) and broadcast to ChatActivity; messages kept while
 * logged out go out after the next login.
 */
public class XXService extends Service {

    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = -1;
    private static final String TAG = "XXService";

    private final IBinder binder = new XXBinder();
    /**
     * Login and logout run on their own threads; this handler brings the status callback back to
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so onDestroy removes the very instance that was added.
     */
    private final PacketListener messageListener = packet -> receive(this, (Message) packet);
    private IConnectionStatusCallback connectionStatusCallback;
    private XMPPConnection connection;

    public class XXBinder extends Binder {
        public XXService getService() {
            return XXService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XmppConnectionManager.getInstance();
        connection = XmppConnectionManager.getConnection();
        // Messages the server kept while offline carry a delay; OfflineMsgManager stores those.
        connection.addPacketListener(messageListener, new AndFilter(new PacketTypeFilter(Message.class),
                new NotFilter(new PacketExtensionFilter("delay", "urn:xmpp:delay"))));
    }

    @Override
    public void onDestroy() {
        // The connection belongs to XmppConnectionManager and outlives this service; a listener
        // left on it would keep storing messages, twice once a new service adds its own.
        connection.removePacketListener(messageListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Only one callback is kept; registering replaces the previous one.
     */
    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        connectionStatusCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        connectionStatusCallback = null;
    }

    public boolean isAuthenticated() {
        return connection.isConnected() && connection.isAuthenticated();
    }

    /** Logs in on a background thread, then sends the kept messages; the callback hears the end. */
    public void Login(final String account, final String password) {
        new Thread(() -> {
            try {
                if (!connection.isConnected()) {
                    connection.connect();
                }
                connection.login(account, password);
                // Runs before the available presence: once that goes out, stored messages arrive
                // with a delay and the listener above skips them.
                OfflineMsgManager.getInstance(this).dealOfflineMsg(connection);
                connection.sendPacket(new Presence(Presence.Type.available));
                DBManager db = DBManager.getInstance(this);
                // sendMessage works here only because the login above succeeded; each send
                // otherwise returns silently.
                for (IMMessage kept : db.getoffLineMsg()) {
                    sendMessage(kept.getFromSubJid(), kept.getContent());
                }
                // Reached only when every send returned; an exception leaves all kept messages
                // marked unsent.
                db.UpdateOffLineState(1);
                notifyStatus(CONNECTED, null);
            } catch (Exception e) {
                DebugLog.debug(TAG, "login failed: " + e);
                // reason is null when the exception has no message.
                notifyStatus(DISCONNECTED, e.getMessage());
            }
        }, TAG).start();
    }

    public void logout() {
        new Thread(() -> {
            connection.disconnect();
            notifyStatus(DISCONNECTED, null);
        }, TAG).start();
    }

    /** Sends a chat message; while not logged in nothing goes out (the screen keeps it, is_send 0). */
    public void sendMessage(String to, String content) {
        // Returns without error, so a caller learns nothing; it must check isAuthenticated() to
        // know whether the message went out.
        if (!isAuthenticated()) {
            return;
        }
        Message message = new Message(to, Message.Type.chat);
        message.setBody(content);
        // Same format as the local fallback in receive, which prefers this sender time.
        message.setProperty("immessage.time", DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        connection.sendPacket(message);
    }

    private void notifyStatus(int state, String reason) {
        handler.post(() -> {
            // Read when the post runs: a callback unregistered in between hears nothing.
            if (connectionStatusCallback != null) {
                connectionStatusCallback.connectionStatusChanged(state, reason);
            }
        });
    }

    /**
     * Stores a received chat message with an unread notice (type 3, status 1) and broadcasts it to an
     * open ChatActivity. The sender's JID names the conversation; its user part is the sender's id,
     * whose name and picture come from the contacts.
     */
    public static void receive(Context context, Message message) {
        // Messages without a body are dropped; nothing is stored or broadcast.
        if (message.getBody() == null) {
            return;
        }
        Object time = message.getProperty("immessage.time");
        IMMessage msg = new IMMessage();
        msg.setMsgType(0);
        msg.setIs_send(1);
        msg.setContent(message.getBody());
        // The bare address drops the resource, so "a@host/phone" and "a@host/pc" share the
        // conversation "a@host"; parseName gives "a".
        msg.setFromSubJid(StringUtils.parseBareAddress(message.getFrom()));
        msg.setFromuserid(StringUtils.parseName(message.getFrom()));
        msg.setMsg_to(StringUtils.parseName(message.getTo()));
        msg.setTime(time != null ? time.toString() : DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        DBManager db = DBManager.getInstance(context);
        // Unknown senders keep no touser or head picture.
        ContactsBean1 contact = db.getContactListByFrom(msg.getFromuserid());
        if (contact != null) {
            msg.setTouser(contact.getTouser());
            msg.setImg_head(contact.getHeadimg());
        }
        db.saveIMMessage(msg);
        Notice notice = new Notice();
        notice.setNoticeType(3);
        notice.setStatus(1);
        notice.setContent(msg.getContent());
        notice.setFrom(msg.getFromSubJid());
        notice.setTo(msg.getMsg_to());
        notice.setNoticeTime(msg.getTime());
        db.saveNotice(notice);
        context.sendBroadcast(new Intent(ChatActivity.action).putExtra("immessage.key", msg));
    }
}
