/*
 * Drives the newer disease search screen through its three ways of picking a disease: a keyword
 * search, a letter index in the left list, and a tap on a disease row. Each step waits on the row
 * count of the right-hand list, so the expected counts of 5, 1 and 2 come from the data the screen
 * loads at start-up. The last step checks that the doctor-list intent carries the tapped disease's
 * id and name.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static com.uh.hospital.booking.BookingTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchByDiseaseActivityNewTest {

    @Test
    public void diseasesBySearchAndByLetterOpenTheirRecommendedDoctors() {
        Activity search = Robolectric.buildActivity(SearchByDiseaseActivityNew.class,
                SearchByDiseaseActivityNew.callIntent(BookingTestSupport.start())).setup().get();
        ListView diseases = search.findViewById(R.id.activity_search_by_disease_activity_new_right_lv);
        Await.until(() -> rows(diseases) == 5);

        // The search button is clicked and IME_ACTION_SEARCH is sent while the field is still
        // empty, which is expected to raise a toast asking for a disease name or pinyin initials
        // instead of searching.
        search.findViewById(R.id.activity_search_by_disease_activity_new_search_btn).performClick();
        EditText keyword = search.findViewById(R.id.activity_search_by_disease_activity_new_search_edittext);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入疾病名称或拼音字头", ShadowToast.getTextOfLatestToast());
        keyword.setText("tnb");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> rows(diseases) == 1);
        // Cancelling the search must bring back all five rows before the letter filter is tried,
        // or the letter counts below would be taken against the filtered list.
        search.findViewById(R.id.activity_search_by_disease_activity_new_cancel_search).performClick();
        Await.until(() -> rows(diseases) == 5);

        ListView letters = search.findViewById(R.id.activity_search_by_disease_activity_new_left_lv);
        letters.performItemClick(null, 7, 7);
        Await.until(() -> rows(diseases) == 2);
        // Letter position 1 is expected to match no disease, so the screen shows its watermark
        // view instead of rows.
        letters.performItemClick(null, 1, 1);
        Await.until(() -> shown(search, R.id.activity_search_by_disease_activity_new_watermark));

        // Position 7 is picked again so that the list holds its two rows when row position 1 is
        // tapped.
        letters.performItemClick(null, 7, 7);
        Await.until(() -> rows(diseases) == 2);
        diseases.performItemClick(null, 1, 1);
        Intent doctors = shadowOf(search).getNextStartedActivity();
        assertEquals("101", doctors.getStringExtra("DoctorListByDiseaseActivity_diseaseId"));
        assertEquals("高血压", doctors.getStringExtra("DoctorListByDiseaseActivity_diseaseName"));
    }
}
