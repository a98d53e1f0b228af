/*
 * Lists the published doctors' dynamics as user 1001 and likes one of them.
 * AllDoctorDynamicActivity loads two items into mAdapter, while the recycler view holds three
 * children. Tapping the like count in the third child must mark the second item as liked, show 2
 * as its count, and add a dyn_likes row for user 1001 on dynamic 1.
 */
package com.uh.hospital.mydynamic;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Touch;
import com.uh.hospital.mydynamic.bean.MyDynamicBean;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AllDoctorDynamicActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        // The signed-in user and DEPAETID go into preferences before the screen is built.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("DEPAETID", "101").apply();
    }

    /** The doctors' published dynamics, newest first; a tap on the like count likes one. */
    @Test
    public void listsPublishedDynamicsAndLikesOne() {
        AllDoctorDynamicActivity activity = Robolectric.buildActivity(AllDoctorDynamicActivity.class,
                AllDoctorDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // The items come from a server request, so the test polls until both have arrived.
        Await.until(() -> activity.mAdapter.getData().size() == 2);
        List<MyDynamicBean.ResultEntity.ResultEntityBean> items = activity.mAdapter.getData();
        assertEquals("高血压随访提醒", items.get(0).getTitle());
        assertEquals("王芳", items.get(1).getDoctorname());
        assertEquals("医生动态", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three children are expected for two items, and the tap on child 2 must change
        // items.get(1), so child index 2 shows item index 1.
        Await.until(() -> list.getChildCount() == 3);
        // Touch.tap dispatches a real touch through the list to the like-count view, so the list's
        // own touch handling runs.
        Touch.tap(list, list.getChildAt(2).findViewById(R.id.tv_greatcount));
        // getIsup turning to 1 marks the item as liked once the server has answered.
        Await.until(() -> items.get(1).getIsup() == 1);
        assertEquals("2", ((TextView) list.getChildAt(2).findViewById(R.id.tv_greatcount)).getText().toString());
        List<JsonObject> likes = StubServer.select("dyn_likes", "id", "1");
        // Dynamic 1 ends up with two like rows: the one present after reset and the new one at
        // index 1 for user 1001.
        assertEquals(2, likes.size());
        assertEquals("1001", likes.get(1).get("userid").getAsString());
    }
}
