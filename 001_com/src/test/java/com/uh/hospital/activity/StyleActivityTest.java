package com.uh.hospital.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.bean.Style1;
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
import java.util.List;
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

    /** The typical labels, the categories and the first category's labels come from the server; the picked ones go back. */
    @Test
    @SuppressWarnings("unchecked")
    public void picksATypicalAndACategoryLabel() {
        StyleActivity activity = Robolectric.buildActivity(StyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StyleActivity.class)).setup().get();
        FlowGroupView typical = activity.findViewById(R.id.flowgroupview);
        ListView categories = activity.findViewById(R.id.left_lv);
        ListView labels = activity.findViewById(R.id.right_lv);
        Await.until(() -> typical.getChildCount() == 2 && categories.getAdapter() != null
                && labels.getAdapter() != null && labels.getAdapter().getCount() == 2);
        assertEquals("心内科", ((Style1.ResultEntity) categories.getAdapter().getItem(0)).getName());

        typical.getChildAt(0).performClick();
        labels.performItemClick(null, 0, 0);
        FlowGroupView picked = activity.findViewById(R.id.linearlayout_add);
        Await.until(() -> picked.getChildCount() == 1);
        assertEquals("老年人", ((TextView) picked.getChildAt(0)).getText().toString());
        activity.succClick(null);
        List<Style1.ResultEntity> result = (List<Style1.ResultEntity>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        Set<Integer> codes = new HashSet<>();
        for (Style1.ResultEntity label : result) {
            codes.add(label.getCode());
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 101)), codes);
    }
}
