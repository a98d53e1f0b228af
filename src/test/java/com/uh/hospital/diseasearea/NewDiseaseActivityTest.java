/*
 * Tests the zone publishing and editing screens against the stub server. NewDiseaseActivity
 * creates a knowledge article, and UpdateDiseaseActivity loads an existing item by id, lets its
 * title change and submits it. Each test signs in doctor 1001, builds the screen from the intent
 * made by its callIntent or CallIntent, and checks the stub's zone_items rows afterwards. A
 * successful save shows as the activity finishing, which the tests wait on before reading the
 * stub.
 */
package com.uh.hospital.diseasearea;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.diseasearea.bean.DiseaseKnowadgeResult;
import com.uh.hospital.diseasearea.bean.DiseaseZoneBean;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The submit buttons are ButterKnife-bound: the tests call submitClick, as its debounce is static. */
@RunWith(RobolectricTestRunner.class)
public class NewDiseaseActivityTest {

    /**
     * The stub is restarted and reset so that zone_items holds only its three seeded items. Doctor
     * 1001 is stored as the signed-in user.
     */
    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001").apply();
    }

    /**
     * NewDiseaseActivity.callIntent starts the screen from a given activity instead of returning
     * an intent. So a plain host activity is built, and its next started intent is used to create
     * the screen. Type 1 is passed, and in the first test the stored item's kind becomes
     * Knowledge.
     */
    private NewDiseaseActivity open() {
        DiseaseZoneBean zone = new DiseaseZoneBean();
        zone.setId("Z1");
        zone.setHospitalname("市第一人民医院");
        zone.setDeptname("心内科");
        Activity zoneScreen = Robolectric.buildActivity(Activity.class).setup().get();
        NewDiseaseActivity.callIntent(zoneScreen, 1, zone);
        return Robolectric.buildActivity(NewDiseaseActivity.class, shadowOf(zoneScreen).getNextStartedActivity()).setup().get();
    }

    /** A knowledge article published in the zone is stored under the doctor. */
    @Test
    public void publishesAKnowledgeArticle() {
        NewDiseaseActivity activity = open();
        // The header joins the zone's hospital name and department name with no separator.
        assertEquals("市第一人民医院心内科", ((TextView) activity.findViewById(R.id.tv_multipointmedicine)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_title)).setText("高血压用药");
        ((TextView) activity.findViewById(R.id.et_content)).setText("按时服药，不要自行停药。");
        activity.submitClick();
        Await.until(activity::isFinishing);
        // The stub starts with three zone items, so the newly published one gets id 4.
        JsonObject stored = StubServer.find("zone_items", "id", "4");
        assertEquals("Knowledge", stored.get("kind").getAsString());
        assertEquals("1001", stored.get("doctoruid").getAsString());
        assertEquals("高血压用药", stored.get("title").getAsString());
    }

    /** Without a title nothing is sent. */
    @Test
    public void refusesAnEmptyTitle() {
        NewDiseaseActivity activity = open();
        ((TextView) activity.findViewById(R.id.et_content)).setText("内容");
        activity.submitClick();
        // An empty title is refused with the dynamic_inout_title toast. The table still holds
        // exactly the three seeded items, which shows nothing was stored.
        assertEquals(activity.getString(R.string.dynamic_inout_title), ShadowToast.getTextOfLatestToast());
        assertEquals(3, StubServer.table("zone_items").size());
    }

    /** Editing an article loads it and stores the change. */
    @Test
    public void editsAnArticle() {
        // The edit counts as stored once the screen finishes and item 1 in the stub carries the
        // new title.
        UpdateDiseaseActivity activity = openArticle();
        ((TextView) activity.findViewById(R.id.et_title)).setText("高血压饮食原则");
        activity.submitClick();
        Await.until(activity::isFinishing);
        assertEquals("高血压饮食原则", StubServer.find("zone_items", "id", "1").get("title").getAsString());
        Await.settled();
    }

    /** Editing a campaign keeps its start and end dates. */
    @Test
    public void editingACampaignKeepsItsDates() {
        // This JsonObject is the stub's own row. Setting enddate here changes what the screen
        // loads, and the assertions at the end read what the update wrote into the same object.
        JsonObject stored = StubServer.find("zone_items", "id", "2");
        stored.addProperty("enddate", "2024-02-03");
        // Only id and doctoruid are filled in the bean. The screen loads the title and dates
        // itself, as the wait for 义诊活动 shows.
        DiseaseKnowadgeResult.ResultBean.KnnowadgeBean campaign = new Gson().fromJson("{\"id\":2,\"doctoruid\":\"1004\"}",
                DiseaseKnowadgeResult.ResultBean.KnnowadgeBean.class);
        UpdateDiseaseActivity activity = Robolectric.buildActivity(UpdateDiseaseActivity.class,
                UpdateDiseaseActivity.CallIntent(RuntimeEnvironment.getApplication(), 2, campaign, "Z1")).setup().get();
        TextView title = activity.findViewById(R.id.et_title);
        Await.until(() -> "义诊活动".equals(title.getText().toString()));
        title.setText("周六义诊");
        activity.submitClick();
        Await.until(activity::isFinishing);
        assertEquals("周六义诊", stored.get("title").getAsString());
        // The seeded start date and the end date set above must both be sent back unchanged when
        // only the title is edited.
        assertEquals("2024-02-01", stored.get("startdate").getAsString());
        assertEquals("2024-02-03", stored.get("enddate").getAsString());
        Await.settled();
    }

    /** Opens article 1 of doctor 1001 for editing and waits until it has loaded. */
    private static UpdateDiseaseActivity openArticle() {
        // Parsing this JSON fills only id and doctoruid. The screen fetches the rest, and the wait
        // below ends once the stored title appears.
        DiseaseKnowadgeResult.ResultBean.KnnowadgeBean article = new Gson().fromJson("{\"id\":1,\"doctoruid\":\"1001\"}",
                DiseaseKnowadgeResult.ResultBean.KnnowadgeBean.class);
        UpdateDiseaseActivity activity = Robolectric.buildActivity(UpdateDiseaseActivity.class,
                UpdateDiseaseActivity.CallIntent(RuntimeEnvironment.getApplication(), 1, article, "Z1")).setup().get();
        TextView title = activity.findViewById(R.id.et_title);
        Await.until(() -> "高血压饮食".equals(title.getText().toString()));
        return activity;
    }

    /** An edit sent again after the server refused it stores each image once. */
    @Test
    public void resentEditStoresEachImageOnce() {
        // The image URL is added to item 1 before the screen loads it, so the edit carries that
        // one image.
        JsonObject stored = StubServer.find("zone_items", "id", "1");
        stored.addProperty("imgurl", "http://img.example/p/a.jpg");
        UpdateDiseaseActivity activity = openArticle();
        // Changing the owner after loading makes the server refuse the first submit with the
        // own-content-only toast.
        stored.addProperty("doctoruid", "1004");
        activity.submitClick();
        Await.until(() -> "只能修改自己发布的内容".equals(ShadowToast.getTextOfLatestToast()));
        // With the owner restored, the second submit succeeds. The stored URL must still be that
        // single image, not the image sent again alongside the one kept from the refused attempt.
        stored.addProperty("doctoruid", "1001");
        activity.submitClick();
        Await.until(activity::isFinishing);
        assertEquals("http://img.example/p/a.jpg", stored.get("imgurl").getAsString());
        Await.settled();
    }
}
