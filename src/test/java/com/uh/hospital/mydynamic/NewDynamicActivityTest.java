/*
 * Tests the dynamic editor NewDynamicActivity as user 1001 with validatestate 1. Screens opened
 * for a result are handed back by hand. The test takes the Intent started for a result, builds
 * that screen from it, drives the screen, and then passes its result Intent to the editor through
 * receiveResult. Publishing with one department label, one disease label and one photo must add a
 * fourth dyn_notices row with state 0 and the uploaded photo's URL. Editing an existing dynamic
 * from MyDynamicActivity's menu must store a new title and practice 1002. An empty title must be
 * refused with a toast, and no row is added.
 */
package com.uh.hospital.mydynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.view.FlowGroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Clicks that ButterKnife binds go straight to their methods: its click debounce is static and outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class NewDynamicActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        // validatestate is stored before any editor is built, alongside the signed-in user.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("validatestate", "1").apply();
    }

    /** A new dynamic with labels picked on the label screen and a photo: the photo is uploaded and the dynamic stored for review. */
    @Test
    public void publishesWithLabelsAndPhoto() throws Exception {
        NewDynamicActivity activity = Robolectric.buildActivity(NewDynamicActivity.class,
                NewDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), "新增动态", null, false)).setup().get();
        TextView practice = activity.findViewById(R.id.tv_multipointmedicine);
        // The default practice comes from the server, so the test waits for it before opening the
        // label screen.
        Await.until(() -> "市第一人民医院心内科".equals(practice.getText().toString()));

        activity.moreClick(null);
        // The Intent started for a result is kept, because receiveResult must be given that same
        // Intent to route the result back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectLableActivity labels = Robolectric.buildActivity(SelectLableActivity.class, pick).setup().get();
        FlowGroupView depts = labels.findViewById(R.id.flowgroupviewdep);
        FlowGroupView diseases = labels.findViewById(R.id.flowgroupviewjibing);
        // Department labels load first. Disease labels appear only after a department is picked,
        // hence the second wait.
        Await.until(() -> depts.getChildCount() == 2);
        depts.getChildAt(0).performClick();
        Await.until(() -> diseases.getChildCount() == 2);
        assertEquals("高血压", ((TextView) diseases.getChildAt(0)).getText().toString());
        diseases.getChildAt(0).performClick();
        // finshClick sets the label screen's result, which the shadow then returns as the result
        // Intent.
        labels.finshClick(null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        // One department label and one disease label were picked, so the editor shows two labels.
        assertEquals(2, ((FlowGroupView) activity.findViewById(R.id.flowgroupview)).getChildCount());

        // The local touch at (10, 10) lands in the photo list's top-left corner and makes the
        // editor start the photo picker for a result.
        tap(activity.findViewById(R.id.recycler_view));
        Intent photos = shadowOf(activity).getNextStartedActivityForResult().intent;
        // createTempFile gives the file a random name, so the expected upload URL below is built
        // from photo.getName().
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker result carries the file path under PhotoPicker.KEY_SELECTED_PHOTOS, as the
        // editor reads it.
        shadowOf(activity).receiveResult(photos, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));

        ((TextView) activity.findViewById(R.id.title)).setText("周末义诊");
        ((TextView) activity.findViewById(R.id.dynamicmessage)).setText("周六上午社区义诊。");
        // submit is called directly; it uploads the photo and stores the dynamic.
        activity.submit();
        List<JsonObject> notices = StubServer.table("dyn_notices");
        // Three dynamics exist after reset, as the empty-title test shows, so the new one is the
        // fourth row, at index 3.
        Await.until(() -> notices.size() == 4);
        JsonObject stored = notices.get(3);
        assertEquals("周末义诊", stored.get("title").getAsString());
        // Each label is stored as its id followed by a comma: department 11 gives "11," and
        // disease 101 gives "101,".
        assertEquals("11,", stored.get("deptlabel").getAsString());
        assertEquals("101,", stored.get("diseaselabel").getAsString());
        assertEquals("1001", stored.get("practice").getAsString());
        assertEquals(0, stored.get("state").getAsInt());
        // The stored URL is the upload prefix, then "1_", then the temp file's name.
        assertEquals("http://upload.hospital.example/hospital/1_" + photo.getName(), stored.get("imgurl").getAsString());
        // After storing, the editor finishes itself.
        Await.until(activity::isFinishing);
    }

    /** Editing my dynamic from its menu: another practice picked on the practice screen and a new title are stored. */
    @Test
    public void editsUnderAnotherPractice() {
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class,
                MyDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        // More than two children ensures that child 1, a dynamic row, exists before its menu icon
        // is clicked.
        Await.until(() -> list.getChildCount() > 2);
        // The menu icon opens a popup window; clicking item 0 of the popup's list opens the editor
        // for that dynamic.
        list.getChildAt(1).findViewById(R.id.adapter_my_dynamic_list_new_menu_iv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_menu_doctor_dynamic_list_view)).performItemClick(null, 0, 0);
        // The editor is built from the Intent that the list started, and must come prefilled with
        // the dynamic's title.
        NewDynamicActivity activity = Robolectric.buildActivity(NewDynamicActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("门诊时间调整", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.multipointmedicineClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        MultiPointMedicineActivity practices = Robolectric.buildActivity(MultiPointMedicineActivity.class, pick).setup().get();
        ListView rows = practices.findViewById(R.id.zydListview);
        Await.until(() -> rows.getAdapter().getCount() == 2);
        // Position 1 picks the second practice, which must show as 城南社区卫生服务中心全科 and be stored as
        // 1002.
        rows.performItemClick(null, 1, 1);
        // submitClick sets the practice screen's result, which is then delivered to the editor
        // like the label result above.
        practices.submitClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(practices).getResultIntent());
        assertEquals("城南社区卫生服务中心全科", ((TextView) activity.findViewById(R.id.tv_multipointmedicine)).getText().toString());

        ((TextView) activity.findViewById(R.id.title)).setText("春节门诊时间");
        activity.submit();
        // Row id 3 is the dynamic that was opened for editing; the test polls until its title has
        // changed.
        JsonObject stored = StubServer.find("dyn_notices", "id", "3");
        Await.until(() -> "春节门诊时间".equals(stored.get("title").getAsString()));
        assertEquals("1002", stored.get("practice").getAsString());
    }

    /** Without a title the dynamic is not sent. */
    @Test
    public void refusesAnEmptyTitle() {
        NewDynamicActivity activity = Robolectric.buildActivity(NewDynamicActivity.class,
                NewDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), "新增动态", null, false)).setup().get();
        ((TextView) activity.findViewById(R.id.dynamicmessage)).setText("内容");
        // Only the content is filled, so submit stops with the title toast before any request is
        // made.
        activity.submit();
        assertEquals(activity.getString(R.string.dynamic_inout_title), ShadowToast.getTextOfLatestToast());
        // The table still holds only its three rows after reset.
        assertEquals(3, StubServer.table("dyn_notices").size());
    }

    /**
     * Sends a down event and, 50 ms later, an up event at (10, 10) in the view's own coordinates,
     * so handlers that react to touches run, which performClick would not reach.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
