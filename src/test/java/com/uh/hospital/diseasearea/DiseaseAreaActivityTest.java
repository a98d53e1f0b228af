/*
 * Drives the disease-zone screen against the stub server with a doctor signed in. One test reads
 * the question tab's counts and answers the one open question through the reply dialog. The other
 * opens a knowledge article's detail screen and then deletes that article from its row menu. Both
 * build the screen from the intent that zone() makes. Views are read only after waits see the
 * stub's data arrive, and the stub's tables are read back afterwards to confirm what the screen
 * sent.
 */
package com.uh.hospital.diseasearea;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Touch;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiseaseAreaActivityTest {

    /**
     * Restarts and resets the stub so no test sees another test's writes. Doctor 1001, named 张明,
     * is stored in the login preferences; the answer's userid and the detail's author name are
     * checked against these values.
     */
    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("doctoruname", "张明").apply();
    }

    /**
     * Builds the launch intent for zone Z1. The zone name set here is the text the first test
     * expects in the title view.
     */
    static Intent zone() {
        DiseaseZoneBean zone = new DiseaseZoneBean();
        zone.setId("Z1");
        zone.setZonename("高血压专区");
        zone.setHospitalname("市第一人民医院");
        zone.setDeptname("心内科");
        return DiseaseAreaActivity.callIntent(RuntimeEnvironment.getApplication(), zone);
    }

    /** The zone's question tab counts its lists and shows the unanswered question; answering it stores the answer and takes it off the list. */
    @Test
    public void countsQuestionsAndAnswersOne() {
        DiseaseAreaActivity activity = Robolectric.buildActivity(DiseaseAreaActivity.class, zone()).setup().get();
        assertEquals("高血压专区", ((TextView) activity.findViewById(R.id.activity_diseasearea_zone_name)).getText().toString());
        // The counts arrive after setup, so the test waits for them: the all count ends in (2) and
        // the docount count in (1), which leaves one question in the list.
        Await.until(() -> ((TextView) activity.findViewById(R.id.allcount)).getText().toString().endsWith("(2)"));
        assertTrue(((TextView) activity.findViewById(R.id.docount)).getText().toString().endsWith("(1)"));
        RecyclerView questions = activity.findViewById(R.id.recycler_view);
        // The adapter's data list is held directly. Later waits read it and see the question
        // removed once the answer is stored.
        List<?> shown = ((BaseQuickAdapter<?, ?>) questions.getAdapter()).getData();
        // The wait needs both the data and a laid-out child, because getChildAt(0) below needs a
        // bound row view.
        Await.until(() -> shown.size() == 1 && questions.getChildCount() > 0);
        View row = questions.getChildAt(0);
        assertEquals("血压150需要吃药吗？", ((TextView) row.findViewById(R.id.adapter_fragment_disease_ask_answer_content)).getText().toString());

        // Touch.tap sends the tap to the reply button inside the RecyclerView row, which opens the
        // reply dialog.
        Touch.tap(questions, row.findViewById(R.id.adapter_fragment_disease_ask_answer_reply));
        Dialog reply = ShadowDialog.getLatestDialog();
        // Inside the dialog's content, the box's first child is the answer field and its second
        // child is the send button. The test reaches them by position, so changing that order
        // breaks it.
        ViewGroup box = (ViewGroup) ((ViewGroup) reply.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("建议先改善生活方式，两周后复测。");
        box.getChildAt(1).performClick();
        Await.until(() -> shown.isEmpty());
        // The stored answer is found by mid 1 and must carry the signed-in doctor's id 1001.
        List<JsonObject> answers = StubServer.select("zone_answers", "mid", "1");
        assertEquals(1, answers.size());
        assertEquals("1001", answers.get(0).get("userid").getAsString());
        // Lets pending work finish here so it does not spill into the next test.
        Await.settled();
    }

    /** The knowledge tab lists the zone's articles; one tapped opens its detail with the whole text; the author deletes it from its menu. */
    @Test
    public void listsKnowledgeAndShowsAnArticle() {
        DiseaseAreaActivity activity = Robolectric.buildActivity(DiseaseAreaActivity.class, zone()).setup().get();
        // The knowledge tab's list view appears only after its page is created, so the test waits
        // for it before reading it.
        Await.until(() -> activity.findViewById(R.id.lv_knowadge) != null);
        ListView list = activity.findViewById(R.id.lv_knowadge);
        // Row 1 is both checked and clicked. It shows 高血压饮食, the item with id 1, as the delete
        // check at the end confirms.
        Await.until(() -> list.getAdapter().getCount() == 3 && list.getChildCount() > 1);
        assertEquals("高血压饮食", ((TextView) list.getChildAt(1).findViewById(R.id.adapter_doctor_dynamic_list_title_tv)).getText().toString());
        // The click only queues the detail intent. That intent is taken from the shadow and used
        // to build DiseaseAreaDetailActivity by hand.
        list.performItemClick(list.getChildAt(1), 1, 1);
        DiseaseAreaDetailActivity detail = Robolectric.buildActivity(DiseaseAreaDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The article text arrives in a separate request, so the test waits for the full body. The
        // author shown is the signed-in doctor.
        Await.until(() -> "少盐少油，多吃蔬菜。".equals(content.getText().toString()));
        assertEquals("张明", ((TextView) detail.findViewById(R.id.tv_docname)).getText().toString());

        // The row's menu icon opens a popup. Item 1 of its list is the delete entry, which asks
        // for confirmation in a dialog.
        list.getChildAt(1).findViewById(R.id.adapter_doctor_dynamic_list_menu_iv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_menu_doctor_dynamic_list_view)).performItemClick(null, 1, 1);
        Touch.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        Await.until(() -> list.getAdapter().getCount() == 2);
        // After confirmation the list drops from three rows to two, and the stub no longer holds
        // item 1.
        assertEquals(null, StubServer.find("zone_items", "id", "1"));
    }
}
