/*
 * Plays the Dnurse meter's events through its test library and checks that each step changes the
 * guide text and picture. A reading outside the meter's range is shown but not stored, and a valid
 * one is stored with its meal time and uploaded.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.dnurse.exttestlib.DnurseDeviceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureDnurseActivityTest {

    @Test
    public void theMeterGuidesTheMeasurementAndAValidReadingIsStoredAndUploaded() {
        Context context = MeasureTests.start();
        Activity activity = Robolectric.buildActivity(MeasureDnurseActivity.class, MeasureTests.intent(MeasureDnurseActivity.class)).setup().get();
        assertEquals("请插入糖护士", text(activity, R.id.tvInfo));

        DnurseDeviceTest.meter(0x03, 0);
        // Each meter event is handled on the main looper, so the looper is run before the screen
        // is read.
        idle();
        assertEquals("请插入试纸", text(activity, R.id.tvInfo));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgDnurseStep2).getVisibility());
        DnurseDeviceTest.meter(0x07, 5);
        idle();
        assertEquals("请稍候\n5", text(activity, R.id.tvInfo));

        // A reading below the meter's range is shown, not stored.
        DnurseDeviceTest.meterResult(0.8f, new GregorianCalendar(2026, 11, 12, 7, 0), "DN:00:01");
        idle();
        assertEquals("太低", text(activity, R.id.tvDnurseVal));
        // The helper gives null, not an empty list, while the user has no readings.
        assertNull(JkzmDBHelper.findGlusByUserId(context, 7001, "", ""));

        ((Spinner) activity.findViewById(R.id.spinnerMeasureTime)).setSelection(1);
        // Calendar months count from zero, so 11 is the twelfth month, matching the stored time.
        DnurseDeviceTest.meterResult(7.86f, new GregorianCalendar(2026, 11, 12, 9, 15), "DN:00:01");
        idle();
        assertEquals("7.9", text(activity, R.id.tvDnurseVal));
        assertEquals("血糖7.9mmol/L", text(activity, R.id.tvInfo));
        Glu glu = JkzmDBHelper.findGlusByUserId(context, 7001, "", "").get(0);
        // 7.86 is shown as 7.9 but stored as 78 tenths, the fraction cut off rather than rounded.
        assertEquals(78, glu.getGlu());
        assertEquals("餐后", glu.getTypeDesc());
        assertEquals("2026-12-12 09:15:00", glu.getTime());
        assertEquals("2", MeasureTests.awaitUpload("2", "measurementdate", "2026-12-12 09:15:00").get("timetype").getAsString());
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
