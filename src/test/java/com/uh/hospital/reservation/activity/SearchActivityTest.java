/*
 * Drives the search screen against the stub server. Typing into the query field runs a search and
 * records the word in a history that a freshly built screen shows. Hot hospital entries open a
 * department screen with a main list and a sub-list. A word typed one character at a time is
 * recorded once, in its full form. A new SearchActivity is built before each test, and the history
 * checks build a second one to read what the first stored.
 */
package com.uh.hospital.reservation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** The older complex search and the older two-level department screen its hot words open. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Activity search;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    @Test
    public void aHotHospitalOpensItsDepartmentsAndTheirSubDepartments() {
        ViewGroup hot = search.findViewById(R.id.search_listview_hot);
        // The stub yields three hot entries, with 西京医院 first.
        Await.until(() -> hot.getChildCount() == 3);
        assertEquals("西京医院", ((TextView) hot.getChildAt(0).findViewById(R.id.adapter_hot_item)).getText().toString());
        // Clicking the hot item queues the department screen, which is built here from that
        // intent.
        hot.getChildAt(0).findViewById(R.id.adapter_hot).performClick();

        Activity departs = Robolectric.buildActivity(HospitalDepartMentActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ListView first = departs.findViewById(R.id.listView);
        ListView second = departs.findViewById(R.id.subListView);
        // The sub-list starts out holding the first department's one sub-department.
        Await.until(() -> first.getAdapter().getCount() == 2 && second.getAdapter().getCount() == 1);
        assertEquals("心血管内科", ((TextView) second.getAdapter().getView(0, null, second).findViewById(R.id.textview)).getText().toString());
        // Clicking department 1 reloads the sub-list, which is then empty.
        first.performItemClick(null, 1, 1);
        Await.until(() -> second.getAdapter().getCount() == 0);
    }

    /** The doctors a search finds are shown in the screen's list. */
    @Test
    public void aSearchThatFindsADoctorShowsItInTheList() {
        ((EditText) search.findViewById(R.id.query)).setText("王建国");
        ListView shown = search.findViewById(R.id.lv);
        Await.until(() -> shown.getAdapter().getCount() == 1);
        assertEquals("王建国", ((TextView) shown.getAdapter().getView(0, null, shown)
                .findViewById(R.id.adapter_search_tv)).getText().toString());
    }

    @Test
    public void searchesAreKeptInTheHistoryAndAFruitlessOneSaysSo() {
        ((EditText) search.findViewById(R.id.query)).setText("王建国");
        ((EditText) search.findViewById(R.id.query)).setText("张三丰");
        // Each text change searches. 张三丰 finds nothing and shows the no-result toast.
        Await.until(() -> "没有找到相关信息".equals(ShadowToast.getTextOfLatestToast()));

        Activity again = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ListView kept = again.findViewById(R.id.lv);
        // The new screen lists both words, newest first. Tapping clear history empties the list at
        // once.
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("张三丰", kept.getAdapter().getItem(0));
        again.findViewById(R.id.search_clear_history).performClick();
        assertEquals(0, kept.getAdapter().getCount());
        Await.settled();
    }

    @Test
    public void aWordTypedLetterByLetterIsKeptOnceWithoutItsPrefixes() {
        // Each appended character searches on the current prefix. Only the full word may be kept
        // in history, and clearing the field must not add an empty entry.
        EditText query = search.findViewById(R.id.query);
        query.append("王");
        query.append("建");
        query.append("国");
        query.setText("");

        Activity again = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ListView kept = again.findViewById(R.id.lv);
        assertEquals(1, kept.getAdapter().getCount());
        assertEquals("王建国", kept.getAdapter().getItem(0));
        Await.settled();
    }
}
