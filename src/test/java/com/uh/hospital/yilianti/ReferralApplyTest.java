/*
 * Drives the four-step referral application for a signed-in doctor and checks what the stub server
 * stores, then opens the stored referral from both the sending and the receiving side. apply fills
 * every step: the first screen picks a hospital and an insurance type through picker activities
 * with pick and takes the condition; the second takes patient details, some through dialogs
 * answered with YltTests.choose; the third waits for its image section; the fourth submits. Each
 * step is started from the intent the previous one launched, read with next, so the screens run in
 * order.
 */
package com.uh.hospital.yilianti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReferralApplyTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void aReferralFilledInOverTheFourStepsIsStored() {
        // The expected values are, in order, the applying hospital, the hospital picked in step
        // one, the insurance type picked there, the typed condition, the sex chosen in step two
        // and the referral's state.
        JsonObject stored = apply();
        assertEquals(Arrays.asList("H011", "H013", "02", "血压控制不佳", "1", "0"), Arrays.asList(stored.get("applyhospitaluid").getAsString(),
                stored.get("appointmenthospitaluid").getAsString(), stored.get("medicaltype").getAsString(),
                stored.get("conditionofapatient").getAsString(), stored.get("sex").getAsString(), stored.get("state").getAsString()));
    }

    @Test
    public void anAppliedReferralsDetailShowsTheAgeLetsPhotosBeEditedAndOffersTheAcceptingWords() {
        String id = apply().get("id").getAsString();
        // Computed from today's date rather than fixed, so the expected age text stays right
        // whatever day the test runs; Period counts only completed years.
        String age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears() + "岁";
        ReferralDetailOutActivity out = YltTests.start(ReferralDetailOutActivity.class, ReferralDetailOutActivity.callIntent(context, id));
        Await.until(() -> YltTests.texts(out).contains("吴刚"));
        assertTrue(YltTests.texts(out).contains(age));
        // The edit control on the outgoing detail must open NewPhotoActivity.
        YltTests.press(out.findViewById(R.id.bianji));
        assertEquals(NewPhotoActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // The same stored id is opened on the receiving side, which must show the same age.
        ReferralDetailInActivity in = YltTests.start(ReferralDetailInActivity.class, ReferralDetailInActivity.callIntent(context, id, true));
        Await.until(() -> YltTests.texts(in).contains(age));
        YltTests.press(in.findViewById(R.id.btn_agree));
        AgreeReferralActivity agree = YltTests.start(AgreeReferralActivity.class, shadowOf(in).getNextStartedActivity());
        // The agree screen must offer both fixed phrases.
        assertTrue(YltTests.texts(agree).containsAll(Arrays.asList("病情稳定", "资料齐全")));
    }

    /** Fills in the four steps of the form for 吴刚 and returns the referral the server stored. */
    private JsonObject apply() {
        ApplyReferralFirstActivity first = YltTests.start(ApplyReferralFirstActivity.class,
                new Intent(context, ApplyReferralFirstActivity.class).putExtra("mtcid", "1"));
        pick(first, R.id.activity_apply_referral_second_hospital, ReferralHospitalTypeActivity.class,
                R.id.activity_referral_hospital_type_listview, "城南社区卫生服务中心");
        pick(first, R.id.activity_apply_referral_second_insurance, ReferralInsuranceTypeActivity.class,
                R.id.activity_referral_insurance_type_listview, "新农合");
        ((EditText) first.findViewById(R.id.activity_apply_referrral_second_patient_candition)).setText("血压控制不佳");
        // Next moves on only once the first step is filled; the last test shows it starts nothing
        // without a hospital.
        YltTests.press(first.findViewById(R.id.activity_apply_referral_second_next));

        ApplyReferralSecondActivity second = YltTests.start(ApplyReferralSecondActivity.class, next(first));
        ((EditText) second.findViewById(R.id.activity_apply_referral_first_name)).setText("吴刚");
        YltTests.press(second.findViewById(R.id.activity_apply_referral_first_ptype));
        // choose selects the given text in the dialog the preceding press opened.
        YltTests.choose("成人");
        YltTests.press(second.findViewById(R.id.activity_apply_referral_first_sex));
        YltTests.choose("男");
        ((EditText) second.findViewById(R.id.activity_apply_referral_first_idcard)).setText("11010519491231002X");
        ((EditText) second.findViewById(R.id.activity_apply_referral_first_phone)).setText("13900000031");
        YltTests.press(second.findViewById(R.id.activity_apply_referral_first_addr));
        // The address dialog is closed with its confirm button, taking its preset choice.
        YltTests.choose("确定");
        ((EditText) second.findViewById(R.id.activity_apply_referral_first_detail_addr)).setText("小寨路1号");
        YltTests.press(second.findViewById(R.id.activity_apply_referral_first_next));

        ApplyReferralThirdActivity third = YltTests.start(ApplyReferralThirdActivity.class, next(second));
        // The third step fills in its sections after starting, so the test waits for the image
        // section before pressing next.
        Await.until(() -> YltTests.texts(third).contains("影像资料"));
        YltTests.press(third.findViewById(R.id.activity_apply_referral_third_next));

        ApplyReferralFourActivity four = YltTests.start(ApplyReferralFourActivity.class, next(third));
        YltTests.press(four.findViewById(R.id.activity_apply_referral_four_next));
        // Submission is asynchronous, so the stored row is polled by patient name until it appears
        // and then read again to return it.
        Await.until(() -> StubServer.find("ylt_transfers", "name", "吴刚") != null);
        return StubServer.find("ylt_transfers", "name", "吴刚");
    }

    @Test
    public void theFormStopsWithoutAHospitalAndTheServerRefusesAnIncompleteOne() {
        ApplyReferralFirstActivity first = YltTests.start(ApplyReferralFirstActivity.class,
                new Intent(context, ApplyReferralFirstActivity.class).putExtra("mtcid", "1"));
        // Pressing next on an empty first step must start nothing and show the hospital hint
        // toast.
        YltTests.press(first.findViewById(R.id.activity_apply_referral_second_next));
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals(first.getString(R.string.activity_apply_referral_second_hint_1), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the picker row, picks the text in the picker's list and hands the choice back. */
    private static void pick(Activity form, int row, Class<? extends Activity> type, int listId, String text) {
        // Opening the row starts the picker for a result, and the request must target the expected
        // picker type.
        YltTests.press(form.findViewById(row));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        Activity picker = YltTests.start(type, request.intent);
        ListView list = picker.findViewById(listId);
        Await.until(() -> YltTests.rows(list).contains(text));
        // The row is found by its text, so the order the picker lists rows in does not matter; the
        // index goes straight to performItemClick, which matches only while the list has no header
        // views.
        list.performItemClick(null, YltTests.rows(list).indexOf(text), 0);
        // Hands the picker's result intent back to the form as RESULT_OK, which is how the form
        // receives the choice.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Returns the next activity the step started, which is the following form step, or null if
     * none was started.
     */
    private static Intent next(Activity step) {
        return shadowOf(step).getNextStartedActivity();
    }
}
