/*
 * Exercises the add-number sign screen and its record list against the stub server. Opening the
 * screen makes the server issue a QR code, whose image the screen then shows. The history link
 * opens the records list, and switching to a practice without add-numbers shows ll_water, disables
 * refresh and issues no new code. Other tests cover a doctor with no practice, and wrap the
 * add-order route so each page holds one record, to check that loading more asks for the next
 * page.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.bean.PlusSign;
import com.uh.hospital.server.Handler;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorPlusSignTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        Tap.allowClicks();
        // Stores 1001 as the current doctor; the issued code is checked against this id.
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void issuesAnAddNumberCodeShowsItsRecordsAndRefusesAClosedPractice() {
        DoctorPlusSignActivity plus = Robolectric.buildActivity(DoctorPlusSignActivity.class, new Intent(app, DoctorPlusSignActivity.class)).setup().get();
        // Opening the screen requests a code at once. The wait ends when the stub has stored
        // exactly one.
        Await.until(() -> StubServer.table("plusqrcodes").size() == 1);
        JsonObject code = StubServer.table("plusqrcodes").get(0);
        assertEquals("1500", code.get("price").getAsString());
        assertEquals("1001", code.get("doctoruid").getAsString());
        ImageView qr = plus.findViewById(R.id.iv_qrcode);
        // The QR image is drawn after the code arrives, so the test waits until the ImageView
        // holds a bitmap.
        Await.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("市第一人民医院", ((TextView) plus.findViewById(R.id.tv_hos_name)).getText().toString());
        assertEquals(View.VISIBLE, plus.findViewById(R.id.layout_skill).getVisibility());

        // The history link only queues PlusSignRecordActivity. It is built here from that intent
        // and waits for the one seeded record.
        plus.findViewById(R.id.tv_history).performClick();
        Intent history = shadowOf(plus).getNextStartedActivity();
        PlusSignRecordActivity records = Robolectric.buildActivity(PlusSignRecordActivity.class, history).setup().get();
        Await.until(() -> records.mAdapter.getData().size() == 1);

        // Clicks are allowed again before this second tap within the same test.
        Tap.allowClicks();
        plus.findViewById(R.id.tv_switch_hos).performClick();
        // Tap.dialogText picks, in the chooser dialog, the practice whose text matches.
        Tap.dialogText("城南社区卫生服务中心全科");
        // That practice does not offer add-numbers. The not-opened toast appears, ll_water shows,
        // refresh is disabled, and the table still holds only the first code.
        Await.until(() -> "未开通加号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, plus.findViewById(R.id.ll_water).getVisibility());
        assertFalse(plus.findViewById(R.id.btn_refreshQrCode).isEnabled());
        assertEquals(1, StubServer.table("plusqrcodes").size());
        Await.settled();
    }

    /** A doctor with no practice is told so, and tapping switch hospital leaves the screen as it is. */
    @Test
    public void aDoctorWithoutPracticesCanTapSwitchHospital() {
        // Doctor 1999 has no practice in the stub. The screen shows the no-practice toast and
        // issues no code.
        BaseDataInfoUtil.putDoctorUId(app, "1999");
        DoctorPlusSignActivity plus = Robolectric.buildActivity(DoctorPlusSignActivity.class, new Intent(app, DoctorPlusSignActivity.class)).setup().get();
        Await.until(() -> "没有执业点".equals(ShadowToast.getTextOfLatestToast()));
        plus.findViewById(R.id.tv_switch_hos).performClick();
        // Tapping switch hospital must neither fail nor fill in a hospital name when there is
        // nothing to choose.
        assertEquals("", ((TextView) plus.findViewById(R.id.tv_hos_name)).getText().toString());
        assertEquals(0, StubServer.table("plusqrcodes").size());
    }

    /** A server that hands out one add-order record a page gives the second record when the list loads more. */
    @Test
    @SuppressWarnings("unchecked")
    public void loadingMoreAddOrderRecordsFetchesTheNextPageInsteadOfTheFirstAgain() throws Exception {
        // A copy of record 1 stored under id 2 with another user name gives the table two records.
        JsonObject second = StubServer.find("plussigns", "id", "1").deepCopy();
        second.addProperty("id", 2);
        second.addProperty("username", "王磊");
        StubServer.table("plussigns").add(second);
        String path = "/Agent_Doctor/doctor/queryAddOrder";
        // The stub keeps its routes in a private static map. It is read by reflection to get the
        // current handler for the add-order path.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Handler own = ((Map<String, Handler>) routes.get(null)).get(path);
        // The wrapper puts pageSize 1 into each request body before passing it to the original
        // handler, so the two records fall on separate pages.
        StubServer.route(path, request -> {
            request.body.addProperty("pageSize", 1);
            return own.handle(request);
        });
        try {
            Intent intent = new Intent(app, PlusSignRecordActivity.class).putExtra("doctorId", "1001");
            PlusSignRecordActivity records = Robolectric.buildActivity(PlusSignRecordActivity.class, intent).setup().get();
            Await.until(() -> records.mAdapter.getData().size() == 2);
            // The second row must be 王磊. Fetching the first page again would show record 1 twice
            // instead.
            assertEquals("王磊", ((PlusSign) records.mAdapter.getData().get(1)).getUsername());
        } finally {
            // The original handler is put back even when a check fails. The route map is static
            // and would otherwise keep the wrapper for later tests.
            StubServer.route(path, own);
        }
    }
}
