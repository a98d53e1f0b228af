/*
 * Robolectric test of label picking between the dynamic editor and the label screen, both fed by
 * the stub server. The editor's typical-labels row starts the label screen for a result. There,
 * one typical label and one label of the first category are picked, and the screen's confirm
 * handler builds the result. Robolectric hands that result back to the editor, which must then
 * show both labels.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.bean.Style1;
import com.uh.hospital.login.Screens;
import com.uh.hospital.mydynamic.NewDynamicActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.view.FlowGroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StyleActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * From the dynamic editor's typical labels: the typical labels, the categories and the first
     * category's labels come from the server; the picked ones show in the editor.
     */
    @Test
    public void picksATypicalAndACategoryLabel() {
        NewDynamicActivity editor = Robolectric.buildActivity(NewDynamicActivity.class,
                NewDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), "新增动态", null, false)).setup().get();
        Screens.tap(editor, "典型标签");
        // The request intent is kept so the result can be delivered against it later.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        StyleActivity activity = Robolectric.buildActivity(StyleActivity.class, pick).setup().get();
        FlowGroupView typical = activity.findViewById(R.id.flowgroupview);
        ListView categories = activity.findViewById(R.id.left_lv);
        ListView labels = activity.findViewById(R.id.right_lv);
        // Three loads finish independently: two typical labels, the category adapter, and two
        // labels of the first category.
        Await.until(() -> typical.getChildCount() == 2 && categories.getAdapter() != null
                && labels.getAdapter() != null && labels.getAdapter().getCount() == 2);
        assertEquals("心内科", ((Style1.ResultEntity) categories.getAdapter().getItem(0)).getName());

        typical.getChildAt(0).performClick();
        // performItemClick with a null view, position 0 and id 0 picks the first label of the
        // shown category.
        labels.performItemClick(null, 0, 0);
        FlowGroupView picked = activity.findViewById(R.id.linearlayout_add);
        // After both picks this area holds a single label, 老年人.
        Await.until(() -> picked.getChildCount() == 1);
        assertEquals("老年人", ((TextView) picked.getChildAt(0)).getText().toString());
        activity.succClick(null);
        // receiveResult delivers the label screen's result intent to the editor as if that screen
        // had just finished.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        FlowGroupView shown = editor.findViewById(R.id.flowgroupview);
        Await.until(() -> shown.getVisibility() == View.VISIBLE && shown.getChildCount() == 2);
        // A set compares the names without depending on their order.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < shown.getChildCount(); i++) {
            names.add(((TextView) shown.getChildAt(i)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("老年人", "高血压")), names);
    }
}
