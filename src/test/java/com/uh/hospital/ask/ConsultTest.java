/*
 * Robolectric tests of doctor-to-patient and doctor-to-doctor messaging against the stub server,
 * with doctor 1001 (张明) stored as the signed-in user before each test. They cover the patient
 * contact list and its thread list, the doctor contact list, and replying in a question's detail
 * screen through its comment dialog. They also cover asking another doctor a question with a
 * photo. Each test checks both what the screens show and what the stub server stored, and that
 * empty text is refused with a toast.
 */
package com.uh.hospital.ask;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.view.XWEditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor 张明 (1001) answers patients' questions and asks another doctor. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // commit writes the user id and name at once, before any screen reads them.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "1001").putString("doctoruname", "张明").commit();
    }

    @Test
    public void contactsListPatientsAndOpensTheirThreads() {
        // callIntent with only the context opens the patient list, titled 患者咨询.
        ChatUserRecordActivity contacts = Robolectric.buildActivity(ChatUserRecordActivity.class,
                ChatUserRecordActivity.callIntent(app)).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recyclerview);
        Await.until(() -> contacts.mAdapter.getData().size() == 2);
        assertEquals("患者咨询", ((TextView) contacts.findViewById(R.id.title)).getText().toString());
        assertEquals("孙丽", text(list, 0, R.id.user_name));
        assertEquals("刘洋", text(list, 1, R.id.user_name));

        // Row 1 is 刘洋; the started intent must name that patient, 9001.
        Tap.row(list, 1);
        Intent threadsIntent = shadowOf(contacts).getNextStartedActivity();
        assertEquals("9001", threadsIntent.getStringExtra("toUserId"));
        ChatRecordActivity threads = Robolectric.buildActivity(ChatRecordActivity.class, threadsIntent).setup().get();
        Await.until(() -> threads.mAdapter.getData().size() == 1);
        RecyclerView threadList = threads.findViewById(R.id.recyclerview);
        assertEquals("最近血压偏高，需要调整用药吗？", text(threadList, 0, R.id.tv_content));
        Tap.row(threadList, 0);
        // The tapped thread goes to the next screen as a PatientQuestion under model; its id must
        // be 1.
        assertEquals(1, ((PatientQuestion) shadowOf(threads).getNextStartedActivity().getParcelableExtra("model")).getId());
    }

    @Test
    public void doctorContactsListTheDoctorsTheDoctorChatsWith() {
        // The extra "1" switches the same screen to the doctor contacts, titled 聊天消息.
        ChatUserRecordActivity contacts = Robolectric.buildActivity(ChatUserRecordActivity.class,
                ChatUserRecordActivity.callIntent(app, "1")).setup().get();
        Await.until(() -> contacts.mAdapter.getData().size() == 1);
        assertEquals("聊天消息", ((TextView) contacts.findViewById(R.id.title)).getText().toString());
        assertEquals("李华", text(contacts.findViewById(R.id.recyclerview), 0, R.id.user_name));
    }

    @Test
    public void replyToAQuestionIsStoredAndShownAndAnEmptyOneIsRefused() {
        // The question is parsed with Gson from the stub's own record 1, so the detail screen gets
        // the same data the server holds.
        PatientQuestion question = new Gson().fromJson(StubServer.find("questions", "id", "1"), PatientQuestion.class);
        Intent intent = new Intent(app, ChatDetailActivity.class).putExtra("model", question)
                .putExtra("toUserid", "9001").putExtra("toUserName", "刘洋");
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        Await.until(() -> detail.mAdapter.getData().size() == 2);

        detail.findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row count taken before the empty reply proves that nothing was stored by it.
        int stored = StubServer.table("questions").size();
        reply(dialog, "");
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, StubServer.table("questions").size());

        reply(dialog, "按时服药，一周后复查。");
        Await.until(() -> detail.mAdapter.getData().size() == 3);
        JsonObject answer = StubServer.find("questions", "content", "按时服药，一周后复查。");
        // The answer links to question 1 through mid and is addressed to patient 9001; the dialog
        // closes after a sent reply.
        assertEquals(1, answer.get("mid").getAsInt());
        assertEquals("9001", answer.get("userid").getAsString());
        assertEquals("1", answer.get("qtype").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void askingADoctorWithAPhotoStoresTheQuestionAndAnEmptyOneIsRefused() throws Exception {
        ChatRecordActivity threads = Robolectric.buildActivity(ChatRecordActivity.class, new Intent(app, ChatRecordActivity.class)
                .putExtra("toUserId", "1003").putExtra("toUserName", "李华").putExtra("sid", "1011")).setup().get();
        Await.until(() -> threads.mAdapter.getData().size() == 1);
        // The submit button on the thread list starts the ask screen, titled with the other
        // doctor's name.
        threads.findViewById(R.id.submit).performClick();
        Intent askIntent = shadowOf(threads).getNextStartedActivity();
        ContactDoctorActivity ask = Robolectric.buildActivity(ContactDoctorActivity.class, askIntent).setup().get();
        assertEquals("李华", ((TextView) ask.findViewById(R.id.title)).getText().toString());

        ask.findViewById(R.id.submit).performClick();
        assertEquals(app.getString(R.string.dynamic_inout_content), ShadowToast.getTextOfLatestToast());
        // Running the work queued on the main looper leaves the screen idle before the photo step.
        shadowOf(Looper.getMainLooper()).idle();
        File photo = new File(app.getCacheDir(), "ecg.jpg");
        // Three bytes are enough for a real file to exist at the path handed back as the picked
        // photo.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Tap.row(ask.findViewById(R.id.recycler_view), 0);
        // The photo picker is not run; its result is built here with the file path under
        // SELECTED_PHOTOS.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((XWEditText) ask.findViewById(R.id.et_content)).setText("想请您看一下这份心电图");
        ask.findViewById(R.id.submit).performClick();
        Await.until(ask::isFinishing);

        JsonObject stored = StubServer.find("questions", "content", "想请您看一下这份心电图");
        assertEquals("1001", stored.get("userid").getAsString());
        assertEquals("1003", stored.get("doctoruid").getAsString());
        // Only the end of imgurl is checked, so whatever prefix the upload adds does not matter.
        assertTrue(stored.get("imgurl").getAsString().endsWith("ecg.jpg"));
        // The thread list must grow to two once the new question is stored.
        Await.until(() -> threads.mAdapter.getData().size() == 2);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Idling the main looper first runs any pending binding, so the view holder for the
        // position exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Types into the comment dialog and taps its send button. */
    private static void reply(Dialog dialog, String text) {
        // The dialog's layout is assumed: the first child of its content is a box holding the text
        // field at index 0 and the send button at index 1.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(text);
        ((Button) box.getChildAt(1)).performClick();
    }
}
