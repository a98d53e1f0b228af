/*
 * Checks the feedback screen. It lists stored feedback with the sender's name masked, refuses an
 * empty submission with the `regist_opinion` toast before anything reaches the server, and stores
 * a filled one with the phone from the login preferences.
 */
package com.uh.hospital.home.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActiviyTest {

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsRefused() {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("phone", "13800000001").putString("doctoruname", "张明").commit();
        FeedbackActiviy activity = Robolectric.buildActivity(FeedbackActiviy.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> list.getChildCount() >= 1 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        // The seeded entry's name is shown masked after its first character.
        assertEquals("王**", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.feedback_btn).performClick();
        // The refusal toast is shown at once and the table still holds only its one seeded row, so
        // the empty text never reached the server.
        assertEquals(activity.getString(R.string.regist_opinion), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.table("suggests").size());

        ((EditText) activity.findViewById(R.id.feedback_et)).setText("排班页面希望能按周查看。");
        activity.findViewById(R.id.feedback_btn).performClick();
        // Submitting is asynchronous, so the test waits for the success toast. The assertions then
        // read index 0, so the new suggestion must be the first row of the table.
        Await.until(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", StubServer.table("suggests").get(0).get("phone").getAsString());
        assertEquals("排班页面希望能按周查看。", StubServer.table("suggests").get(0).get("message").getAsString());
    }
}
