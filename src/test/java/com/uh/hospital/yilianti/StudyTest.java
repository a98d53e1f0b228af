/*
 * Robolectric tests of the lecture screens: the lecture list for a disease type and alliance, and
 * the video page with its comments. Each test signs doctor 1001 in on a reset stub server. The
 * list test taps the first row and checks the intent that tap starts. The detail test posts a
 * comment and reads it back from both the list and the server's ylt_comments table.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StudyTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void lecturesListTheAlliancesLecturesAndATapOpensTheVideo() {
        // diseaseTypeId 3 and mtcid 1 select the lectures. A lecture of another type must stay
        // out, which the later assertion checks.
        Intent intent = new Intent(context, StudyListActivity.class).putExtra("diseaseTypeId", "3").putExtra("mtcid", "1");
        StudyListActivity activity = YltTests.start(StudyListActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Await.until(() -> YltTests.texts(list).contains("高血压规范诊疗讲座"));
        assertEquals("讲座", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(YltTests.texts(list).contains("主讲: 张明"));
        assertTrue(!YltTests.texts(list).contains("社区慢病管理要点"));

        // tap() sends down and up touch events at the first row's centre and then idles the main
        // looper, so the started intent is recorded before it is read.
        YltTests.tap(list, list.getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertForumDetailActivity.class.getName(), video.getComponent().getClassName());
        // 31 is the first lecture's id. getIntExtra falls back to 0 when the extra is missing, so
        // a missing id fails this check.
        assertEquals(31, video.getIntExtra("id", 0));
    }

    @Test
    public void theVideoPageShowsTheLectureAndStoresAComment() {
        // Opens lecture 31 directly, the same id the list test expects a tap to pass.
        Intent intent = new Intent(context, ExpertForumDetailActivity.class).putExtra("id", 31).putExtra("flag", 0);
        ExpertForumDetailActivity activity = YltTests.start(ExpertForumDetailActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // An existing comment must be listed before anything is typed, which shows the comments
        // have loaded.
        Await.until(() -> YltTests.texts(list).contains("讲得很清楚"));
        assertTrue(YltTests.texts(list).contains("主讲人: 张明"));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("受益匪浅");
        // The new comment shows up only after the server answers, hence the wait that follows.
        YltTests.press(activity.findViewById(R.id.btn_send));
        Await.until(() -> YltTests.texts(list).contains("受益匪浅"));
        // The stored comment's username is the doctor name that signIn put into the login
        // preferences, not anything typed on screen.
        assertEquals("张明", StubServer.find("ylt_comments", "content", "受益匪浅").get("username").getAsString());
    }
}
