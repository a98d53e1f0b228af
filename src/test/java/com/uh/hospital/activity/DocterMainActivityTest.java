package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The older doctor page with its schedule and profile tabs, for the doctor whose id the page holds. */
@RunWith(RobolectricTestRunner.class)
public class DocterMainActivityTest {

    /** The profile tab loads the doctor's details and shows the skill and the resume. */
    @Test
    public void theProfileTabShowsTheDoctorsSkillAndResume() {
        StubServer.start();
        StubServer.reset();
        DocterMainActivity page = Robolectric.buildActivity(DocterMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocterMainActivity.class)).setup().get();
        page.id = "3101";
        page.findViewById(R.id.profile).performClick();
        Await.until(() -> text(page, R.id.tv_goodat).equals("冠心病、高血压"));
        assertEquals("从事心内科临床三十年", text(page, R.id.tv_personOption));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
