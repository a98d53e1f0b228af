/*
 * Runs a doctor through the answer detail of a disease-zone question against StubServer. The
 * question bean is built from JSON and passed through callIntent with the zone id. The activity
 * loads the answers into a BaseQuickAdapter whose data list is watched as it grows. Replying,
 * changing the featured sign and opening the asker's questions are called directly on the
 * activity, and their effects are read both from the screen and from the stub server's tables.
 */
package com.uh.hospital.diseasearea;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.diseasearea.bean.ZoneInteractionListBean;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ButterKnife-bound clicks call their methods: its click debounce is static and outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseZoneAskAnswerDetailActivityTest {

    @Before
    public void signIn() {
        // The server is started and reset before each test so that rows written by an earlier test
        // don't change the counts waited on below. The signed-in doctor is then written to
        // loginUserSharedPref.
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("doctoruname", "张明").apply();
    }

    /** A question with its answers: the doctor answers it, takes it off the featured ones, and opens the asker's questions. */
    @Test
    public void answersUnfeaturesAndListsTheAskersQuestions() {
        // signtype 1 marks the question as featured at the start, which signClick below is
        // expected to turn to 0.
        ZoneInteractionListBean.ResultBean.ProblemResultBean question = new Gson().fromJson("{\"id\":\"2\",\"zoneid\":\"Z1\","
                + "\"userid\":\"9002\",\"username\":\"孙丽\",\"content\":\"降压药饭前还是饭后吃？\",\"createdate\":\"2024-01-09 08:00:00\","
                + "\"signtype\":1,\"harsZoneInteractionAnswer\":[{\"deptname\":\"心内科\",\"type\":\"2\"}]}",
                ZoneInteractionListBean.ResultBean.ProblemResultBean.class);
        DiseaseZoneAskAnswerDetailActivity activity = Robolectric.buildActivity(DiseaseZoneAskAnswerDetailActivity.class,
                DiseaseZoneAskAnswerDetailActivity.callIntent(RuntimeEnvironment.getApplication(), "Z1", question, "1")).setup().get();
        // answers is the adapter's own data list, so the waits below see it grow as the activity
        // adds entries.
        List<?> answers = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter()).getData();
        Await.until(() -> answers.size() == 1);

        activity.replyMainProblem();
        Dialog reply = ShadowDialog.getLatestDialog();
        // The dialog's content view holds one layout whose first child is the text box and whose
        // second child is the send button, and the test relies on that order.
        ViewGroup box = (ViewGroup) ((ViewGroup) reply.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("饭后服用，每天固定时间。");
        box.getChildAt(1).performClick();
        Await.until(() -> answers.size() == 2);
        // Index 1 is the answer just sent, placed after the existing one, and it must be addressed
        // to the asker of the question.
        JsonObject answer = StubServer.select("zone_answers", "mid", "2").get(1);
        assertEquals("孙丽", answer.get("tousername").getAsString());

        activity.signClick();
        Await.until(() -> StubServer.find("zone_questions", "id", "2").get("signtype").getAsInt() == 0);
        // After unfeaturing, the bottom label switches back to the offer to feature, which shows
        // that the screen follows the server change.
        Await.until(() -> "设为精选".equals(((TextView) activity.findViewById(R.id.bottom_sign_tv)).getText().toString()));

        activity.singlePatientClick();
        SinglePatientProblemActivity asker = Robolectric.buildActivity(SinglePatientProblemActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The asker is expected to have just this one question on the server.
        Await.until(() -> asker.mAdapter.getData().size() == 1);
        assertEquals("降压药饭前还是饭后吃？", ((ZoneInteractionListBean.ResultBean.ProblemResultBean) asker.mAdapter.getData().get(0)).getContent());
    }
}
