/*
 * Checks which chat screen a tapped push notification opens. tap() broadcasts a notification-click
 * intent to the app's package with JSON customContent, idles the main looper so the receiver runs,
 * and returns the next started intent. Type 1 with an interaction record opens the Weex asking
 * chat with askingInfo and source options. Type 2 with a consult intro opens the feature-clinic
 * chat titled with the patient's name. Type 3, and type 1 without its record, start nothing.
 */
package com.uh.hospital.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.uh.hospital.R;
import com.uh.hospital.weex.page.WeexAskingChatActivity;
import com.uh.hospital.weex.page.WeexFeatureAnswerChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens the chat it is about. */
@RunWith(RobolectricTestRunner.class)
public class DoNothingReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAskingPushOpensTheOnlineConsultationChat() {
        // harsNcrInteraction is itself a JSON string nested inside customContent, which is why its
        // quotes are escaped twice.
        Intent chatIntent = tap("{\"type\":1,\"harsNcrInteraction\":\"{\\\"ncr_record_id\\\":\\\"77\\\"}\"}");
        assertEquals(WeexAskingChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        WeexAskingChatActivity chat = Robolectric.buildActivity(WeexAskingChatActivity.class, chatIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The record id 77 is passed on as {"id":"77"} under askingInfo.
        assertEquals("{\"id\":\"77\"}", chat.getOptions().get("askingInfo"));
        assertEquals("notifaction", chat.getOptions().get("source"));
        // Only the suffix of the bundle URL is checked, so the check holds for any base address.
        assertTrue(chat.getWXSDKInstance().getBundleUrl().endsWith("/doctor-visit-asking-chat.js"));
    }

    @Test
    public void aConsultPushOpensTheFeatureClinicChatAndOthersOpenNothing() {
        Intent chatIntent = tap("{\"type\":2,\"harsUserConsultIntro\":\"{\\\"record_id\\\":\\\"R9\\\",\\\"username\\\":\\\"刘洋\\\"}\"}");
        assertEquals(WeexFeatureAnswerChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        WeexFeatureAnswerChatActivity chat = Robolectric.buildActivity(WeexFeatureAnswerChatActivity.class, chatIntent).setup().get();
        // The title is the consult's username followed by 咨询.
        assertEquals("刘洋咨询", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals("R9", chat.getOptions().get("record_id"));

        // Both calls return null, so an unknown type and a type 1 push without its record start no
        // activity.
        assertNull(tap("{\"type\":3}"));
        assertNull(tap("{\"type\":1}"));
    }

    /** Delivers the notification tap as the push service does; the screen it started, or null. */
    private Intent tap(String customContent) {
        // Setting the package limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(XGPushManager.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName())
                .putExtra("customContent", customContent));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each tap() sees only what its own
        // broadcast started, or null if nothing started.
        return shadowOf(app).getNextStartedActivity();
    }
}
