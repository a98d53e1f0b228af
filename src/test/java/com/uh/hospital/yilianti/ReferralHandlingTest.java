/*
 * Walks the referral screens of the alliance feature end to end against StubServer. Each test
 * signs in through YltTests, starts activities with the intents the screens build or hand on,
 * drives them by pressing views and choosing dialog buttons, and waits with Await for the
 * asynchronous server answers. Results are checked both on screen and in the ylt_transfers records
 * the stub keeps. Per these tests an accepted referral has state "1", a refused one "2" and a
 * revoked one "3". The tall h2000dp screen lets lists lay out all their rows.
 */
package com.uh.hospital.yilianti;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.home.TransYltListActivity;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReferralHandlingTest {
    private Context context;

    @Before
    public void signIn() {
        // Each test starts from a fresh sign-in, and the context it returns builds every intent
        // below.
        context = YltTests.signIn();
    }

    private static String state(String id) {
        // Reads the stored record on every call, so Await.until can poll it until the server side
        // changes.
        return StubServer.find("ylt_transfers", "id", id).get("state").getAsString();
    }

    @Test
    public void myReferralsListTheUpAndDownOnesAndOpenTheirDetail() {
        ReferraApplylListActivity activity = YltTests.start(ReferraApplylListActivity.class, ReferraApplylListActivity.callIntent(context, "1"));
        ListView list = activity.findViewById(R.id.activity_referral_list_new_listview);
        Await.until(() -> YltTests.rows(list).size() == 1);
        assertTrue(YltTests.rows(list).get(0).startsWith("李强 | 陕西省西安市雁塔区"));
        // Positions count header views, so the first data row sits after them.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("41", shadowOf(activity).getNextStartedActivity().getStringExtra("com.uh.hospital.yilianti_transferId"));

        // Pressing this tab reloads the same list; two rows are then expected in place of one.
        YltTests.press(activity.findViewById(R.id.activity_referral_list_new_xia_zhuan));
        Await.until(() -> YltTests.rows(list).size() == 2);
        assertTrue(YltTests.rows(list).get(0).contains("已接收"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // A row of this tab opens the outgoing detail screen rather than the one started before.
        assertEquals(ReferralDetailOutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referralsByAllianceListTheOnesSentToTheDoctorsHospital() {
        TransYltListActivity alliances = YltTests.start(TransYltListActivity.class, new Intent(context, TransYltListActivity.class));
        RecyclerView list = alliances.findViewById(R.id.recyclerview);
        Await.until(() -> YltTests.texts(list).contains("城东医联体"));
        // Tapping the first alliance row hands its mtcid on to the referral list.
        YltTests.tap(list, list.getChildAt(0));
        Intent byAlliance = shadowOf(alliances).getNextStartedActivity();
        assertEquals("1", byAlliance.getStringExtra("mtcid"));

        ReferralListActivity referrals = YltTests.start(ReferralListActivity.class, byAlliance);
        RecyclerView rows = referrals.findViewById(R.id.recyclerview);
        Await.until(() -> YltTests.texts(rows).contains("李强"));
        // Only referrals sent to this alliance appear, so the other patient's name must be absent.
        assertTrue(!YltTests.texts(rows).contains("郑红"));
    }

    @Test
    public void anIncomingReferralIsAcceptedWithItsAdmissionDate() {
        ReferralDetailInActivity detail = YltTests.start(ReferralDetailInActivity.class, ReferralDetailInActivity.callIntent(context, "41", false));
        Await.until(() -> YltTests.texts(detail).contains("李强"));
        // Agreeing only starts the next screen, which is then built from the intent it was given.
        YltTests.press(detail.findViewById(R.id.btn_agree));
        Intent agreeIntent = shadowOf(detail).getNextStartedActivity();

        AgreeReferralActivity agree = YltTests.start(AgreeReferralActivity.class, agreeIntent);
        YltTests.click(agree.getWindow().getDecorView(), "资料齐全");
        // Opens the date picker; choosing the confirm button keeps its preset date, which the time
        // view then shows.
        YltTests.press(agree.findViewById(R.id.rl_prefix_time));
        YltTests.choose("确定");
        String date = YltTests.texts(agree.findViewById(R.id.tv_time)).get(0);
        YltTests.press(agree.findViewById(R.id.submit));
        // The answer comes once the server has stored the whole check, not only its state.
        Await.until(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough: state, admission date and mode are each read back from
        // the stored record.
        assertEquals("1", state("41"));
        assertEquals(date, StubServer.find("ylt_transfers", "id", "41").get("inhospitaldate").getAsString());
        assertEquals("2", StubServer.find("ylt_transfers", "id", "41").get("cmode").getAsString());
        Await.settled();
    }

    @Test
    public void aReferralIsRefusedWithItsCauseAndARevokedOneCannotBeHandledAgain() {
        RefuseReferralActivity refuse = YltTests.start(RefuseReferralActivity.class,
                new Intent(context, RefuseReferralActivity.class).putExtra("refernum", "41"));
        ((EditText) refuse.findViewById(R.id.et_refuse)).setText("床位已满");
        YltTests.press(refuse.findViewById(R.id.submit));
        // Refusing asks for confirmation first; the state changes only after it.
        YltTests.choose("确认");
        Await.until(() -> "2".equals(state("41")));

        ReferralDetailOutActivity out = YltTests.start(ReferralDetailOutActivity.class, ReferralDetailOutActivity.callIntent(context, "43"));
        Await.until(() -> YltTests.texts(out).contains("待处理"));
        YltTests.press(out.findViewById(R.id.btn_backout));
        YltTests.choose("确认");
        // Revoking referral 43 sets its state to 3, which the next steps rely on.
        Await.until(() -> "3".equals(state("43")));

        ReferralDetailInActivity again = YltTests.start(ReferralDetailInActivity.class, ReferralDetailInActivity.callIntent(context, "43", false));
        Await.until(() -> YltTests.texts(again).contains("郑红"));
        YltTests.press(again.findViewById(R.id.btn_agree));
        AgreeReferralActivity agree = YltTests.start(AgreeReferralActivity.class, shadowOf(again).getNextStartedActivity());
        YltTests.press(agree.findViewById(R.id.submit));
        // Agreeing to an already revoked referral is turned down with this toast, and its state
        // stays 3.
        Await.until(() -> "该转诊单已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", state("43"));
    }

    @Test
    public void thePatientOfAnAcceptedReferralIsDialledByTheNumberAlone() {
        // The permission is granted first so that pressing the phone icon reaches the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ReferralDetailOutActivity out = YltTests.start(ReferralDetailOutActivity.class, ReferralDetailOutActivity.callIntent(context, "42"));
        Await.until(() -> YltTests.texts(out).contains("周丽"));
        YltTests.press(out.findViewById(R.id.activity_referral_detail_out_phone_icon));
        // The dial URI holds only the number, with nothing else added.
        assertEquals(Uri.parse("tel:13900000012"), shadowOf(out).getNextStartedActivity().getData());
    }

    @Test
    public void theReferralsPhotosAreKeptWhenItsRecordIsEdited() {
        ReferralDetailOutActivity out = YltTests.start(ReferralDetailOutActivity.class, ReferralDetailOutActivity.callIntent(context, "41"));
        Await.until(() -> YltTests.texts(out).contains("李强"));
        YltTests.press(out.findViewById(R.id.bianji));
        NewPhotoActivity photos = YltTests.start(NewPhotoActivity.class, shadowOf(out).getNextStartedActivity());
        // The stored photo URL is cleared first, so a non-empty value afterwards proves the submit
        // wrote it back.
        StubServer.find("ylt_transfers", "id", "41").addProperty("imgurl", "");
        YltTests.press(photos.findViewById(R.id.submit));
        Await.until(() -> !StubServer.find("ylt_transfers", "id", "41").get("imgurl").getAsString().isEmpty());
        // The edit must send the referral's photo URL back, not a new or empty one.
        assertEquals("http://upload.hospital.example/img/report1.png",
                StubServer.find("ylt_transfers", "id", "41").get("imgurl").getAsString());
        Await.settled();
    }
}
