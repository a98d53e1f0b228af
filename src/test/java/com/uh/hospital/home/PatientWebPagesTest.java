/*
 * Opens the patient, critical-value and family-doctor web page activities through their own intent
 * factories and checks the address each `WebView` loads. `load` builds the activity named in an
 * intent and returns its URL. `query` asserts the page path and cuts out the text after
 * `?params=`. `params` decrypts that text with `DecipherEncryptUtil` and splits it on commas,
 * keeping empty trailing fields. Expected fields are joined with commas, so one assert covers both
 * their order and their values. The doctor uid comes from `BaseDataInfoUtil`, set before each
 * test; the other ids come from the factory arguments.
 */
package com.uh.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.activity.jkty.BingShiJiLuListActivity;
import com.uh.hospital.activity.jkty.JiBenDangAnActivity;
import com.uh.hospital.activity.jkty.JiuZhenJiLuActivity;
import com.uh.hospital.activity.jkty.PaiBanGuanLiActivity;
import com.uh.hospital.activity.jkty.ServiceStatisticActivity;
import com.uh.hospital.activity.jkty.TiJianBaoGaoListActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DecipherEncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The patients' record pages, the critical-value pages and the family-doctor pages load their web
 * address with the doctor and the patient in the app's encrypted parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientWebPagesTest {

    /**
     * Robolectric has set up the application before each test instance is created, so the field
     * can read it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // Every expected field list containing 1001 gets that value from here, not from an intent
        // argument.
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void reportsAndPrescriptionsCarryThePatientAndTheDoctor() throws Exception {
        // Fields 4 to 7 are the main id, the doctor uid, the patient id and the empty fourth
        // argument; that empty field is why the expected text ends in a comma. Opening the page
        // also stores the main id, which the next line checks.
        String[] report = params(load(MyInspectionResportActivity.callIntent(app, "M9001", "9001", "")), "todoccheckindex");
        assertEquals("M9001,1001,9001,", String.join(",", report[4], report[5], report[6], report[7]));
        assertEquals("M9001", BaseDataInfoUtil.getMainId(app));
        // Same field layout as the report page, with the fourth argument `J2` in field 7.
        String[] prescriptions = params(load(MyPrescriptionActivity.callIntent(app, "M9002", "9002", "J2")), "");
        assertEquals("M9002,1001,9002,J2", String.join(",", prescriptions[4], prescriptions[5], prescriptions[6], prescriptions[7]));
    }

    @Test
    public void criticalValuesOpenTheirHistory() throws Exception {
        Activity report = Robolectric.buildActivity(WeiJiBaoGaoActivity.class, WeiJiBaoGaoActivity.getIntent(app)).setup().get();
        // The critical-value list sends only the app tag and the doctor uid.
        assertEquals("UH_RDSP_DOCTOR,1001", String.join(",", params(url(report), "crisislistpage")));
        // The history link only records a started intent; that intent is then loaded like any
        // factory intent.
        report.findViewById(R.id.tv_wei_ji_history).performClick();
        Intent history = shadowOf(report).getNextStartedActivity();
        assertEquals("UH_RDSP_DOCTOR,1001", String.join(",", params(load(history), "crisishislistpage")));
    }

    @Test
    public void familyDoctorPagesCarryTheResidentAndTheDoctor() throws Exception {
        assertEquals("UH_RDSP_DOCTOR,1001", String.join(",", params(load(PaiBanGuanLiActivity.callIntent(app)), "toworkinfoindex")));
        // These two pages carry the resident id and the `J1` argument but no doctor uid.
        assertEquals("UH_RDSP_DOCTOR,9001,J1", String.join(",", params(load(JiBenDangAnActivity.callIntent(app, "9001", "刘洋", "J1")), "tobasearch")));
        assertEquals("UH_RDSP_DOCTOR,9001,J1", String.join(",", params(load(BingShiJiLuListActivity.callIntent(app, "9001", "J1")), "tobsindex")));
        assertEquals("UH_RDSP_DOCTOR,M9001,9001,J1", String.join(",", params(load(TiJianBaoGaoListActivity.callIntent(app, "M9001", "9001", "J1")), "totjindex")));
        // Only fields 4 and 5 are checked for the visit records page.
        String[] visits = params(load(JiuZhenJiLuActivity.callIntent(app, "M9001", "9001", "J1")), "torecordindex");
        assertEquals("9001,J1", visits[4] + "," + visits[5]);
        // The statistics page sends an encrypted JSON body rather than a comma list, so it is
        // checked by a substring for the doctor uid key.
        String statistic = DecipherEncryptUtil.decrypt(query(load(new Intent(app, ServiceStatisticActivity.class)), "familydoctor/tj"));
        assertTrue(statistic, statistic.contains("\"doctoruid\":\"1001\""));
    }

    private static String load(Intent intent) {
        return url(Robolectric.buildActivity(activityClass(intent), intent).setup().get());
    }

    private static String url(Activity activity) {
        return ((WebView) activity.findViewById(R.id.common_web_view)).getUrl();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String query(String url, String page) {
        assertTrue(url, url.contains(page));
        // Adding 8, the length of `?params=`, starts the cut right after the equals sign. Without
        // that marker, `indexOf` gives -1 and the cut starts at character 7.
        return url.substring(url.indexOf("?params=") + 8);
    }

    private static String[] params(String url, String page) throws Exception {
        // With limit -1, `split` keeps trailing empty strings. `"M9001,1001,9001,"` therefore
        // still yields an empty last field, which `report[7]` relies on.
        return DecipherEncryptUtil.decrypt(query(url, page)).split(",", -1);
    }
}
