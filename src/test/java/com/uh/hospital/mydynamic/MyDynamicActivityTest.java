/*
 * Tests the doctor's own dynamics list against the stub server for doctor 1001. The list loads
 * four items, and one is deleted through the row menu and its confirmation dialog. Choosing the
 * published filter changes the screen title. Both tests build the screen from
 * MyDynamicActivity.callIntent with false, and read views only after the waits see the adapter
 * filled.
 */
package com.uh.hospital.mydynamic;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001").apply();
    }

    /** My dynamics in every state, newest first; deleting one from its menu removes it on the server and in the list. */
    @Test
    public void listsMineAndDeletesOne() {
        MyDynamicActivity activity = Robolectric.buildActivity(MyDynamicActivity.class,
                MyDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Besides the four items, the wait needs more than two laid-out rows before row 1's views
        // are read.
        Await.until(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 2);
        // Row 1 shows 门诊时间调整, the notice with id 3 that is deleted below.
        assertEquals("门诊时间调整", ((TextView) list.getChildAt(1).findViewById(R.id.adapter_my_dynamic_list_new_title_tv)).getText().toString());

        list.getChildAt(1).findViewById(R.id.adapter_my_dynamic_list_new_menu_iv).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.pop_menu_doctor_dynamic_list_view);
        // Menu item 1 is the delete entry. It opens a dialog whose 确认删除 button sends the delete.
        items.performItemClick(null, 1, 1);
        Touch.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        Await.until(() -> list.getAdapter().getCount() == 3);
        assertNull(StubServer.find("dyn_notices", "id", "3"));
    }

    /** Choosing the published filter names it in the title. */
    @Test
    public void choosingThePublishedFilterShowsItInTheTitle() {
        MyDynamicActivity activity = Robolectric.buildActivity(MyDynamicActivity.class,
                MyDynamicActivity.callIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        Await.until(() -> list.getAdapter().getCount() == 4);

        // yfbClick handles the published filter. It is called directly, with a null view.
        activity.yfbClick(null);
        assertEquals("已发布", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Await.settled();
    }
}
