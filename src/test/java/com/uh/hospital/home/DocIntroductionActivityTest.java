/*
 * Loads doctor introduction screens from StubServer and checks what they display. open writes the
 * doctor id under the key each screen reads and then builds the screen without an intent; text
 * reads a TextView. The first test covers a known doctor's full profile and the edit link, the
 * second an id the server lacks, and the third another doctor's introduction.
 */
package com.uh.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocIntroductionActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
        // The stub server is reset so that each test reads the same profile data.
        StubServer.reset();
    }

    @Test
    public void myProfileShowsWhatTheServerKeepsAndOpensItsEditPage() {
        Activity activity = open(DocIntroductionActivity.class, "doctoruid", "1001");
        Await.until(() -> "张明".equals(text(activity, R.id.docIntroductionname)));
        assertEquals("12", text(activity, R.id.ordercount));
        assertEquals("2", text(activity, R.id.doctorCount));
        // The like count is shown shortened to units of 万.
        assertEquals("1.5万", text(activity, R.id.greatcount));
        assertEquals("优秀医师，十佳医生", text(activity, R.id.honor));
        // An empty field falls back to the "no related information" text.
        assertEquals("暂无相关信息", text(activity, R.id.professional_experience));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flowgroupview)).getChildCount());
        // With specialties present (two tags in the flow group), the no-specialty view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_te_se).getVisibility());
        ListView points = activity.findViewById(R.id.listview);
        // Row 1 of the practice list joins the hospital and the department with two tabs.
        assertEquals("城南社区卫生服务中心\t\t全科", ((TextView) points.getAdapter().getView(1, null, points).findViewById(R.id.hospital)).getText().toString());

        activity.findViewById(R.id.doc_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDoctorActivity.class.getName(), edit.getComponent().getClassName());
        // The edit page gets the doctor id under a key prefixed with its own class name.
        assertEquals("1001", edit.getStringExtra("com.uh.hospital.home.EditDoctorActivity_doctorid"));
    }

    @Test
    public void aDoctorTheServerDoesNotKnowLeavesTheProfileEmpty() {
        Activity activity = open(DocIntroductionActivity.class, "doctoruid", "9999");
        // For an id the server does not know, the readnull string is toasted and the name stays
        // empty.
        Await.until(() -> activity.getString(R.string.readnull).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.docIntroductionname));
    }

    @Test
    public void anotherDoctorsIntroductionShowsTheRankAndNoDiseases() {
        // The other-doctor screen reads doctorid rather than doctoruid.
        Activity activity = open(DocIntroductionOtherActivity.class, "doctorid", "1003");
        Await.until(() -> "院长".equals(text(activity, R.id.postion)));
        assertEquals("暂无相关信息", text(activity, R.id.goodat));
        // With no diseases listed, goodat falls back to its default text and the noattending view
        // shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noattending).getVisibility());
    }

    /**
     * commit makes the id readable before the screen is built, and the key is chosen per screen
     * because the two screens read different keys.
     */
    private static Activity open(Class<? extends Activity> screen, String key, String doctor) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString(key, doctor).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
