/*
 * Robolectric test of the older post editor against the stub server, with doctor 1001 signed in.
 * The editor must show the text it was opened with, and its type picker lists four types, of which
 * the second is picked. The text is then changed and submitted. The test checks that the posts
 * list starts and that stored notice 3 carries the new text and type "2".
 */
package com.uh.hospital.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldPostsTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001").apply();
    }

    /** The older post editor, opened as the posts list opens it: a type picked and the text changed are stored, then the list opens. */
    @Test
    public void editsAPostsTextAndType() {
        // These extras mirror how the posts list opens the editor: type "1", the current text
        // under titleadpater and the notice id 3 as an int.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), NewEditingDynamicActivity.class)
                .putExtra("type", "1").putExtra("titleadpater", "春节期间门诊时间调整。").putExtra("id", 3);
        NewEditingDynamicActivity activity = Robolectric.buildActivity(NewEditingDynamicActivity.class, edit).setup().get();
        assertEquals("春节期间门诊时间调整。", ((TextView) activity.findViewById(R.id.dynamicmessage)).getText().toString());
        activity.findViewById(R.id.relayoutselectdate).performClick();
        ViewGroup types = activity.findViewById(R.id.gvInfo);
        Await.until(() -> types.getChildCount() == 4);
        types.getChildAt(1).performClick();
        Await.until(() -> types.getChildCount() == 4);
        ((TextView) activity.findViewById(R.id.dynamicmessage)).setText("春节期间上午门诊照常。");
        activity.findViewById(R.id.submit).performClick();
        // peekNextStartedActivity leaves the intent in place, so the assert below can still take
        // it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MydynAmicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject post = StubServer.find("dyn_notices", "id", "3");
        // The wait polls the object find returned, so it only ends if that object reflects the
        // server's later write.
        Await.until(() -> "春节期间上午门诊照常。".equals(post.get("content").getAsString()));
        assertEquals("2", post.get("type").getAsString());
    }
}
