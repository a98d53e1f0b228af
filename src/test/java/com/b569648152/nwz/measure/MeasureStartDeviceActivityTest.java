/*
 * Checks the device chooser opened for a patient and the screens it leads to: six device tiles,
 * the last opening the Bluetooth connection screen, a link to the records screen, and the family
 * chooser listing the patient and a member stored under his id. A chooser started without a userId
 * is given no adapter.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.RecordActivity;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.mbb.BluetoothConnActivity;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.RecordsChoseFamilyNumber;
import com.uh.hospital.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasureStartDeviceActivityTest {

    @Test
    public void aDeviceAndThenAFamilyMemberAreChosen() {
        Context context = MeasureTests.start();
        // Stored with userId 7001, the son belongs to the patient, so the family chooser later has
        // two rows.
        JkzmUser son = new JkzmUser();
        son.setId(7003);
        son.setUserId(7001);
        son.setName("刘小洋");
        JkzmDBHelper.setUser(context, son);

        // The Intent of MeasureStartDeviceActivity.startAty for the patient.
        Intent start = new Intent(context, MeasureStartDeviceActivity.class);
        // Built from a copy, so that start keeps no userId for the last case.
        Activity chooser = Robolectric.buildActivity(MeasureStartDeviceActivity.class,
                new Intent(start).putExtra("userId", 7001)).setup().get();
        GridView devices = chooser.findViewById(R.id.gvSelectDevice);
        assertEquals(6, devices.getAdapter().getCount());
        // The adapter's view for position 0 is built directly, so the grid need not be laid out.
        View first = devices.getAdapter().getView(0, null, devices);
        assertEquals("PC-304", ((TextView) first.findViewById(R.id.tvItem)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.imgItem)).getDrawable());

        // Position 5 is the last of the six tiles; the Intent it starts carries the patient's id
        // on.
        devices.performItemClick(null, 5, 5);
        Intent opened = shadowOf(chooser).getNextStartedActivity();
        assertEquals(BluetoothConnActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7001, opened.getIntExtra("userId", 0));
        chooser.findViewById(R.id.tv_more).performClick();
        Intent records = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
        // The records, opened with the id alone, keep the stored patient (his phone signs the requests).
        Robolectric.buildActivity(RecordActivity.class, records).setup();
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13900000001", JkzmDBHelper.getUserById(context, 7001).getPhone());

        // The family chooser lists the patient and his family from the chosen patient.
        Activity family = Robolectric.buildActivity(RecordsChoseFamilyNumber.class).setup().get();
        ListView members = family.findViewById(R.id.lvSelectfamily_number);
        assertEquals(2, members.getAdapter().getCount());
        View second = members.getAdapter().getView(1, null, members);
        assertEquals("刘小洋", ((TextView) second.findViewById(R.id.tvItem)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imgItem).getVisibility());
        members.performItemClick(second, 1, 1);
        // Choosing the member starts the next screen with his own id, 7003, and closes the
        // chooser.
        assertEquals(7003, shadowOf(family).getNextStartedActivity().getIntExtra("userId", 0));
        assertTrue(family.isFinishing());

        // Without a patient, nothing is offered.
        Activity none = Robolectric.buildActivity(MeasureStartDeviceActivity.class, start).setup().get();
        // Without a userId the grid gets no adapter at all, not an empty one.
        assertNull(((GridView) none.findViewById(R.id.gvSelectDevice)).getAdapter());
    }
}
