/*
 * Follows the doctor through the consultation list: the unreplied list (flag 1), a question's
 * detail with its two images, a reply sent from the detail's dialog, and then the full list (flag
 * 0) opened from the unreplied one. Each screen is built from the intent the previous one started.
 * Results are checked in the adapters, on rendered rows and in StubServer's questions table. row
 * idles the main looper before reading a view holder so that queued layout has run.
 */
package com.uh.hospital.diseasearea;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.bean.PatientQuestion;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The doctor 张明 (1001) goes through the patients' questions. */
@RunWith(RobolectricTestRunner.class)
public class PatientQuestionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // commit writes the doctor synchronously, so the id is stored before any activity reads
        // the preferences.
        new SharedPrefUtil(app, "loginUserSharedPref").putString("doctoruid", "1001").putString("doctoruname", "张明").commit();
    }

    @Test
    public void anUnrepliedQuestionIsAnsweredFromItsDetail() {
        PatientQuestionActivity unreplied = open(1);
        assertEquals("未回复咨询列表", ((TextView) unreplied.findViewById(R.id.title)).getText().toString());
        Await.until(() -> unreplied.mAdapter.getData().size() == 1);
        RecyclerView list = unreplied.findViewById(R.id.recyclerview);
        // In the unreplied list each row keeps its reply view hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reply).getVisibility());

        Tap.row(list, 0);
        Intent detailIntent = shadowOf(unreplied).getNextStartedActivity();
        // The tapped question travels as a Parcelable under the model extra with id 3, and the
        // answer written below must point to it through mid.
        assertEquals(3, ((PatientQuestion) detailIntent.getParcelableExtra("model")).getId());
        PatientQuestionDetailActivity detail = Robolectric.buildActivity(PatientQuestionDetailActivity.class, detailIntent).setup().get();
        Await.until(() -> detail.mAdapter.getData().size() == 1);
        RecyclerView thread = detail.findViewById(R.id.recyclerview);
        // The first thread entry's image grid must hold two images.
        assertEquals(2, ((android.widget.GridView) row(thread, 0).findViewById(R.id.gv_img)).getAdapter().getCount());

        detail.findViewById(R.id.tv_reply).performClick();
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("建议先拍胸片。");
        ((Button) box.getChildAt(1)).performClick();
        Await.until(() -> detail.mAdapter.getData().size() == 2);
        // The reply is found by its content. Its mid and tousername tie it to question 3 and to
        // that question's asker.
        JsonObject answer = StubServer.find("questions", "content", "建议先拍胸片。");
        assertEquals(3, answer.get("mid").getAsInt());
        assertEquals("孙丽", answer.get("tousername").getAsString());

        unreplied.findViewById(R.id.ll_show_question).performClick();
        Intent allIntent = shadowOf(unreplied).getNextStartedActivity();
        // A default of -1 makes a missing flag extra fail the check instead of passing as 0.
        assertEquals(0, allIntent.getIntExtra("flag", -1));
        PatientQuestionActivity all = Robolectric.buildActivity(PatientQuestionActivity.class, allIntent).setup().get();
        Await.until(() -> all.mAdapter.getData().size() == 2);
        RecyclerView allList = all.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, row(allList, 0).findViewById(R.id.reply).getVisibility());
        assertEquals(View.VISIBLE, row(allList, 1).findViewById(R.id.reply).getVisibility());
        // Both rows show their reply view here, and the link to the full list is hidden on the
        // full list itself.
        assertEquals(View.GONE, all.findViewById(R.id.ll_show_question).getVisibility());
    }

    /**
     * Builds the list screen with the given flag; 1 gives the unreplied list and 0 the full list.
     */
    private PatientQuestionActivity open(int flag) {
        Intent intent = new Intent(app, PatientQuestionActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(PatientQuestionActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not yet laid out, so the looper is
     * idled first.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
