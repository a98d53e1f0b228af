/*
 * Walks from the dynamics list into one dynamic's detail as user 1001. The detail screen is built
 * from the Intent the list starts when the title in its third row is tapped. The detail list shows
 * the dynamic in child 1 and likers from child 2 on, and it grows from four to five entries when
 * the viewer likes the dynamic. Sharing through the share dialog's first item, with a WeChat
 * openid set on ShareSDK, must record one dyn_shares row for dynamic 1 with targettype 2.
 */
package com.uh.hospital.mydynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Touch;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        // Only doctoruid is needed here: it identifies the viewer who likes and shares.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001").apply();
    }

    /** A dynamic tapped in the list shows with its likers; liking it adds the viewer; sharing to WeChat is recorded. */
    @Test
    public void showsLikersLikesAndShares() {
        AllDoctorDynamicActivity all = Robolectric.buildActivity(AllDoctorDynamicActivity.class,
                AllDoctorDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        // As in the list test, three children are expected, and child 2 shows the second dynamic.
        Await.until(() -> rows.getChildCount() == 3);
        // A real touch on the title makes the list start the detail screen; the started Intent is
        // taken from the list's shadow.
        Touch.tap(rows, rows.getChildAt(2).findViewById(R.id.adapter_doctor_dynamic_list_title_tv));
        Intent open = shadowOf(all).getNextStartedActivity();

        AllDoctorDynamicDetailActivity detail = Robolectric.buildActivity(AllDoctorDynamicDetailActivity.class, open).setup().get();
        ListView list = detail.findViewById(R.id.activity_all_doctor_dynamicdetail_listView);
        // The wait covers the data count, the layout of at least three children and the dynamic's
        // title, so child 2 is the first liker before it is read.
        Await.until(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 2
                && "冬季心血管保健".equals(((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString()));
        assertEquals("张明", ((TextView) list.getChildAt(2).findViewById(R.id.adapter_dynamic_detail_great_list_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.tv_greatcount).performClick();
        // Liking adds the viewer to the likers, so the adapter goes from 4 to 5 entries and the
        // like count reads 2.
        Await.until(() -> list.getAdapter().getCount() == 5);
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_greatcount)).getText().toString());

        // setAnswer gives the openid that WeChat returns. It is cleared at the end, so later tests
        // do not get this answer.
        ShareSDK.setAnswer("Wechat", "wx-1001");
        detail.shareBtnClick(null);
        // Item 0 of the share dialog is the WeChat choice this test expects; it records the share
        // on the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<JsonObject> shares = StubServer.table("dyn_shares");
        Await.until(() -> shares.size() == 1);
        assertEquals("1", shares.get(0).get("id").getAsString());
        // The share is expected with targettype 2 for this WeChat share.
        assertEquals("2", shares.get(0).get("targettype").getAsString());
        ShareSDK.setAnswer("Wechat", null);
    }
}
