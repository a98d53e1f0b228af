/*
 * Tests the patient record screen against a stub server. The first test stores a device and an
 * unsent temperature, then opens the screen and waits for its dialog to close. It checks that
 * readings were fetched and the temperature was uploaded and marked sent. It then checks that a
 * second visit shows charts and grids whose entries open the chart, urine and urine-list screens.
 * The second test uses a phone the server refuses and checks that the reading stays unsent and
 * nothing is fetched.
 */
package com.b569648152.nwz.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /** The Intent the family doctor's follow-up list sends for its patient 刘洋. */
    static Intent monitoringIntent(int userId, String phone) {
        // The phone extra is what decides whether the stub server accepts the screen's requests,
        // which the second test relies on.
        return new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("userId", userId).putExtra("userName", "刘洋").putExtra("phone", phone);
    }

    @Test
    public void aPatientsReadingsAreFetchedUploadedAndShownWithTheirTrends() {
        StubServer.start();
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        Device thermometer = new Device();
        thermometer.setUserId(7001);
        thermometer.setName("PC-304");
        thermometer.setAddress("00:11:22:33:44:55");
        JkzmDBHelper.setDevice(context, thermometer);
        Temp unsent = new Temp();
        unsent.setUserId(7001);
        unsent.setDeviceId(thermometer.getId());
        unsent.setTemp(368);
        unsent.setResultDesc("体温正常");
        unsent.setTime("2026-10-06 08:00:00");
        // Sync 1 marks a reading not yet sent; after a successful upload the test expects 2.
        unsent.setSync(1);
        JkzmDBHelper.setTemp(context, unsent);

        Robolectric.buildActivity(RecordActivity.class, monitoringIntent(7001, "13900000001")).setup();
        // Fetching and uploading finish asynchronously, so the checks wait until the latest dialog
        // is no longer showing.
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The eight readings come from the stub server's data, not from anything this test stores.
        assertEquals(8, JkzmDBHelper.findLastDatasByUserId(context, 7001).size());
        assertEquals(2, JkzmDBHelper.getTempById(context, unsent.getId()).getSync());
        JsonObject uploaded = StubServer.find("nwz_records", "inputtime", "2026-10-06 08:00:00");
        // The stored 368 is expected on the server as 36.8, which reads the stored value as tenths
        // of a degree.
        assertEquals("36.8", uploaded.get("bodytemperature").getAsString());
        // The helper is expected to return null, not an empty list, for a user with no readings.
        assertNull("another patient's readings stay out", JkzmDBHelper.findTempsByUserId(context, 7002, "", ""));

        // The next visit shows what was fetched.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, monitoringIntent(7001, "13900000001")).setup().get();
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        LineChart nibChart = record.findViewById(R.id.chartNib);
        // The first two data sets of the chartNib chart are expected to start at 135 and 85.
        assertEquals(135f, nibChart.getData().getDataSetByIndex(0).getYValForXIndex(0), 0f);
        assertEquals(85f, nibChart.getData().getDataSetByIndex(1).getYValForXIndex(0), 0f);
        assertEquals(2, ((LineChart) record.findViewById(R.id.chartTemp)).getData().getDataSetByIndex(0).getEntryCount());
        GridView ecgs = record.findViewById(R.id.gvEcgList);
        // An ECG cell is expected to show date, time and result on three lines.
        assertEquals("2026-10-03\n09:00\n节律无异常", cell(ecgs, 0).getText().toString());
        GridView urines = record.findViewById(R.id.gvUrineList);
        assertTrue(cell(urines, 0).getText().toString().endsWith("有异常"));

        record.findViewById(R.id.btnRecordNib).performClick();
        Intent chartIntent = shadowOf(record).getNextStartedActivity();
        Activity chart = Robolectric.buildActivity(ChartActivity.class, chartIntent).setup().get();
        TextView row = (TextView) ((ListView) chart.findViewById(R.id.lvData)).getAdapter().getView(1, null, null).findViewById(R.id.tvItemdrugDesc);
        assertEquals("硝苯地平", row.getText().toString());

        // Opening the first urine cell starts UrineActivity, which is then built from the captured
        // Intent.
        urines.performItemClick(null, 0, 0);
        Activity urine = Robolectric.buildActivity(UrineActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        TextView pro = urine.findViewById(R.id.tvEmpProVal);
        assertEquals("+-", pro.getText().toString());
        // The +- protein result is expected to be coloured red.
        assertEquals(Color.RED, pro.getCurrentTextColor());
        assertEquals("1.015", ((TextView) urine.findViewById(R.id.tvEmpSgVal)).getText().toString());
        assertEquals("检测时间：2026-10-03 09:30", ((TextView) urine.findViewById(R.id.tvTime)).getText().toString());

        // The urine button lists the tests as a table; a row opens the test.
        record.findViewById(R.id.btnRecordUrine).performClick();
        Activity list = Robolectric.buildActivity(UrineListActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.lvData);
        assertEquals("阳性", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tvItemVal)).getText().toString());
        // The item click on row 1 should start UrineActivity, checked by its class name.
        rows.performItemClick(null, 1, 1);
        assertEquals(UrineActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPatientKeepsHisUnsentReadingsAndGetsNoneFetched() {
        StubServer.start();
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        Temp unsent = new Temp();
        unsent.setUserId(7001);
        unsent.setTemp(368);
        unsent.setTime("2026-10-06 08:00:00");
        unsent.setSync(1);
        JkzmDBHelper.setTemp(context, unsent);

        // A phone that is not the patient's: the server refuses every request.
        Robolectric.buildActivity(RecordActivity.class, monitoringIntent(7001, "13900000009")).setup();
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Still 1: a refused upload leaves the reading unsent, and nothing reaches the server.
        assertEquals(1, JkzmDBHelper.getTempById(context, unsent.getId()).getSync());
        assertNull(StubServer.find("nwz_records", "inputtime", "2026-10-06 08:00:00"));
        // Null as well, because a refused fetch stores no readings for the user.
        assertNull(JkzmDBHelper.findLastDatasByUserId(context, 7001));
    }

    /**
     * Reads the text of a grid cell from either the ECG info view or the urine info view,
     * whichever the cell layout has. It builds the cell view up to three times, once per lookup.
     */
    private static TextView cell(GridView grid, int position) {
        return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvEcgInfo) != null
                ? (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvEcgInfo)
                : (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tvUrineInfo);
    }
}
