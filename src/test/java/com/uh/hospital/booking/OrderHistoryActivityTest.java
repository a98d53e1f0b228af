/*
 * Drives the order-history screen for the logged-in doctor. setUp opens it through
 * OrderHistoryActivity.getIntent and waits for the two seed orders. One test searches, writes an
 * illness description through the description editor and cancels a waiting order, then checks
 * bk_orders and bk_slots. The other test checks that an empty description is refused.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.ConditionDescriptionEditActivity;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.rows;
import static com.uh.hospital.booking.BookingTestSupport.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    private Activity history;
    private ListView list;

    @Before
    public void setUp() {
        // The route booking/history opens the screen from the main page.
        history = Robolectric.buildActivity(OrderHistoryActivity.class,
                OrderHistoryActivity.getIntent(BookingTestSupport.start(), "1")).setup().get();
        list = history.findViewById(R.id.lv);
        // rows counts only the wrapped adapter's rows, so the header and footer are left out.
        Await.until(() -> rows(list) == 2);
    }

    @Test
    public void ordersAreSearchedCancelledAndGetAnIllnessDescription() {
        ((EditText) history.findViewById(R.id.query)).setText("陈");
        history.findViewById(R.id.searchbtn).performClick();
        // Searching narrows the list to one order.
        Await.until(() -> rows(list) == 1);
        assertEquals("赵华", ((TextView) row(0).findViewById(R.id.tv_username)).getText().toString());
        ((EditText) history.findViewById(R.id.query)).setText("");
        // Clearing the text alone, with no second tap on search, brings both orders back.
        Await.until(() -> rows(list) == 2);

        // The waiting order BK10001: describe the illness, then cancel it.
        View waiting = row(0);
        // The first row is the waiting order BK10001.
        assertEquals("BK10001", ((TextView) waiting.findViewById(R.id.tv_orderid)).getText().toString());
        waiting.findViewById(R.id.conditiondescription).performClick();
        Intent describe = shadowOf(history).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(ConditionDescriptionEditActivity.class, describe).setup().get();
        ((EditText) edit.findViewById(R.id.condition_description_edit)).setText("胸闷三天");
        edit.findViewById(R.id.condition_description_submit).performClick();
        Await.until(edit::isFinishing);
        // The editor's submit stores the text as illnessdesc on that order.
        assertEquals("胸闷三天", StubServer.find("bk_orders", "orderid", "BK10001").get("illnessdesc").getAsString());

        waiting.findViewById(R.id.del).performClick();
        // Cancelling opens a confirm dialog, and tapping its confirm label sends the cancel.
        tapInDialog("确定");
        // The answer comes once the server has freed the slot too, not only cancelled the order.
        Await.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both states are read from the server tables only after the success toast has appeared.
        assertEquals(3, StubServer.find("bk_orders", "orderid", "BK10001").get("state").getAsInt());
        assertEquals(0, StubServer.find("bk_slots", "id", "12").get("state").getAsInt());
        Await.settled();
    }

    @Test
    public void anEmptyDescriptionIsNotSent() {
        row(0).findViewById(R.id.conditiondescription).performClick();
        Activity edit = Robolectric.buildActivity(ConditionDescriptionEditActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.condition_description_submit).performClick();
        assertEquals("请输入病情描述", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // has is false only when no illnessdesc field was written at all, not merely an empty one.
        assertFalse(StubServer.find("bk_orders", "orderid", "BK10001").has("illnessdesc"));
        Await.settled();
    }

    private View row(int index) {
        // Adds 1 because the adapter's position 0 is the list header, so row(0) is the first
        // order.
        return list.getAdapter().getView(index + 1, null, list);
    }
}
