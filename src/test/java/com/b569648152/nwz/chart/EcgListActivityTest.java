/*
 * Checks the ECG list screen under Robolectric with two stored ECGs for one user, two and fifty
 * days old. The week view shows one grid cell and a table with a header plus one row, and the
 * three-month filter shows both ECGs. Clicking the recent cell starts the chart activity with that
 * ECG's id. The test then checks two plotted y values in the chart's wave view.
 */
package com.b569648152.nwz.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.dallatec.view.EcgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EcgListActivityTest {

    /**
     * Stores an ECG for user 7001, dated daysAgo days before now, with heart rate 75 and one wave
     * entry per given point. The Ecg is returned so that its id can be compared with the chart
     * Intent's extra.
     */
    private static Ecg ecg(Context context, int daysAgo, String result, int... wave) {
        Ecg ecg = new Ecg();
        ecg.setUserId(7001);
        String time = Utils.formatDateTime(Utils.addDays(Utils.Now(), -daysAgo));
        ecg.setBeginTime(time);
        ecg.setEndTime(time);
        ecg.setResultDesc(result);
        ecg.setHr(75);
        List<EcgWave> waves = new ArrayList<>();
        for (int point : wave) {
            EcgWave w = new EcgWave();
            w.setData(point);
            waves.add(w);
        }
        ecg.setWaves(waves);
        JkzmDBHelper.setEcg(context, ecg);
        return ecg;
    }

    @Test
    public void ecgsAreListedByDateRangeAndOneOpensAsItsWave() {
        Context context = RuntimeEnvironment.getApplication();
        Ecg recent = ecg(context, 2, "节律无异常", 40, 60, 20);
        // Fifty days old, so it falls outside the last week but inside three months.
        ecg(context, 50, "疑似心跳稍快，请注意休息");

        // The Intent of the records screen's ECG button.
        Intent intent = new Intent(context, EcgListActivity.class).putExtra("userId", 7001);
        Activity list = Robolectric.buildActivity(EcgListActivity.class, intent).setup().get();
        GridView grid = list.findViewById(R.id.gvList);
        ListView table = list.findViewById(R.id.lvData);
        assertEquals("心电数据（最近一周）", list.getTitle().toString());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("the header row and the week's ECG", 2, table.getAdapter().getCount());
        TextView header = table.getAdapter().getView(0, null, table).findViewById(R.id.tvItemVal);
        assertEquals("心率 次/分", header.getText().toString());

        list.findViewById(R.id.btnFilterLastMonth3).performClick();
        assertEquals("心电数据（最近三月）", list.getTitle().toString());
        assertEquals(2, grid.getAdapter().getCount());

        // The test expects the cell at position 1 of the three-month grid to be the two-day-old
        // ECG.
        grid.performItemClick(null, 1, 1);
        Intent chart = shadowOf(list).getNextStartedActivity();
        assertEquals(recent.getId(), chart.getIntExtra("ecgId", 0));
        Activity wave = Robolectric.buildActivity(EcgChartActivity.class, chart).setup().get();
        EcgView<?> view = wave.findViewById(R.id.ecghistory);
        // The second sample, 60, is expected to be doubled and subtracted from half the view
        // height, then shifted by 150. Index 3, beyond the three samples, is expected at the
        // offset 150 alone.
        assertEquals(view.height / 2 - 60 * 2 + 150f, view.yPoints[1], 0f);
        assertEquals("the rest of the screen is the base line", 150f, view.yPoints[3], 0f);
    }
}
