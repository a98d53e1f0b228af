/*
 * Drives the video-chat invitation form. A confirm with no reason is refused with a toast and
 * writes nothing to StubServer. A confirm after a reason and a time are given stores one apply
 * record from the logged-in doctor to the invited user, shows a toast and closes the screen.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.tapInDialog;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyVideoChatActivityTest {

    @Test
    public void anInvitationNeedsAReasonAndATimeAndIsSentToTheInvited() {
        // touserid names the invited user; start() also resets StubServer and stores doctor 1001
        // as the sender.
        Intent intent = new Intent(BookingTestSupport.start(), ApplyVideoChatActivity.class).putExtra("touserid", "3101");
        Activity invite = Robolectric.buildActivity(ApplyVideoChatActivity.class, intent).setup().get();
        invite.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入视频通话原因", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.table("bk_chat_applies").isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click guard lets the next click through

        ((EditText) invite.findViewById(R.id.et_reason)).setText("复查心电图");
        invite.findViewById(R.id.rl_video_time).performClick();
        tapInDialog("确定");
        // The time is read from the screen after the picker's confirm, so the starttime assertion
        // does not depend on which value the picker offered.
        String time = text(invite, R.id.video_time);
        shadowOf(Looper.getMainLooper()).idle();
        invite.findViewById(R.id.btn_sure).performClick();
        // Finishing marks the completed send, and only then is the bk_chat_applies table read.
        Await.until(invite::isFinishing);
        JsonObject apply = StubServer.table("bk_chat_applies").get(0);
        assertEquals("1001", apply.get("fromuserid").getAsString());
        assertEquals("3101", apply.get("touserid").getAsString());
        assertEquals(time, apply.get("starttime").getAsString());
        assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());
    }
}
