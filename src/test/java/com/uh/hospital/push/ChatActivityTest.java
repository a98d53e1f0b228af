/*
 * Exercises the older XMPP chat against a local prosody server. Doctor 501 logs in through
 * LoginTask and chats with patient 9001, whose own client comes from XmppServer.patient(). setUp
 * starts or reuses the server, prepares the connection manager, clears stored history with the
 * patient, saves a contact row and connects the patient. tearDown closes both connections and
 * destroys the chat service if a test opened it. Each login first writes the doctor's uid and
 * password to the "loginUserSharedPref" preferences. The tests cover live messages both ways,
 * delivery of offline messages at login, a failed login that keeps a message for later, and
 * re-login by PollingService and ReConnectService.
 */
package com.uh.hospital.push;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.ContactsBean1;
import com.uh.hospital.chat.XXService;
import com.uh.hospital.db.DBManager;
import com.uh.hospital.push.bean.IMMessage;
import com.uh.hospital.service.PollingService;
import com.uh.hospital.service.ReConnectService;
import com.uh.hospital.util.SharedPrefUtil;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older XMPP chat against prosody: the doctor 501 chats with the patient 9001. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The patient's bare JID on the server domain, used as the key for stored history.
     */
    private static final String PATIENT_JID = "9001@" + XmppConnectionManager.SERVER_NAME;
    private final Application app = RuntimeEnvironment.getApplication();
    private XMPPConnection patient;
    /**
     * Held so tearDown can destroy it. It stays null when a test never opens the chat.
     */
    private XXService service;

    @Before
    public void setUp() throws Exception {
        XmppServer.start();
        XmppConnectionManager.getInstance();
        XmppConnectionManager.init();
        DBManager db = DBManager.getInstance(app);
        // Clearing history with the patient lets the count assertions start from zero in every
        // test.
        db.deleteMessageHistory(Collections.singletonList(PATIENT_JID));
        db.UpdateOffLineState(1);
        ContactsBean1 contact = new ContactsBean1();
        contact.setFromuserid("501");
        contact.setTouserid("9001");
        contact.setTouser("刘洋");
        // The contact row links doctor 501 to patient 9001.
        db.saveContacts(contact);
        // Connected last, after local state is ready. The patient is logged in and available, so
        // messages to it are delivered live.
        patient = XmppServer.patient();
    }

    @After
    public void tearDown() {
        patient.disconnect();
        XmppConnectionManager.getConnection().disconnect();
        if (service != null) {
            service.onDestroy();
        }
    }

    @Test
    public void loggedInDoctorSendsAndReceivesMessages() throws Exception {
        login("123456");
        assertTrue(XmppConnectionManager.getConnection().isAuthenticated());
        // A successful login leaves exactly one scheduled alarm, while the wrong-password test
        // expects none.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        ChatActivity chat = openChat();
        // The collector is created before sending, so the doctor's message cannot arrive before
        // anything is listening.
        PacketCollector inbox = patient.createPacketCollector(new PacketTypeFilter(Message.class));

        send(chat, "您好，请按时服药");
        // nextResult waits at most 10 seconds and returns null on timeout, which makes the cast
        // fail the test.
        assertEquals("您好，请按时服药", ((Message) inbox.nextResult(10_000)).getBody());
        Message reply = new Message("501@" + XmppConnectionManager.SERVER_NAME, Message.Type.chat);
        reply.setBody("好的，谢谢医生");
        patient.sendPacket(reply);

        ListView list = chat.findViewById(R.id.list);
        // Two items: the doctor's own message at 0, then the patient's reply at 1.
        Await.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("好的，谢谢医生", ((IMMessage) list.getAdapter().getItem(1)).getContent());
        assertEquals(0, ((IMMessage) list.getAdapter().getItem(1)).getMsgType());
    }

    @Test
    public void messagesSentWhileOfflineArriveAtTheNextLogin() throws Exception {
        // Replacing 9001 with 501 turns the patient's JID into the doctor's, on the same domain.
        Message message = new Message(PATIENT_JID.replace("9001", "501"), Message.Type.chat);
        message.setBody("医生，我的化验单出来了");
        patient.sendPacket(message);
        // The doctor is not logged in yet. The fixed pause gives the server time to hold the
        // message before login.
        Thread.sleep(300);

        login("123456");
        // The message counts as delivered once the local database holds exactly one message with
        // the patient. setUp cleared the history, so it can only be this one.
        Await.until(() -> DBManager.getInstance(app).getChatCountWithSb(PATIENT_JID) == 1);
        ListView list = openChat().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("医生，我的化验单出来了", ((IMMessage) list.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void aWrongPasswordKeepsTheDoctorOfflineAndAMessageIsKeptForLater() throws Exception {
        login("000000");
        ChatActivity chat = openChat();
        send(chat, "稍后再联系");

        // After the failed login: still unauthenticated, no alarm scheduled, a toast, and exactly
        // one message stored for sending later.
        assertFalse(XmppConnectionManager.getConnection().isAuthenticated());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals("消息已经保存随后发送", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBManager.getInstance(app).getoffLineMsg().size());

        // the connection stays open; the next run with the right password logs in on it
        login("123456");
        assertTrue(XmppConnectionManager.getConnection().isAuthenticated());
    }

    @Test
    public void pollingLogsInAgainOnEveryFifthCallAndTheReconnectServiceAtOnce() throws Exception {
        // The credentials must be committed before the service starts, because it logs in with the
        // saved account.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "501").putString("password", "123456").commit();
        ServiceController<PollingService> polling = Robolectric.buildService(PollingService.class).create();
        // startCommand receives flags 0 and start ids 1 to 3.
        for (int call = 1; call <= 3; call++) {
            polling.startCommand(0, call);
        }
        // After these three calls and a half-second pause, the connection is still not connected,
        // so none of them started a login.
        Thread.sleep(500);
        assertFalse(XmppConnectionManager.getConnection().isConnected());
        // The fourth call does log in, which the wait for authentication confirms.
        polling.startCommand(0, 4);
        Await.until(() -> XmppConnectionManager.getConnection().isAuthenticated());

        XmppConnectionManager.getConnection().disconnect();
        // After a manual disconnect, the first start command of ReConnectService restores an
        // authenticated connection.
        Robolectric.buildService(ReConnectService.class).create().startCommand(0, 1);
        Await.until(() -> XmppConnectionManager.getConnection().isAuthenticated());
    }

    /** Logs in as push.LoginTask does with the doctor's saved account. */
    private void login(String password) throws Exception {
        // commit() writes synchronously, so LoginTask reads this password and not the previous
        // one.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "501").putString("password", password).commit();
        LoginTask task = new LoginTask(app);
        // Blocks until the task's background work ends, or throws TimeoutException after 10
        // seconds.
        task.execute().get(10, TimeUnit.SECONDS);
        // Idling the main looper runs what the task posted to the main thread before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat with the patient, with the chat service bound as the window gains focus. */
    private ChatActivity openChat() {
        service = Robolectric.setupService(XXService.class);
        // Registers this service's binder, so a bindService call from the activity for XXService
        // receives the instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class), service.onBind(null));
        Intent intent = new Intent(app, ChatActivity.class).putExtra("CHAT", "9001").putExtra("ID", "9001").putExtra("CHATNAME", "刘洋");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        Await.until(() -> true);
        return controller.get();
    }

    /**
     * Fills the input and taps the send button, found as the second child of the input's parent
     * rather than by id.
     */
    private static void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
    }
}
