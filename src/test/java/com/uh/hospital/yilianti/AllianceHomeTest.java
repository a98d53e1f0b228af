/*
 * Walks the alliance home: it loads the signed-in doctor's alliance, then the switch button opens
 * the alliance list for a result, a row is picked and the result is fed back so the home shows the
 * other alliance. The h2000dp qualifier gives a very tall screen so the rows whose texts are
 * checked get laid out.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AllianceHomeTest {
    private Context context;

    @Before
    public void signIn() {
        // YltTests.signIn returns the context used to build every start intent in this class.
        context = YltTests.signIn();
    }

    @Test
    public void theHomeShowsTheAllianceAndSwitchesToAnotherOfTheDoctors() {
        YiLianTiActivity home = YltTests.start(YiLianTiActivity.class, YiLianTiActivity.callIntent(context, "1", "1"));
        View page = home.findViewById(R.id.recycler_view);
        // Waits until both the alliance name and a news title are shown before the member and
        // count texts are checked.
        Await.until(() -> YltTests.texts(page).contains("城东医联体") && YltTests.texts(page).contains("社区慢病管理要点"));
        assertTrue(YltTests.texts(page).contains("4人"));
        assertTrue(YltTests.texts(page).contains("3个"));

        YltTests.press(home.findViewById(R.id.act_yi_lian_ti_top_qie_huan));
        // The switch starts the list for a result; the captured request supplies both the intent
        // that starts the list and the request to answer with its result.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        YiLianTiListActiivty list = YltTests.start(YiLianTiListActiivty.class, request.intent);
        ListView alliances = list.findViewById(R.id.activity_yi_lian_ti_list_listview);
        Await.until(() -> YltTests.rows(alliances).size() == 2);
        // Position 1 picks the second of the two alliances; the null view and zero id are not used
        // by the check.
        alliances.performItemClick(null, 1, 0);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Await.until(() -> YltTests.texts(page).contains("心血管专科联盟"));
        // The returned intent carries mtype "2" for the chosen alliance.
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("mtype"));
    }
}
